/*
 * Attaches a stored token to OkHttp requests, and keeps that token in SharedPreferences. A
 * missing, empty or whitespace-only token counts as not authorized everywhere.
 */
package com.garbevo.auth

import android.content.SharedPreferences
import com.squareup.okhttp.Request
import javax.inject.Inject

/**
 * Implementation of [RequestAuthorizer].
 */

class RequestAuthorizerImpl @Inject constructor() : RequestAuthorizer{

    companion object {
        const val KEY_AUTHORIZATION_TOKEN: String = "com.garbevo.auth.FakeToken"
    }

    /**
     * Field-injected after construction. Calling any method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var prefs: SharedPreferences

    override fun authorize(request: Request): Request {
        // The token is read on every call, so a new token applies to the next request.
        val token = prefs.getString(KEY_AUTHORIZATION_TOKEN, "") ?: ""
        return request
            .newBuilder()
            .apply {
                if (token.isNotBlank()) {
                    // addHeader appends, so an Authorization header already on the request stays
                    // beside this one.
                    addHeader("Authorization", token)
                }
            }
            .build()
    }

    override fun setAuthorizationToken(token: String?) {
        if (token.isNullOrBlank()) {
            // Removing the key, rather than storing a blank value, makes isAuthorized return
            // false.
            prefs.edit().remove(KEY_AUTHORIZATION_TOKEN).apply()
        } else {
            prefs
                .edit()
                .putString(KEY_AUTHORIZATION_TOKEN, token)
                .apply()
        }
    }

    override fun isAuthorized(): Boolean {
        val token = prefs.getString(KEY_AUTHORIZATION_TOKEN, "") ?: ""
        return token.isNotBlank()
    }
}
