package com.garbevo.utils.location

import android.arch.lifecycle.LiveData
import rx.Observable

interface LocationLive {

	/**
	 * Call this method in case of location unavailability.
	 */
	fun requestLocation()

	/**
	 * Holds the latest known location, if one is available.
	 */
	fun locationLiveData(): LiveData<SimpleLocation>
	fun locationRxObservable(): Observable<SimpleLocation>
}
