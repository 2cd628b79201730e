/*
 * Dagger factory for SponsorDataApiImpl. Each get call constructs a new instance and has the
 * members injector fill its injected fields before returning it.
 */
package com.garbevo.features.sponsor.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SponsorDataApiImpl_Factory implements Factory<SponsorDataApiImpl> {
    private final MembersInjector<SponsorDataApiImpl> sponsorDataApiImplMembersInjector;

    public SponsorDataApiImpl_Factory(MembersInjector<SponsorDataApiImpl> sponsorDataApiImplMembersInjector) {
        this.sponsorDataApiImplMembersInjector = sponsorDataApiImplMembersInjector;
    }

    @Override
    public SponsorDataApiImpl get() {
        // Field injection runs after construction, so the empty constructor cannot use any
        // injected field.
        return MembersInjectors.injectMembers(sponsorDataApiImplMembersInjector, new SponsorDataApiImpl());
    }

    public static Factory<SponsorDataApiImpl> create(MembersInjector<SponsorDataApiImpl> sponsorDataApiImplMembersInjector) {
        return new SponsorDataApiImpl_Factory(sponsorDataApiImplMembersInjector);
    }
}
