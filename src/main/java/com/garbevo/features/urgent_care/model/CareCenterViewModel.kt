/*
 * Holds screen state for choosing a place and listing care centers for it, exposing a place name
 * with a suggestion list and the search results as LiveData. start must run first: it seeds the
 * suggestion state, subscribes to interactor results and phone location updates, then looks up the
 * nearby place, whose name triggers the first care center search. Typed queries turn autocomplete
 * predictions into suggestion items, and picking one sets the place and searches again. Rx work
 * runs on the io scheduler, results are observed on the ui scheduler, and subscriptions are
 * released in onCleared.
 */
package com.garbevo.features.urgent_care.model

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.garbevo.features.group.search.LocationSearchAdapter.Item
import com.garbevo.features.group.search.LocationSearchAdapter.Item.Companion.withCurrentLocation
import com.garbevo.features.group.search.LocationSearchAdapter.Item.Companion.withNoPlaceFound
import com.garbevo.features.group.search.LocationSearchAdapter.Item.Companion.withPlace
import com.garbevo.server_api.places.GooglePlacesApi
import com.garbevo.server_api.places.PlacesApi
import com.garbevo.utils.location.LocationLive
import com.garbevo.utils.location.SimpleLocation

import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class CareCenterViewModel(private val phoneLocationLive: LocationLive,
                          private val placesApi: PlacesApi,
                          private val googlePlacesApi: GooglePlacesApi,
                          private val interactor: CareCenterSearchInteractor,
                          private val ioScheduler: Scheduler,
                          private val uiScheduler: Scheduler) : ViewModel() {

    /**
     * Pairs the chosen place name, which may be null, with the suggestion items shown under it.
     */
    private val locationState = MutableLiveData<Pair<String?, List<Item>>>()
    private val careCenterSearch: MutableLiveData<List<FoundCareCenter>> = MutableLiveData()
    private val subscriptions = CompositeSubscription()
    private var currentPlaceString: String? = null
    private var nearbySearchSubscription: Subscription? = null
    private var placesSearchSubscription: Subscription? = null

    /**
     * Updated by the location stream started in start; it stays null until the first location
     * arrives.
     */
    private var phoneLocationLatLong: SimpleLocation? = null

    var locationPermissionsGranted: Boolean = false

    fun locationSearch(): LiveData<Pair<String?, List<Item>>> {
        return locationState
    }

    fun careCenterSearchResult(): LiveData<List<FoundCareCenter>> {
        return careCenterSearch
    }

    /**
     * Null values are published to observers, so they must accept null for both streams.
     */
    fun resetSearch() {
        locationState.value = null
        careCenterSearch.value = null
    }

    fun start() {
        locationState.value = Pair(currentPlaceString, emptyOrUseCurrentLocationList())
        subscriptions.add(interactor.searchResults().subscribe {
            if (it.hasResult()) {
                // postValue is used because these results arrive on the interactor's own observer
                // scheduler, not necessarily the main thread.
                careCenterSearch.postValue(it.result)
            }
        })
        subscriptions.add(phoneLocationLive.locationRxObservable().subscribe {
            phoneLocationLatLong = it
            Timber.d("onLocationReceived: $it")
        })
        findNearbyLocation()
    }

    private fun findNearbyLocation() {
        nearbySearchSubscription?.unsubscribe()
        // Uses whatever coordinates are stored at this moment; these are null if no location has
        // arrived yet.
        nearbySearchSubscription = placesApi.searchPlaceNearby(
                phoneLocationLatLong?.latitude,
                phoneLocationLatLong?.longitude)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ place ->
                    currentPlaceString = place.name
                    locationState.value = Pair(currentPlaceString, emptyOrUseCurrentLocationList())
                    doSearch()
                }) { Timber.e(it, "Failed to search nearby location") }
    }

    fun onLocationSearchQueryChanged(query: String) {
        Timber.d("onLocationSearchQueryChanged: $query")
        placesSearchSubscription?.unsubscribe()

        // A string template prints a null value as "null", so without a location this becomes
        // "null,null"; with latitude 1.5 and longitude 2.5 it is "1.5,2.5".
        placesSearchSubscription = googlePlacesApi.getPlaces(
                query = query,
                location = "${phoneLocationLatLong?.latitude},${phoneLocationLatLong?.longitude}"
        )
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .flatMap {
                    // Flattening the predictions, mapping each to an item and then collecting with
                    // toList yields one list per response; a response with no predictions gives an
                    // empty list.
                    return@flatMap Observable.from(it.predictions)
                }
                .map { withPlace(it.description) }
                .toList()
                .subscribe({
                    // Order is the current location entry (only without permission), then matches,
                    // then the no-place-found entry when there are no matches. For example,
                    // without permission and with zero matches, the list is current location
                    // followed by no place found.
                    val all = mutableListOf<Item>()
                    if (!locationPermissionsGranted) {
                        all.add(withCurrentLocation())
                    }
                    all.addAll(it)
                    if (it.isEmpty()) {
                        all.add(withNoPlaceFound())
                    }
                    Timber.d("Found ${it.size} places matching query: $query")
                    locationState.value = Pair(currentPlaceString, all)
                }, {
                    Timber.e(it, "failed to search places")
                })
    }

    private fun doSearch() {
        interactor.searchCareCenter(currentPlaceString, phoneLocationLatLong)
    }

    fun onLoadMore() {
        interactor.loadMore()
    }

    fun onLocationClicked(loc: String) {
        currentPlaceString = loc
        locationState.value = Pair(currentPlaceString, emptyOrUseCurrentLocationList())
        doSearch()
    }

    /**
     * Only clears the place; no search is started and the location state is not updated.
     */
    fun onUseCurrentLocation() {
        currentPlaceString = null
    }

    override fun onCleared() {
        super.onCleared()
        // clear unsubscribes everything added so far while leaving the composite usable; the two
        // single subscriptions live outside it and are cancelled separately.
        subscriptions.clear()
        nearbySearchSubscription?.unsubscribe()
        placesSearchSubscription?.unsubscribe()
    }

    private fun emptyOrUseCurrentLocationList(): List<Item> =
            if (locationPermissionsGranted) {
                emptyList()
            } else {
                listOf(withCurrentLocation())
            }
}
