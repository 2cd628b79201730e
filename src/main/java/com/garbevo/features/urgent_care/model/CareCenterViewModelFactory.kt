/*
 * Builds the care center view model from injected dependencies, supplying the io scheduler for
 * background work and the Android main thread for delivery.
 */
package com.garbevo.features.urgent_care.model

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.garbevo.server_api.places.GooglePlacesApi
import com.garbevo.server_api.places.PlacesApi
import com.garbevo.utils.location.LocationLive

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CareCenterViewModelFactory @Inject constructor(
        private val interactor: CareCenterSearchInteractor,
        private val phoneLocationLive: LocationLive,
        private val placesApi: PlacesApi,
        private val googlePlacesApi: GooglePlacesApi
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted: every call builds a CareCenterViewModel and casts it to T, and
     * each model built by one factory shares the same injected interactor.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CareCenterViewModel(
                phoneLocationLive,
                placesApi,
                googlePlacesApi,
                interactor,
                Schedulers.io(),
                AndroidSchedulers.mainThread()
        )
                as T
    }

}
