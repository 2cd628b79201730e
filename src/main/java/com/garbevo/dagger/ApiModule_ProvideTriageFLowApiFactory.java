/*
 * Supplies a TriageFlowApi built from a GroupsDataStore rather than a RestAdapter. Each get()
 * resolves the store from storeProvider and passes it to ApiModule.provideTriageFLowApi.
 */
package com.garbevo.dagger;

import com.garbevo.data.GroupsDataStore;
import com.garbevo.server_api.illness_history.fever_triage.TriageFlowApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideTriageFLowApiFactory implements Factory<TriageFlowApi> {
    private final ApiModule module;
    private final Provider<GroupsDataStore> storeProvider;

    public ApiModule_ProvideTriageFLowApiFactory(ApiModule module, Provider<GroupsDataStore> storeProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
    }

    @Override
    public TriageFlowApi get() {
        // Rejects a null TriageFlowApi by throwing a NullPointerException with this message, so
        // callers can rely on a non-null value.
        return Preconditions.checkNotNull(
                module.provideTriageFLowApi(storeProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<TriageFlowApi> create(ApiModule module, Provider<GroupsDataStore> storeProvider) {
        return new ApiModule_ProvideTriageFLowApiFactory(module, storeProvider);
    }
}
