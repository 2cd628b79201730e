/*
 * Recognises partnership deeplinks by their "type" extra and starts partner registration when it
 * is switched on and not yet complete. handleOnboardingComplete opens the completion screen
 * afterwards.
 */
package com.garbevo.features.partnerships

import android.app.Activity
import android.content.Intent

import com.garbevo.ab_testing.LeanplumVariables
import com.garbevo.features.navigation.NavigationManager
import com.garbevo.features.settings.AppSettings

class PartnershipsDeeplinkHandler(val context: Activity) {

    /**
     * Returns true if the deeplink was handled by this object. This usually means that the
     * deeplink is a partnership deeplink, regardless of whether the partner is supported.
     */
    fun handle(intent: Intent): Boolean {
        // Every partnership deeplink returns true, even when registration is off or already done,
        // so callers treat it as consumed.
        if (!isPartnershipDeeplink(intent)) {
            return false
        }

        if (!LeanplumVariables.isAetnaRegistrationEnabled) {
            return true
        }

        if (!AppSettings.isAetnaRegistrationComplete(context)) {
            NavigationManager.startAetnaRegistration(context, intent)
            return true
        }

        return true
    }

    fun handleOnboardingComplete(intent: Intent) {
        if (!LeanplumVariables.isAetnaRegistrationEnabled) {
            return
        }

        val referrer = intent.extras.getString("therm", "")
        if (ONBOARDING_COMPLETE_REFERRER == referrer) {
            AppSettings.setAetnaOnboardingForThermSetupShown(context, true)
        }
        NavigationManager.startAetnaOnboardingCompleteActivity(context, referrer)
    }

    fun isPartnershipDeeplink(intent: Intent): Boolean {
        // With null extras the safe call gives null, which never equals the constant, so that
        // intent is not a partnership deeplink.
        return PARTNERSHIP_AETNA == intent.extras?.getString("type", "")
    }

    companion object {
        private const val PARTNERSHIP_AETNA = "aetna"
        const val ONBOARDING_COMPLETE_REFERRER = "therm"
    }
}
