/*
 * Runs paged group searches against the groups API and pushes the growing result list, or an error
 * message, to subscribers of `searchResults`. `searchGroup` compares its arguments with the last
 * search. If they match, it asks for the next page, using the number of groups gathered so far as
 * the offset. If they differ, it starts over from an empty list. `loadMoreGroups` repeats the last
 * stored parameters. Each call cancels the request still in flight, and the response callback
 * updates the shared paging state on `observeScheduler`.
 */
package com.garbevo.features.group.search.model

import com.garbevo.server_api.groups.GroupsApi
import com.garbevo.server_api.groups.search.FindGroupsRequest
import com.garbevo.utils.ResultOrError
import com.garbevo.utils.location.SimpleLocation
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subjects.PublishSubject
import timber.log.Timber

class SearchInteractorImpl(val api: GroupsApi, val subscribeScheduler: Scheduler, val observeScheduler: Scheduler) : SearchInteractor {
    /**
     * A PublishSubject does not replay, so a subscriber only sees results and errors emitted after
     * it subscribes.
     */
    private val results = PublishSubject.create<ResultOrError<List<FoundGroup>, String>>()
    /**
     * Holds every page gathered for the current parameters, and its size is the offset of the next
     * request.
     */
    private val latestSearchResults = ArrayList<FoundGroup>()
    private var latestSearchQuery: String? = null
    private var latestPlace: String? = null
    private var latestGeoLocation: SimpleLocation? = null
    private val loadAtOnceLimit = 20
    /**
     * Set when a page comes back shorter than the limit, and cleared only when the parameters
     * change.
     */
    private var noMoreResults: Boolean = false
    private var currentSearchSubscription: Subscription? = null

    override fun searchResults(): Observable<ResultOrError<List<FoundGroup>, String>> {
        return results
    }

    override fun searchGroup(query: String, place: String?, location: SimpleLocation?) {
        // With the same parameters and the last page already reached, the call returns without a
        // request.
        if (sameSearchParams(query, place, location)) {
            if (noMoreResults) {
                return
            }
        } else {
            latestSearchResults.clear()
            noMoreResults = false
        }
        latestSearchQuery = query
        latestPlace = place
        latestGeoLocation = location

        // Cancelling the earlier request stops a late response from appending a page at an offset
        // that is already stale.
        currentSearchSubscription?.unsubscribe()

        val builder = FindGroupsRequest.Builder()
                .withName(query)
                .withOffset(latestSearchResults.size)
                .withLimit(loadAtOnceLimit)
        // A non-empty place is sent as an address and the location is ignored; otherwise the
        // location goes in, with null coordinates when the location is null.
        if (place != null && place.isNotEmpty()) {
            builder.withAddress(place)
        } else {
            builder.withLocation(location?.latitude, location?.longitude)
        }

        currentSearchSubscription = api.searchObservable(builder.create())
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe({ list ->
                    noMoreResults = list.size < loadAtOnceLimit
                    Timber.d("Loaded ${list.size} results. 'noMoreResults' = $noMoreResults")
                    latestSearchResults.addAll(list)
                    results.onNext(ResultOrError.withResult(latestSearchResults))
                }, { throwable ->
                    Timber.e(throwable, "Can't handle searchGroup")
                    // On error the gathered list and `noMoreResults` stay as they were, so the
                    // next `loadMoreGroups` retries the same offset.
                    results.onNext(ResultOrError.withError("Can't search groups"))
                })
    }

    private fun sameSearchParams(query: String, place: String?, location: SimpleLocation?): Boolean {
        // Each value is compared with `==`, which is equals and is null-safe, so two nulls count
        // as the same place or location.
        return query == latestSearchQuery
                && place == latestPlace
                && location == latestGeoLocation
    }

    override fun loadMoreGroups() {
        // This does nothing until `searchGroup` has run at least once.
        latestSearchQuery?.let {
            searchGroup(it, latestPlace, latestGeoLocation)
        }
    }
}
