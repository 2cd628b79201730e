/*
 * Supplies sponsor data by combining server calls with two DataCache files: one for the general
 * sponsor data and one holding the promo sponsor's brand. getBrandData and
 * getCachedBrandData(long) start a background load and return a shared BehaviorSubject, which
 * replays its latest value to new subscribers. The load reads the cache and, on a miss, calls the
 * sponsor and promo services and writes both caches. The other cached getters return cold
 * observables that read a cache file when subscribed and never touch the subject. Both load paths
 * read the last location first, so a null location throws before loading starts.
 */
package com.garbevo.features.sponsor.model;

import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.garbevo.features.illness_history.model.PromoAreaApi;
import com.garbevo.features.illness_history.model.SponsorResponse;
import com.garbevo.server_api.sponsors.SponsorApi;
import com.garbevo.server_api.sponsors.SponsorData;
import com.garbevo.server_api.sponsors.SponsorDataBody;
import com.garbevo.utils.LocationKeeper;

import java.lang.reflect.Type;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

@Singleton
public class SponsorDataApiImpl implements SponsorDataApi {
    /**
     * Five minutes in milliseconds: 1000 * 60 * 5 = 300000.
     */
    private static final long DATA_CACHE_EXPIRATION_INTERVAL = 1000 * 60 * 5;
    private static final String SPONSOR_DATA_FILE_NAME = "sponsor_data.json";
    private static final String PROMO_SPONSOR_DATA_FILE_NAME = "promo_sponsor_data.json";

    @Inject
    SponsorApi sponsorApi;
    @Inject
    PromoAreaApi promoApi;
    @Inject
    @Named("installation_id")
    UUID deviceId;
    @Inject
    DataCache dataCache;
    @Inject
    LocationKeeper locationKeeper;

    /**
     * Shared by every caller and seeded with an empty SponsorData, so a subscriber gets a value at
     * once, before any load finishes. Each load pushes its result here, so the latest load wins
     * for all subscribers.
     */
    private BehaviorSubject<SponsorData> sponsorDataSubject = BehaviorSubject.create(new SponsorData());

    @Inject
    public SponsorDataApiImpl() {
    }

    /**
     * Returns the subject right away while the load runs on an io thread, so subscribers see the
     * previous or empty value first and the new one later. With fromCache true, a cache entry
     * younger than five minutes skips the network.
     */
    @Override
    public Observable<SponsorData> getBrandData(boolean fromCache) {
        fetchBrandData(fromCache);
        return sponsorDataSubject;
    }

