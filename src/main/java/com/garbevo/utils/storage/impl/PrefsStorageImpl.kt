/*
 * Stores and reads boolean flags in SharedPreferences. Writes use apply, so memory updates at once
 * and the disk write happens asynchronously.
 */
package com.garbevo.utils.storage.impl

import android.content.SharedPreferences
import com.garbevo.utils.storage.BooleanStorage

class PrefsStorageImpl(val prefs: SharedPreferences) : BooleanStorage {

	override fun putBoolean(key: String, value: Boolean) {
		prefs.edit().putBoolean(key, value).apply()
	}

	override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
		return prefs.getBoolean(key, defaultValue)
	}
}
