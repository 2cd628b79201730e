/*
 * Supplies a RestAdapter for the accounts service. On each get call it pulls an endpoint, client,
 * converter and request interceptor from its four providers and passes them to the module's
 * accounts adapter method. Nothing is cached here, so every get call runs the module method again;
 * any sharing of instances depends on the module or the providers.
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

public final class ReleaseApiModule_ProvideGarbevoAccountsRestAdapterFactory implements Factory<RestAdapter> {
  private final ReleaseApiModule module;
  /**
   * Each of the four providers is asked for a value once per get call, in the order endpoint,
   * client, converter, interceptor.
   */
  private final Provider<Endpoint> endpointProvider;
  private final Provider<Client> clientProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RequestInterceptor> interceptorProvider;

  public ReleaseApiModule_ProvideGarbevoAccountsRestAdapterFactory(ReleaseApiModule module, Provider<Endpoint> endpointProvider,
      Provider<Client> clientProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public RestAdapter get() {
    // If the module method returns null, this throws a NullPointerException with the message
    // below, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideGarbevoAccountsRestAdapter(endpointProvider.get(), clientProvider.get(), converterProvider.get(), interceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that takes the same arguments in the same order.
   */
  public static Factory<RestAdapter> create(ReleaseApiModule module, Provider<Endpoint> endpointProvider,
      Provider<Client> clientProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider) {
    return new ReleaseApiModule_ProvideGarbevoAccountsRestAdapterFactory(module, endpointProvider, clientProvider, converterProvider, interceptorProvider);
  }
}
