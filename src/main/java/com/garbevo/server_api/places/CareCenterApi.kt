/*
 * Retrofit interface that asks the server for care centers near an address, emitted through an
 * RxJava Observable.
 */
package com.garbevo.server_api.places

import com.garbevo.features.urgent_care.model.FoundCareCenter
import retrofit.http.GET
import retrofit.http.Query
import rx.Observable

interface CareCenterApi {
    @GET("/centers/near")
    fun searchCareCenter(@Query("address") address: String?): Observable<List<FoundCareCenter>>
}