    private void fetchBrandData(boolean fromCache) {

        Location location = locationKeeper.getLastLocation();
        final SponsorDataBody sponsorDataBody = new SponsorDataBody();
        sponsorDataBody.setDeviceId(deviceId);
        sponsorDataBody.setLatitude(location.getLatitude());
        sponsorDataBody.setLongitude(location.getLongitude());

        Observable<SponsorData> objectObservable;
        if (fromCache) {
            objectObservable = getCachedBrandDataObservable(DATA_CACHE_EXPIRATION_INTERVAL);
        } else {
            // Emitting null sends the map step straight to the network path.
            objectObservable = Observable.just(null);
        }

        objectObservable.onErrorReturn(throwable -> {
            Timber.e(throwable, "failed to get cached sponsor data from cache");
            return getCachedBrandData(SPONSOR_DATA_FILE_NAME, Long.MAX_VALUE);
        }).map(object -> {
            // Only a miss reaches the network; a cache hit is emitted as is, and the promo cache
            // is left unchanged.
            if (object == null) {
                try {
                    object = sponsorApi.getBrandData(deviceId, sponsorDataBody);
                    dataCache.put(object, SPONSOR_DATA_FILE_NAME);
                } catch (Exception e) {
                    Timber.e(e, "failed to get conversation sponsor data");
                    if (object == null) {
                        object = new SponsorData();
                    }
                }
                try {
                    // The promo call runs after the sponsor call and independently of it. Its
                    // failure is only logged and does not change the emitted value. Only the
                    // response's id is kept, stored as the brand.
                    SponsorResponse promoSponsorResponse = promoApi.getSponsor(deviceId);
                    SponsorData promoSponsorData = new SponsorData();
                    promoSponsorData.setBrand(promoSponsorResponse.getId());
                    dataCache.put(promoSponsorData, PROMO_SPONSOR_DATA_FILE_NAME);
                } catch (Exception e) {
                    Timber.e(e, "failed to get promo sponsor data");
                }
            }
            // Falls back to an empty SponsorData if the sponsor fetch failed.
            return object;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(sponsorData -> {
            // Delivered on an io thread, so subject subscribers receive values off the main thread
            // unless they switch schedulers themselves.
            sponsorDataSubject.onNext(sponsorData);
        }, throwable -> {
            Timber.e(throwable, "failed to get sponsor data");
            // On error, the code pushes an empty SponsorData instead of calling onError, so the
            // subject is not terminated and keeps serving later loads.
            sponsorDataSubject.onNext(new SponsorData());
        });
    }

    @Override
    public Observable<SponsorData> getCachedPromoBrandData() {
        // Zero turns off the age check in DataCache.get, so any stored promo entry is returned; a
        // miss emits null and nothing is fetched.
        return getCachedPromoBrandDataObservable(0L);
    }

    @Override
    public Observable<SponsorData> getCachedBrandData() {
        // Reads the general cache with no age limit; a miss emits null and nothing is fetched.
        return getCachedBrandDataObservable(0);
    }

    private Observable<SponsorData> getCachedBrandDataObservable(long expirationTime) {
        // Errors are logged and mapped to null, the same value a miss produces, so subscribers
        // cannot tell the two apart.
        return Observable.fromCallable(() -> getCachedBrandData(SPONSOR_DATA_FILE_NAME, expirationTime)).onErrorReturn(throwable -> {
            Timber.e(throwable, "failed to get cached sponsor data from cache");
            return null;
        });
    }

    private Observable<SponsorData> getCachedPromoBrandDataObservable(long expirationTime) {
        return Observable.fromCallable(() -> getCachedBrandData(PROMO_SPONSOR_DATA_FILE_NAME, expirationTime)).onErrorReturn(throwable -> {
            Timber.e(throwable, "failed to get cached sponsor data from cache");
            return null;
        });
    }

    /**
     * The TypeToken covers the CacheEntry wrapper, because DataCache.get parses the whole stored
     * entry and unwraps the data itself.
     */
    private SponsorData getCachedBrandData(String fileName, long expirationTime) {
        Type typeOfData = new TypeToken<CacheEntry<SponsorData>>() {
        }.getType();
        return dataCache.get(typeOfData, fileName, expirationTime);
    }

    @Override
    public Observable<SponsorData> getCachedBrandData(long expirationTime) {
        // Returns the shared subject, like getBrandData, but with an age limit chosen by the
        // caller; zero or less accepts an entry of any age.
        return getCachedBrandDataWithExpirationTime(SPONSOR_DATA_FILE_NAME, expirationTime);
    }

    @Override
    public Observable<SponsorData> getCachedPromoBrandData(long expirationTime) {
        // Cold: nothing runs until subscription. Each subscription reads the promo cache and, on a
        // miss, asks the promo service and caches the response's id as the brand. If that call
        // fails, the failure is logged and null is emitted.
        return getCachedPromoBrandDataObservable(expirationTime)
                .map(object -> {
                    if (object == null) {
                        try {
                            SponsorResponse promoSponsorResponse = promoApi.getSponsor(deviceId);
                            object = new SponsorData();
                            object.setBrand(promoSponsorResponse.getId());
                            dataCache.put(object, PROMO_SPONSOR_DATA_FILE_NAME);
                        } catch (Exception e) {
                            Timber.e(e, "failed to get promo sponsor data");
                        }
                    }
                    return object;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reads the named cache and on a miss fetches from the server, publishing into the shared
     * sponsor subject.
     */
    private Observable<SponsorData> getCachedBrandDataWithExpirationTime(String fileName, long expirationTime) {
        Location location = locationKeeper.getLastLocation();
        final SponsorDataBody sponsorDataBody = new SponsorDataBody();
        sponsorDataBody.setDeviceId(deviceId);
        sponsorDataBody.setLatitude(location.getLatitude());
        sponsorDataBody.setLongitude(location.getLongitude());

        // Same load as fetchBrandData, but the cache is always read with the given limit. For
        // example, with expirationTime 60000, an entry two minutes old counts as a miss and
        // triggers the network path.
        Observable.fromCallable(() -> getCachedBrandData(fileName, expirationTime))
                .onErrorReturn(throwable -> {
                    Timber.e(throwable, "failed to get cached sponsor data from cache");
                    return null;
                })
                .map(object -> {
                    if (object == null) {
                        try {
                            object = sponsorApi.getBrandData(deviceId, sponsorDataBody);
                            dataCache.put(object, SPONSOR_DATA_FILE_NAME);
                        } catch (Exception e) {
                            Timber.e(e, "failed to get conversation sponsor data");
                            if (object == null) {
                                object = new SponsorData();
                            }
                        }
                        try {
                            SponsorResponse promoSponsorResponse = promoApi.getSponsor(deviceId);
                            SponsorData promoSponsorData = new SponsorData();
                            promoSponsorData.setBrand(promoSponsorResponse.getId());
                            dataCache.put(promoSponsorData, PROMO_SPONSOR_DATA_FILE_NAME);
                        } catch (Exception e) {
                            Timber.e(e, "failed to get promo sponsor data");
                        }
                    }
                    return object;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(sponsorData -> {
                    sponsorDataSubject.onNext(sponsorData);
                }, throwable -> {
                    Timber.e(throwable, "failed to get sponsor data");
                    sponsorDataSubject.onNext(new SponsorData());
                });
        // Returned before the background load finishes; the fresh value arrives later through the
        // subject.
        return sponsorDataSubject;
    }
}
