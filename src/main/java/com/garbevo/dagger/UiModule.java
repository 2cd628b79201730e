/*
 * Declares how an OrderInteractor is built: the provider method wraps the injected SurveygizmoApi
 * in a new OrderInteractorImpl on every call.
 */
package com.garbevo.dagger;

import com.garbevo.features.thermometer.stick.calibration.order_adapter.OrderInteractor;
import com.garbevo.features.thermometer.stick.calibration.order_adapter.OrderInteractorImpl;
import com.garbevo.server_api.surveygizmo.SurveygizmoApi;

import dagger.Module;
import dagger.Provides;

/**
 * Module defining dependencies for the ui package alone.
 */
@Module
public class UiModule {
    @Provides OrderInteractor provideOrderInteractor(SurveygizmoApi surveygizmoApi) {
        return new OrderInteractorImpl(surveygizmoApi);
    }
}
