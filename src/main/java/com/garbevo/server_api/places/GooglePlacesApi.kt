/*
 * Retrofit interface for the Google Places autocomplete endpoint, emitting the response through
 * RxJava. Only input and location are required; the other query parameters default to English,
 * city-type results, US components and offset 3.
 */
package com.garbevo.server_api.places

import retrofit.http.GET
import retrofit.http.Query
import rx.Observable

interface GooglePlacesApi {
    @GET("/maps/api/place/autocomplete/json")
    fun getPlaces(
        @Query("key") apiKey: String = "YOUR_GOOGLE_API_KEY",
        @Query("input") query: String,
        @Query("offset") offset: Int = 3,
        @Query("location") location: String,
        @Query("language") language: String = "en",
        @Query("types") types: String = "(cities)",
        @Query("components") components: String = "country:us"
    ): Observable<GooglePlacesResponse>
}
