/*
 * Builds OrderInteractorImpl instances for dependency injection, taking SurveygizmoApi from a
 * provider. Each get call asks the provider for the API and creates a new interactor; nothing is
 * cached here.
 */
package com.garbevo.features.thermometer.stick.calibration.order_adapter;

import com.garbevo.server_api.surveygizmo.SurveygizmoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderInteractorImpl_Factory implements Factory<OrderInteractorImpl> {
  private final Provider<SurveygizmoApi> surveyGizmoApiProvider;

  public OrderInteractorImpl_Factory(Provider<SurveygizmoApi> surveyGizmoApiProvider) {  
    this.surveyGizmoApiProvider = surveyGizmoApiProvider;
  }

  @Override
  public OrderInteractorImpl get() {  
    return new OrderInteractorImpl(surveyGizmoApiProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<OrderInteractorImpl> create(Provider<SurveygizmoApi> surveyGizmoApiProvider) {  
    return new OrderInteractorImpl_Factory(surveyGizmoApiProvider);
  }
}
