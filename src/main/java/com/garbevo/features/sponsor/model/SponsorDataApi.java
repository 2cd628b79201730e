/*
 * Contract for sponsor data, either loaded with an optional cache shortcut or read from the
 * general or promo cache, optionally with an age limit.
 */
package com.garbevo.features.sponsor.model;

import com.garbevo.server_api.sponsors.SponsorData;

import rx.Observable;

public interface SponsorDataApi {
    Observable<SponsorData> getBrandData(boolean fromCache);
    Observable<SponsorData> getCachedBrandData(long expirationTime);
    Observable<SponsorData> getCachedPromoBrandData(long expirationTime);
    Observable<SponsorData> getCachedBrandData();
    Observable<SponsorData> getCachedPromoBrandData();
}
