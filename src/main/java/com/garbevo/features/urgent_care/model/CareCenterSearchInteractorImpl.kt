/*
 * Runs care center searches against the API and pushes the accumulated results, or an error
 * message, onto one shared stream. searchCareCenter stores the latest place and location, cancels
 * any running request, clears the collected list and then appends each delivered batch before
 * emitting it. loadMore reuses the stored parameters. The list, the stored parameters and the
 * current subscription are state shared across calls.
 */
package com.garbevo.features.urgent_care.model

import com.garbevo.server_api.places.CareCenterApi
import com.garbevo.utils.ResultOrError
import com.garbevo.utils.location.SimpleLocation

import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subjects.PublishSubject

import timber.log.Timber

class CareCenterSearchInteractorImpl(val api: CareCenterApi,
                                     val subscriberScheduler: Scheduler,
                                     val observerScheduler: Scheduler) :
        CareCenterSearchInteractor {

    /**
     * Grows with each delivered batch and is emitted as a whole, so subscribers see everything
     * collected for the current parameters.
     */
    private val latestSearchResult = mutableListOf<FoundCareCenter>()
    private var latestPlace: String? = null
    private var latestGeoLocation: SimpleLocation? = null
    private var subscription: Subscription? = null
    /**
     * A PublishSubject delivers only emissions made after subscribing; failures are sent through
     * onNext, so the stream never terminates and later searches still reach subscribers.
     */
    private val results: PublishSubject<ResultOrError<List<FoundCareCenter>, String>>

    init {
        results = PublishSubject.create()
    }

    override fun searchResults(): Observable<ResultOrError<List<FoundCareCenter>, String>> {
        return results
    }

    override fun searchCareCenter(place: String?, location: SimpleLocation?) {
        // Identical parameters return before any request. Both stored values start null, so a
        // first call with a null place and a null location sends nothing.
        if (sameSearchParams(place, location)) return
        if (!sameSearchParams(place, location)) {
            latestSearchResult.clear()
        }
        latestPlace = place
        latestGeoLocation = location
        // Cancelling the previous request keeps a late response from appending to the list that
        // was just cleared.
        subscription?.unsubscribe()
        // Only the place goes to the API; the location takes part only in the equality check.
        subscription = api.searchCareCenter(latestPlace)
                .subscribeOn(subscriberScheduler)
                .observeOn(observerScheduler)
                .subscribe({
                    Timber.d("Loaded ${it.size} results.")
                    latestSearchResult.addAll(it)
                    results.onNext(ResultOrError.withResult(latestSearchResult))
                }, {
                    Timber.e(it, "Can't handle searchCareCenter")
                    results.onNext(ResultOrError.withError("Can't search care centers"))
                })
    }

    override fun loadMore() {
        // This passes through the same equality check at the start of searchCareCenter.
        searchCareCenter(latestPlace, latestGeoLocation)
    }

    private fun sameSearchParams(place: String?, location: SimpleLocation?) =
            place == latestPlace && location == latestGeoLocation

}
