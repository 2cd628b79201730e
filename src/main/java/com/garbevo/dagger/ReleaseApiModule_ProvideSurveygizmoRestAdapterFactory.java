/*
 * Supplies the RestAdapter for the Surveygizmo service. Each get call pulls an endpoint, client,
 * converter and request interceptor from the four providers and passes them to the module's
 * Surveygizmo adapter method. The factory stores no built adapter, so every get call runs the
 * module method anew, and instance reuse depends on the module or the providers.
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

public final class ReleaseApiModule_ProvideSurveygizmoRestAdapterFactory implements Factory<RestAdapter> {
  private final ReleaseApiModule module;
  /**
   * All four providers are read on every get call, in parameter order, before the module method is
   * called.
   */
  private final Provider<Endpoint> endpointProvider;
  private final Provider<Client> clientProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RequestInterceptor> interceptorProvider;

  public ReleaseApiModule_ProvideSurveygizmoRestAdapterFactory(ReleaseApiModule module, Provider<Endpoint> endpointProvider,
      Provider<Client> clientProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public RestAdapter get() {
    // A null return from the module raises a NullPointerException with the message below instead
    // of being handed on.
    return Preconditions.checkNotNull(
        module.provideSurveygizmoRestAdapter(endpointProvider.get(), clientProvider.get(), converterProvider.get(), interceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point with the constructor's arguments in the same order.
   */
  public static Factory<RestAdapter> create(ReleaseApiModule module, Provider<Endpoint> endpointProvider,
      Provider<Client> clientProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider) {
    return new ReleaseApiModule_ProvideSurveygizmoRestAdapterFactory(module, endpointProvider, clientProvider, converterProvider, interceptorProvider);
  }
}
