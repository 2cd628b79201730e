/*
 * Drives a group search screen: it chooses between an empty state and the search view, tracks the
 * chosen place and the phone location, and turns user input into group and place searches. The
 * screen calls start() first, which connects the interactor's result stream and the location
 * stream; the place, query and location fields they fill are then read by every later search.
 * Results reach the screen through four LiveData values, and flowAction carries one-off navigation
 * or error signals. Network work runs on ioScheduler and results are applied on uiScheduler. Each
 * repeatable request keeps its own subscription, so a new call cancels the one before it.
 */
package com.garbevo.features.group.search.model

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.garbevo.data.GroupsDataStore
import com.garbevo.features.group.search.LocationSearchAdapter
import com.garbevo.server_api.groups.GroupsApi
import com.garbevo.server_api.groups.join.GroupJoinType
import com.garbevo.server_api.places.PlacesApi
import com.garbevo.utils.location.LocationLive
import com.garbevo.utils.location.SimpleLocation

import java.util.ArrayList
import java.util.UUID

import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class GroupSearchViewModel(
        private val store: GroupsDataStore,
        private val phoneLocationLive: LocationLive,
        private val placesApi: PlacesApi,
        private val groupSearchInteractor: SearchInteractor,
        private val groupsApi: GroupsApi,
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler
) : ViewModel() {

    /**
     * Navigation outcomes sent through flowAction; only START_JOIN_FLOW and SHOW_GROUP_FEED carry
     * a group id, and the others are paired with null.
     */
    enum class SearchFlowAction {
        START_JOIN_FLOW, SHOW_SIGNUP_DIALOG, SHOW_GROUP_FEED, ERROR, FINISH
    }

    /**
     * Set by the screen and read each time a location list is built; the current-location item is
     * added only while this is false.
     */
    var locationPermissionsGranted = false

    private val emptyState = MutableLiveData<Boolean>()
    private val groupSearch = MutableLiveData<List<FoundGroup>>()
    /**
     * Pair of the selected place name (null when none is chosen) and the items for the location
     * list.
     */
    private val locationState = MutableLiveData<Pair<String?, List<LocationSearchAdapter.Item>>>()
    private val flowAction = MutableLiveData<Pair<SearchFlowAction, UUID?>>()

    fun joinGroup(): LiveData<Pair<SearchFlowAction, UUID?>> = flowAction

    val isEmptyState: LiveData<Boolean>
        get() = emptyState

    fun groupSearchResults(): LiveData<List<FoundGroup>> = groupSearch

    fun locationSearch(): LiveData<Pair<String?, List<LocationSearchAdapter.Item>>> = locationState

    /**
     * Holds the two long-lived stream subscriptions made in start(); onCleared() clears it.
     */
    private val subscriptions = CompositeSubscription()

    private var placesSearchSubscription: Subscription? = null
    private var nearbySearchSubscription: Subscription? = null
    private var groupJoinInfoSubscription: Subscription? = null

    /**
     * Place name sent with each group search; null means no place is chosen, and
     * onUseCurrentLocation sets it back to null.
     */
    private var currentPlaceString: String? = null
    private var currentGroupSearchQuery = ""
    /**
     * Latest phone location; it stays null until the location stream emits, and until then
     * searches pass null coordinates.
     */
    private var phoneLocationLatLong: SimpleLocation? = null

    /**
     * Sets three outputs to null, so their observers must accept null; emptyState keeps its value.
     */
    fun resetSearch() {
        flowAction.value = null
        groupSearch.value = null
        locationState.value = null
    }

    fun start() {
        // True when the user has joined groups or the search was already shown (emptyState false),
        // so the variable is true when search is shown. For example, a first start with no groups
        // reads a null emptyState and gets false, so emptyState becomes true and no nearby lookup
        // runs.
        val displayEmptyState = store.hasJoinedGroups() || emptyState.value == false
        emptyState.value = !displayEmptyState // reversed value

        // init global state. this will be changed with async location/groups
        locationState.value = currentPlaceString to emptyOrUseCurrentLocationList()

        // A result with data goes to groupSearch through postValue; a result without data becomes
        // an ERROR action with no id.
        subscriptions.add(groupSearchInteractor.searchResults().subscribe { result ->
            if (result.hasResult()) {
                groupSearch.postValue(result.result)
            } else {
                flowAction.value = SearchFlowAction.ERROR to null
            }
        })

        // Only caches the newest location; a new fix does not trigger a search.
        subscriptions.add(phoneLocationLive.locationRxObservable().subscribe { location ->
            phoneLocationLatLong = location
            Timber.d("onLocationReceived: $location")
        })

        if (displayEmptyState) {
            findNearbyLocation()
        }
        // if empty state displayed - we'll start nearby search on CTA click
    }

    private fun findNearbyLocation() {
        // Cancels an earlier nearby lookup, so only the newest place name can land in
        // locationState.
        nearbySearchSubscription?.unsubscribe()
        nearbySearchSubscription = placesApi.searchPlaceNearby(phoneLocationLatLong?.latitude, phoneLocationLatLong?.longitude)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ place ->
                    // location discovered automatically, update the view
                    currentPlaceString = place.name
                    locationState.value = currentPlaceString to emptyOrUseCurrentLocationList()
                }, { e ->
                    Timber.e(e, "Failed to search nearby location")
                })
    }

    /**
     * With permission not granted the list holds just the current-location item; with permission
     * granted it is empty.
     */
    private fun emptyOrUseCurrentLocationList(): List<LocationSearchAdapter.Item> =
            if (locationPermissionsGranted) emptyList() else listOf(LocationSearchAdapter.Item.withCurrentLocation())

    /**
     * Leaving the empty state also starts the nearby place lookup that start() skipped.
     */
    fun clickJoinFromEmptyState() {
        emptyState.value = false
        findNearbyLocation()
    }

    fun setEmptyState(isEmpty: Boolean) {
        emptyState.value = isEmpty
    }

    fun onBackButtonClick() {
        // A null emptyState counts as not showing search, so the press finishes the screen.
        val displayingSearch = emptyState.value == false

        // Users with no groups return to the empty state instead of leaving; in every other case
        // the screen is told to finish.
        if (displayingSearch && !store.hasJoinedGroups()) {
            setEmptyState(true)
        } else {
            flowAction.value = SearchFlowAction.FINISH to null
        }
    }

    fun onSearchQueryChanged(str: String) {
        Timber.d("onSearchQueryChanged: $str, place: $currentPlaceString")
        currentGroupSearchQuery = str
        doSearch()
    }

    /**
     * An empty query sends nothing, so picking a place before typing only updates the location
     * list.
     */
    private fun doSearch() {
        if (currentGroupSearchQuery.isNotEmpty()) {
            groupSearchInteractor.searchGroup(currentGroupSearchQuery, currentPlaceString, phoneLocationLatLong)
        }
    }

    fun onLoadMoreGroups() {
        groupSearchInteractor.loadMoreGroups()
    }

    fun onLocationSearchQueryChanged(query: String) {
        Timber.d("onLocationSearchQueryChanged: $query")
        // Cancels the previous place search, so results for an older query cannot overwrite newer
        // ones.
        placesSearchSubscription?.unsubscribe()
        placesSearchSubscription = placesApi.searchPlaces(query)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .flatMap { places -> Observable.from(places) }
                .map { place -> LocationSearchAdapter.Item.withPlace(place.name) }
                .toList()
                .subscribe({ places ->
                    val items = ArrayList<LocationSearchAdapter.Item>()
                    // For example, two matches without permission give [current location, A, B],
                    // and zero matches with permission give [no place found].
                    if (!locationPermissionsGranted) {
                        items.add(LocationSearchAdapter.Item.withCurrentLocation())
                    }
                    items.addAll(places)

                    if (places.isEmpty()) {
                        items.add(LocationSearchAdapter.Item.withNoPlaceFound())
                    }

                    Timber.d("Found ${places.size} places matching query: $query")
                    locationState.value = currentPlaceString to items
                }, { e ->
                    Timber.e(e, "failed to search places")
                    // A failed place search is reported as ERROR, while a failed nearby lookup is
                    // only logged.
                    flowAction.value = SearchFlowAction.ERROR to null
                })
    }

    fun onLocationClicked(loc: String) {
        currentPlaceString = loc
        // Replaces the location list with the short default list and reruns the last group query
        // with the new place.
        locationState.value = loc to emptyOrUseCurrentLocationList()
        doSearch()
    }

    /**
     * Clears the chosen place so later group searches send a null place; no search is rerun here.
     */
    fun onUseCurrentLocation() {
        // ui part of permissions granted
        currentPlaceString = null
    }

    fun onGroupClicked(groupId: UUID) {
        // Drops any pending meta request, so a late reply for an earlier group cannot send a stale
        // action.
        groupJoinInfoSubscription?.unsubscribe()

        // Groups already joined open directly; for any other group the meta info is fetched first.
        if (store.groupJoined(groupId)) {
            flowAction.value = SearchFlowAction.SHOW_GROUP_FEED to groupId
        } else {
            groupJoinInfoSubscription = groupsApi.getGroupMetaObservable(groupId)
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe({ meta ->
                        if (meta.joinFlowType != GroupJoinType.NONE) {
                            flowAction.value = SearchFlowAction.START_JOIN_FLOW to groupId
                        } else {
                            flowAction.value = SearchFlowAction.SHOW_SIGNUP_DIALOG to null
                        }
                    }, { e ->
                        Timber.e(e, "Can't get group join meta info")
                        flowAction.value = SearchFlowAction.ERROR to null
                    })
        }
    }

    override fun onCleared() {
        super.onCleared()
        // clear() unsubscribes the streams from start(); the three per-request subscriptions sit
        // outside the composite and are cancelled one by one.
        subscriptions.clear()
        groupJoinInfoSubscription?.unsubscribe()
        nearbySearchSubscription?.unsubscribe()
        placesSearchSubscription?.unsubscribe()
    }
}
