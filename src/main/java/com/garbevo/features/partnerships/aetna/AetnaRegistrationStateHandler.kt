/*
 * Error and loading callbacks; the base fragment ignores both.
 */
package com.garbevo.features.partnerships.aetna

interface AetnaRegistrationStateHandler {

    fun onError(error: Throwable)

    fun onLoading(loading: Boolean)
}
