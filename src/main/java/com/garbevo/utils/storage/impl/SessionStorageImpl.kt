/*
 * Backs SessionStorage with a HashMap. Every method is synchronized on the instance, so calls from
 * several threads never overlap.
 */
package com.garbevo.utils.storage.impl

import com.garbevo.utils.storage.SessionStorage

/**
 * Keeps session values in memory only, so they are gone after clear() or a process restart.
 */
class SessionStorageImpl : SessionStorage {

	private val values = HashMap<String, Boolean>()

	@Synchronized
	override fun putBoolean(key: String, value: Boolean) {
		values[key] = value
	}

	/**
	 * A key never put, or put before the last clear(), gives defaultValue.
	 */
	@Synchronized
	override fun getBoolean(key: String, defaultValue: Boolean): Boolean = values[key] ?: defaultValue

	@Synchronized
	override fun clear() {
		values.clear()
	}
}
