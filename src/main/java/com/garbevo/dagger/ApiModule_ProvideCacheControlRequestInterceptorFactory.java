/*
 * Supplies the RequestInterceptor returned by ApiModule.provideCacheControlRequestInterceptor.
 * That method takes no inputs, so the module is the only state held.
 */
package com.garbevo.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.RequestInterceptor;

public final class ApiModule_ProvideCacheControlRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final ApiModule module;

  public ApiModule_ProvideCacheControlRequestInterceptorFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public RequestInterceptor get() {
    // Calls the module on every get(). A null result throws NullPointerException with the message
    // below instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideCacheControlRequestInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestInterceptor> create(ApiModule module) {
    return new ApiModule_ProvideCacheControlRequestInterceptorFactory(module);
  }
}
