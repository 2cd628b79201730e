/*
 * Builds the Google Places RestAdapter from four dependencies: an Endpoint, a Client, a Converter
 * and a RequestInterceptor. Each is resolved from its provider and passed to
 * ReleaseApiModule.provideGooglePlacesAdapter. The providers are stored by the constructor and
 * only called inside get(). The factory holds no adapter, so each get() builds a new one unless
 * the binding is wrapped for reuse.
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

public final class ReleaseApiModule_ProvideGooglePlacesAdapterFactory implements Factory<RestAdapter> {
  private final ReleaseApiModule module;

  /**
   * The provider types carry no qualifier, so which Endpoint and Client arrive here depends
   * entirely on what the constructor or create() is handed.
   */
  private final Provider<Endpoint> endpointProvider;

  private final Provider<Client> clientProvider;

  private final Provider<Converter> converterProvider;

  private final Provider<RequestInterceptor> interceptorProvider;

  public ReleaseApiModule_ProvideGooglePlacesAdapterFactory(ReleaseApiModule module, Provider<Endpoint> endpointProvider, Provider<Client> clientProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider) {  
    this.module = module;
    this.endpointProvider = endpointProvider;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public RestAdapter get() {  
    // Providers are called left to right in the module method's parameter order. A null adapter
    // throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGooglePlacesAdapter(endpointProvider.get(), clientProvider.get(), converterProvider.get(), interceptorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestAdapter> create(ReleaseApiModule module, Provider<Endpoint> endpointProvider, Provider<Client> clientProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider) {  
    return new ReleaseApiModule_ProvideGooglePlacesAdapterFactory(module, endpointProvider, clientProvider, converterProvider, interceptorProvider);
  }
}
