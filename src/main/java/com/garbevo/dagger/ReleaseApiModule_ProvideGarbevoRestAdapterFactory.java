/*
 * Supplies the general RestAdapter. Each get call fetches an endpoint, client, converter and
 * request interceptor from the four providers and passes them to the module's adapter method. The
 * factory holds only the module and the providers, never a built adapter, so each get call invokes
 * the module again; reuse of instances depends on the module or the providers.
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

public final class ReleaseApiModule_ProvideGarbevoRestAdapterFactory implements Factory<RestAdapter> {
  private final ReleaseApiModule module;
  /**
   * Read once per get call, together with the other three providers, in parameter order.
   */
  private final Provider<Endpoint> endpointProvider;
  private final Provider<Client> clientProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RequestInterceptor> interceptorProvider;

  public ReleaseApiModule_ProvideGarbevoRestAdapterFactory(ReleaseApiModule module, Provider<Endpoint> endpointProvider,
      Provider<Client> clientProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public RestAdapter get() {
    // A null return from the module throws a NullPointerException with the message below, so no
    // null reaches a caller.
    return Preconditions.checkNotNull(
        module.provideGarbevoRestAdapter(endpointProvider.get(), clientProvider.get(), converterProvider.get(), interceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that builds the factory with the same arguments as the constructor.
   */
  public static Factory<RestAdapter> create(ReleaseApiModule module, Provider<Endpoint> endpointProvider,
      Provider<Client> clientProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider) {
    return new ReleaseApiModule_ProvideGarbevoRestAdapterFactory(module, endpointProvider, clientProvider, converterProvider, interceptorProvider);
  }
}
