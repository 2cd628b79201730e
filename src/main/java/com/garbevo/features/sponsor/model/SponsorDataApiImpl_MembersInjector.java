/*
 * Fills SponsorDataApiImpl's five injected fields from Dagger providers. injectMembers sets all of
 * them in one pass. Each static helper sets a single field from a provider passed in, so one
 * dependency can be injected without building this injector. Every assignment calls the provider's
 * get again, so whether instances are shared depends on the provider supplied.
 */
package com.garbevo.features.sponsor.model;

import com.garbevo.features.illness_history.model.PromoAreaApi;
import com.garbevo.server_api.sponsors.SponsorApi;
import com.garbevo.utils.LocationKeeper;

import dagger.MembersInjector;

import java.util.UUID;

import javax.inject.Provider;

public final class SponsorDataApiImpl_MembersInjector implements MembersInjector<SponsorDataApiImpl> {
    private final Provider<SponsorApi> sponsorApiProvider;
    private final Provider<PromoAreaApi> promoApiProvider;
    /**
     * Supplies the UUID that fills SponsorDataApiImpl's installation_id field, which is sent as
     * the device id in sponsor and promo requests.
     */
    private final Provider<UUID> deviceIdProvider;
    private final Provider<DataCache> dataCacheProvider;
    private final Provider<LocationKeeper> locationKeeperProvider;

    public SponsorDataApiImpl_MembersInjector(
            Provider<SponsorApi> sponsorApiProvider, Provider<PromoAreaApi> promoApiProvider, Provider<UUID> deviceIdProvider, Provider<DataCache> dataCacheProvider, Provider<LocationKeeper> locationKeeperProvider) {
        this.sponsorApiProvider = sponsorApiProvider;
        this.promoApiProvider = promoApiProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.dataCacheProvider = dataCacheProvider;
        this.locationKeeperProvider = locationKeeperProvider;
    }

    public static MembersInjector<SponsorDataApiImpl> create(
            Provider<SponsorApi> sponsorApiProvider, Provider<PromoAreaApi> promoApiProvider, Provider<UUID> deviceIdProvider, Provider<DataCache> dataCacheProvider, Provider<LocationKeeper> locationKeeperProvider) {
        return new SponsorDataApiImpl_MembersInjector(sponsorApiProvider, promoApiProvider, deviceIdProvider, dataCacheProvider, locationKeeperProvider);
    }

    @Override
    public void injectMembers(SponsorDataApiImpl instance) {
        // A null target is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // All five fields are set here, so the factory hands out an instance whose fetch and cache
        // paths can run from the first call.
        instance.sponsorApi = sponsorApiProvider.get();
        instance.promoApi = promoApiProvider.get();
        instance.deviceId = deviceIdProvider.get();
        instance.dataCache = dataCacheProvider.get();
        instance.locationKeeper = locationKeeperProvider.get();
    }

    /**
     * The static helpers skip the null check, so a null instance fails on the assignment itself.
     */
    public static void injectSponsorApi(SponsorDataApiImpl instance, Provider<SponsorApi> sponsorApiProvider) {
        instance.sponsorApi = sponsorApiProvider.get();
    }

    public static void injectPromoApi(SponsorDataApiImpl instance, Provider<PromoAreaApi> promoApiProvider) {
        instance.promoApi = promoApiProvider.get();
    }

    public static void injectDeviceId(SponsorDataApiImpl instance, Provider<UUID> deviceIdProvider) {
        instance.deviceId = deviceIdProvider.get();
    }

    public static void injectDataCache(SponsorDataApiImpl instance, Provider<DataCache> dataCacheProvider) {
        instance.dataCache = dataCacheProvider.get();
    }

    public static void injectLocationKeeper(SponsorDataApiImpl instance, Provider<LocationKeeper> locationKeeperProvider) {
        instance.locationKeeper = locationKeeperProvider.get();
    }
}
