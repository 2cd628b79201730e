/*
 * Stores the rater's counters and display timestamp in a private SharedPreferences file named
 * app_rater_prefs, opened through the injected Context.
 */
package com.garbevo.features.ratings

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

class AppRaterPreferencesImpl @Inject constructor(): AppRater.Preferences {

    @Inject
    lateinit var context: Context

    companion object {
        const val PREFS_NAME = "app_rater_prefs"
    }

    /**
     * The file is opened on first access, after field injection has set context.
     */
    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    override fun put(key: String, value: Int) {
        // apply() writes to disk asynchronously, but it updates the in-memory map at once, so the
        // next getInt already sees the new value.
        prefs.edit().putInt(key, value).apply()
    }

    override fun getInt(key: String): Int {
        // Missing keys read as 0, which AppRaterImpl relies on for zero counts and for
        // never-displayed.
        return prefs.getInt(key, 0)
    }

    override fun put(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    override fun getLong(key: String): Long {
        return prefs.getLong(key, 0)
    }
}
