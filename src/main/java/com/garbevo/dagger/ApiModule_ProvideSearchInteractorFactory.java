/*
 * Supplies a SearchInteractor built from a GroupsApi: each get() resolves the GroupsApi from
 * apiProvider and passes it to ApiModule.provideSearchInteractor, so this factory depends on
 * whatever binding supplies GroupsApi.
 */
package com.garbevo.dagger;

import com.garbevo.features.group.search.model.SearchInteractor;
import com.garbevo.server_api.groups.GroupsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideSearchInteractorFactory implements Factory<SearchInteractor> {
    private final ApiModule module;
    private final Provider<GroupsApi> apiProvider;

    public ApiModule_ProvideSearchInteractorFactory(ApiModule module, Provider<GroupsApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public SearchInteractor get() {
        // checkNotNull rejects a null interactor by throwing a NullPointerException with this
        // message, rather than letting null reach the caller.
        return Preconditions.checkNotNull(
                module.provideSearchInteractor(apiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<SearchInteractor> create(ApiModule module, Provider<GroupsApi> apiProvider) {
        return new ApiModule_ProvideSearchInteractorFactory(module, apiProvider);
    }
}
