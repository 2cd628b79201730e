/*
 * Supplies a MedicationApi by asking the RestAdapter provider for an adapter and passing it to
 * ApiModule.provideMedicationDoseApi each time get() runs. Construction only stores the module and
 * the provider.
 */
package com.garbevo.dagger;

import com.garbevo.server_api.medication.MedicationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideMedicationDoseApiFactory implements Factory<MedicationApi> {
    private final ApiModule module;
    private final Provider<RestAdapter> restAdapterProvider;

    public ApiModule_ProvideMedicationDoseApiFactory(ApiModule module, Provider<RestAdapter> restAdapterProvider) {
        this.module = module;
        this.restAdapterProvider = restAdapterProvider;
    }

    @Override
    public MedicationApi get() {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
        // module method returns null, so callers never receive null.
        return Preconditions.checkNotNull(
                module.provideMedicationDoseApi(restAdapterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<MedicationApi> create(ApiModule module, Provider<RestAdapter> restAdapterProvider) {
        return new ApiModule_ProvideMedicationDoseApiFactory(module, restAdapterProvider);
    }
}
