/*
 * Declares the care center search contract: callers start or extend a search, and outcomes arrive
 * asynchronously on one shared observable stream.
 */
package com.garbevo.features.urgent_care.model

import com.garbevo.utils.ResultOrError
import com.garbevo.utils.location.SimpleLocation

import rx.Observable

interface CareCenterSearchInteractor {
    fun searchCareCenter(place: String?, location: SimpleLocation?)
    fun loadMore()
    fun searchResults(): Observable<ResultOrError<List<FoundCareCenter>, String>>
}
