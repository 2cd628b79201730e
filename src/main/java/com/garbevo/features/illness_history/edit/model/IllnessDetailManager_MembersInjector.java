/*
 * Sets the single S3LoaderApi field of an IllnessDetailManager from its provider. The field is
 * assigned directly, so it must stay non-private.
 */
package com.garbevo.features.illness_history.edit.model;

import com.garbevo.server_api.s3_file_loader.S3LoaderApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IllnessDetailManager_MembersInjector
    implements MembersInjector<IllnessDetailManager> {
  private final Provider<S3LoaderApi> apiProvider;

  public IllnessDetailManager_MembersInjector(Provider<S3LoaderApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<IllnessDetailManager> create(Provider<S3LoaderApi> apiProvider) {
    return new IllnessDetailManager_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(IllnessDetailManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, so sharing the API object depends on how it is
    // scoped.
    instance.api = apiProvider.get();
  }
}
