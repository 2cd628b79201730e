/*
 * Supplies an OrderInteractor by pulling a SurveygizmoApi from its provider and passing it to
 * UiModule's provider method on each get call. Because that method constructs a new
 * OrderInteractorImpl, every get call yields a separate interactor.
 */
package com.garbevo.dagger;

import com.garbevo.features.thermometer.stick.calibration.order_adapter.OrderInteractor;
import com.garbevo.server_api.surveygizmo.SurveygizmoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UiModule_ProvideOrderInteractorFactory implements Factory<OrderInteractor> {
  private final UiModule module;
  private final Provider<SurveygizmoApi> surveygizmoApiProvider;

  public UiModule_ProvideOrderInteractorFactory(UiModule module, Provider<SurveygizmoApi> surveygizmoApiProvider) {
    this.module = module;
    this.surveygizmoApiProvider = surveygizmoApiProvider;
  }

  @Override
  public OrderInteractor get() {
    // The null check throws a NullPointerException with the message below if the module returns
    // null; the shown module body always returns a new object.
    return Preconditions.checkNotNull(
        module.provideOrderInteractor(surveygizmoApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<OrderInteractor> create(UiModule module, Provider<SurveygizmoApi> surveygizmoApiProvider) {
    return new UiModule_ProvideOrderInteractorFactory(module, surveygizmoApiProvider);
  }
}
