/*
 * Callbacks that a Teladoc registration host implements to handle success and show errors.
 */
package com.garbevo.features.partnerships.teladoc

import android.support.annotation.StringRes

interface TeladocRegistrationFlow {

    fun onRegistrationSuccess()

    /**
     * Only titleId is required; actionId defaults to 0 and action to null.
     */
    fun showError(@StringRes titleId: Int, @StringRes actionId: Int = 0, action: (() -> Unit)? = null)
}
