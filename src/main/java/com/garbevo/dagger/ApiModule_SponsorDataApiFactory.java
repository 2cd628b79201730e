/*
 * Supplies the SponsorDataApi by resolving a SponsorDataApiImpl from apiProvider and passing it to
 * ApiModule.sponsorDataApi on every get(). Callers asking for SponsorDataApi get whatever that
 * method returns for the impl.
 */
package com.garbevo.dagger;

import com.garbevo.features.sponsor.model.SponsorDataApi;
import com.garbevo.features.sponsor.model.SponsorDataApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_SponsorDataApiFactory implements Factory<SponsorDataApi> {
    private final ApiModule module;
    private final Provider<SponsorDataApiImpl> apiProvider;

    public ApiModule_SponsorDataApiFactory(ApiModule module, Provider<SponsorDataApiImpl> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public SponsorDataApi get() {
        // If sponsorDataApi returns null, checkNotNull throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.sponsorDataApi(apiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<SponsorDataApi> create(ApiModule module, Provider<SponsorDataApiImpl> apiProvider) {
        return new ApiModule_SponsorDataApiFactory(module, apiProvider);
    }
}
