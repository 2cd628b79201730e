/*
 * Builds GroupSearchViewModel from injected dependencies and adds the io scheduler for network
 * work and the Android main-thread scheduler for applying results.
 */
package com.garbevo.features.group.search.model

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.garbevo.data.GroupsDataStore
import com.garbevo.server_api.groups.GroupsApi
import com.garbevo.server_api.places.PlacesApi
import com.garbevo.utils.location.LocationLive

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GroupSearchViewModelFactory @Inject constructor(
        private val store: GroupsDataStore,
        private val phoneLocationLive: LocationLive,
        private val placesApi: PlacesApi,
        private val groupSearchInteractor: SearchInteractor,
        private val groupsApi: GroupsApi

) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always returns a GroupSearchViewModel, cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GroupSearchViewModel(store, phoneLocationLive, placesApi, groupSearchInteractor, groupsApi,
                Schedulers.io(), AndroidSchedulers.mainThread()) as T
    }
}
