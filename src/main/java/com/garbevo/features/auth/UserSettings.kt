/*
 * Keeps one email per group and a single user name in a private SharedPreferences file named after
 * the class. The injected context must be set before any method runs. Writes use apply(), and
 * reads return "" when nothing is stored.
 */
package com.garbevo.features.auth

import android.content.Context
import android.content.SharedPreferences

import java.util.UUID

import javax.inject.Inject

class UserSettings @Inject constructor() {

    @Inject
    internal lateinit var context: Context

    /**
     * The preferences are looked up again on every access, not cached.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(javaClass.name, Context.MODE_PRIVATE)

    fun setUserEmail(userEmail: String, groupId: UUID) {
        preferences.edit().putString(groupId.toString(), userEmail).apply()
    }

    fun removeUserEmail(groupId: UUID) {
        preferences.edit().remove(groupId.toString()).apply()
    }

    fun setUserName(userName: String) {
        preferences.edit().putString(KEY_USER_NAME, userName).apply()
    }

    fun getUserEmail(groupId: UUID): String {
        return preferences.getString(groupId.toString(), "")
    }

    fun getUserName(): String {
        return preferences.getString(KEY_USER_NAME, "")
    }

    fun clearPreferences() {
        // This also wipes the stored emails for every group, not only the name.
        preferences.edit().clear().apply()
    }

    companion object {

        private const val KEY_USER_NAME = "UserSettings.key.user.name"
    }
}
