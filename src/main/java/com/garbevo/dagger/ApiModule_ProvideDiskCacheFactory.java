/*
 * Supplies a DiskLruCache by passing an Android Context from appProvider to
 * ApiModule.provideDiskCache. The factory stores no cache instance, so each get() asks the module
 * again.
 */
package com.garbevo.dagger;

import android.content.Context;

import com.squareup.okhttp.internal.DiskLruCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideDiskCacheFactory implements Factory<DiskLruCache> {
  private final ApiModule module;
  private final Provider<Context> appProvider;

  public ApiModule_ProvideDiskCacheFactory(ApiModule module, Provider<Context> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public DiskLruCache get() {
    // The Context is fetched per call. A null cache from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDiskCache(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor.
   */
  public static Factory<DiskLruCache> create(ApiModule module, Provider<Context> appProvider) {
    return new ApiModule_ProvideDiskCacheFactory(module, appProvider);
  }
}
