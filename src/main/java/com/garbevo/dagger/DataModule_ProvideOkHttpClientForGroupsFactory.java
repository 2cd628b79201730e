/*
 * Builds the OkHttpClient bound for groups traffic: each get() resolves a Context, a
 * RequestAuthorizer and an AuthorizationStatePublisher from their providers and hands them to
 * DataModule.provideOkHttpClientForGroups. The constructor and the static create method only store
 * the module and providers for later calls.
 */
package com.garbevo.dagger;

import android.content.Context;

import com.garbevo.auth.AuthorizationStatePublisher;
import com.garbevo.auth.RequestAuthorizer;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideOkHttpClientForGroupsFactory implements Factory<OkHttpClient> {
  private final DataModule module;

  private final Provider<Context> appProvider;

  private final Provider<RequestAuthorizer> authorizerProvider;

  private final Provider<AuthorizationStatePublisher> statePublisherProvider;

  public DataModule_ProvideOkHttpClientForGroupsFactory(DataModule module,
      Provider<Context> appProvider, Provider<RequestAuthorizer> authorizerProvider,
      Provider<AuthorizationStatePublisher> statePublisherProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.authorizerProvider = authorizerProvider;
    this.statePublisherProvider = statePublisherProvider;
  }

  @Override
  public OkHttpClient get() {
    // The three providers are asked on every call and nothing is cached here, so any reuse of one
    // client comes from the component wrapping this factory. A null result fails at once with a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideOkHttpClientForGroups(
            appProvider.get(), authorizerProvider.get(), statePublisherProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(DataModule module,
      Provider<Context> appProvider, Provider<RequestAuthorizer> authorizerProvider,
      Provider<AuthorizationStatePublisher> statePublisherProvider) {
    return new DataModule_ProvideOkHttpClientForGroupsFactory(
        module, appProvider, authorizerProvider, statePublisherProvider);
  }
}
