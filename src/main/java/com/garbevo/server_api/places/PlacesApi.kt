/*
 * Declares two Retrofit lookups, each returned as an Observable.
 */
package com.garbevo.server_api.places

import retrofit.http.GET
import retrofit.http.Query
import rx.Observable

/**
 * Place lookups through the main backend: the place nearest to a location, and the places whose
 * name matches a free-text query.
 */
interface PlacesApi {
    /**
     * Retrofit leaves out a query parameter whose value is null, so a missing coordinate drops
     * that parameter from the URL.
     */
    @GET("/places/nearby")
    fun searchPlaceNearby(@Query("latitude") latitude: Double?, @Query("longitude") longitude: Double?): Observable<Place>

    @GET("/places/search")
    fun searchPlaces(@Query("query") query: String): Observable<List<Place>>
}
