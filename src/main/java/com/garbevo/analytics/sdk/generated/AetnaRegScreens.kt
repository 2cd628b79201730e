package com.garbevo.analytics.sdk.generated

/**
 * Aetna Teledoc registration screens to be tracked.
 */
enum class AetnaRegScreens {
    // eligibility form
    AREG_eligibility_form,
    // aetna account update
    AREG_aetna_form,
    // teladoc registration agreement
    AREG_teledoc_form,
    // shipping destination
    AREG_shipping_form,
    // enable push and/or location
    AREG_confirm_notif_perm,
    // welcome message
    AREG_welcome_splash,
    // profile selection post-registration
    AREG_profiles_form
}
