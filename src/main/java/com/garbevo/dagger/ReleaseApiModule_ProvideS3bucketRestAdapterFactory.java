/*
 * Supplies the RestAdapter for the S3 bucket. On each get call it obtains an endpoint, client,
 * converter and request interceptor from the four providers and passes them to the module's S3
 * bucket adapter method. No adapter is cached here, so each get call goes through the module
 * again; any instance sharing is decided by the module or the providers.
 */
package com.garbevo.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class ReleaseApiModule_ProvideS3bucketRestAdapterFactory implements Factory<RestAdapter> {
  private final ReleaseApiModule module;
  /**
   * Each provider is queried once per get call, in the order endpoint, client, converter,
   * interceptor.
   */
  private final Provider<Endpoint> endpointProvider;
  private final Provider<Client> clientProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RequestInterceptor> interceptorProvider;

  public ReleaseApiModule_ProvideS3bucketRestAdapterFactory(ReleaseApiModule module, Provider<Endpoint> endpointProvider,
      Provider<Client> clientProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public RestAdapter get() {
    // If the module method returns null, this throws a NullPointerException with the message below
    // rather than returning it.
    return Preconditions.checkNotNull(
        module.provideS3bucketRestAdapter(endpointProvider.get(), clientProvider.get(), converterProvider.get(), interceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point taking the same arguments as the constructor, in the same order.
   */
  public static Factory<RestAdapter> create(ReleaseApiModule module, Provider<Endpoint> endpointProvider,
      Provider<Client> clientProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider) {
    return new ReleaseApiModule_ProvideS3bucketRestAdapterFactory(module, endpointProvider, clientProvider, converterProvider, interceptorProvider);
  }
}
