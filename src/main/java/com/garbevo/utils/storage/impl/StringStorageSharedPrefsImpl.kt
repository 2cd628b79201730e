/*
 * Reads and writes one string per key in the SharedPreferences it is given.
 */
package com.garbevo.utils.storage.impl

import android.content.SharedPreferences

/**
 * Stores strings in the given SharedPreferences under the caller's key.
 */
class StringStorageSharedPrefsImpl(val prefs: SharedPreferences) {

	/**
	 * A null value removes the key, so a later getString returns the default.
	 */
	fun putString(key: String, value: String?) {
		// apply() writes asynchronously; the in-memory value is readable at once.
		prefs.edit().putString(key, value).apply()
	}

	fun getString(key: String, defaultValue: String?): String? {
		return prefs.getString(key, defaultValue)
	}
}
