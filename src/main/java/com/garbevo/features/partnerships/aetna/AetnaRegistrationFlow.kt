/*
 * Callbacks the registration activity implements so step fragments can switch screens, report
 * outcomes for analytics, check notification permission and show errors.
 */
package com.garbevo.features.partnerships.aetna

import android.support.annotation.StringRes

interface AetnaRegistrationFlow {

    fun showEligibility()

    fun showConfirmIdentity()

    fun showConfirmIdentityFull()

    fun showShippingAddress()

    fun showOrderSuccess()

    fun showTeladocRegistration()

    fun showSupport()

    fun onMemberIdValid()

    fun onTeladocRegistrationSuccess()

    fun onTeladocRegistrationFailed(error: String)

    fun onRegistrationSuccess()

    fun onRegistrationFinished()

    fun hasNotificationPermission(): Boolean

    /**
     * An actionId of 0 shows the message without an action button.
     */
    fun showError(@StringRes titleId: Int, @StringRes actionId: Int = 0, action: (() -> Unit)? = null)
}
