/*
 * Exposes one cached location through both a LiveData and an RxJava BehaviorSubject. Both are
 * seeded once in init from the keeper's last known location, converted to a SimpleLocation. When
 * none exists, init calls requestLocation, which does nothing, so both stay empty.
 */
package com.garbevo.utils.location

import android.arch.lifecycle.MutableLiveData
import com.garbevo.utils.LocationKeeper
import rx.subjects.BehaviorSubject
import timber.log.Timber

class LocationLiveImpl(val locationKeeper: LocationKeeper) : LocationLive {

	private val latestLocation: MutableLiveData<SimpleLocation> = MutableLiveData()
	private val subject: BehaviorSubject<SimpleLocation> = BehaviorSubject.create()

	override fun requestLocation() {
		// Currently a no-op
	}

	/**
	 * Kotlin runs property initializers and init blocks in declaration order, so both fields above
	 * must stay before this block.
	 */
	init {
		val lastLocation = locationKeeper.lastLocationNullable
		Timber.d("init(): lastLoc $lastLocation")
		if (lastLocation != null) {
			val convertedLocation = SimpleLocation(
					latitude = lastLocation.latitude,
					longitude = lastLocation.longitude
			)
			latestLocation.value = convertedLocation
			subject.onNext(convertedLocation)
		} else {
			requestLocation()
		}

	}

	override fun locationLiveData(): MutableLiveData<SimpleLocation> {
		return latestLocation
	}

	override fun locationRxObservable(): BehaviorSubject<SimpleLocation> {
		return subject
	}

}
