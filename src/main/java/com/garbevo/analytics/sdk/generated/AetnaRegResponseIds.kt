package com.garbevo.analytics.sdk.generated

/** Transitions between Aetna Teladoc registration screens.*/
enum class AetnaRegResponseIds {
    // eligibility submitted
    AREG_R_eligibility_submit,
    // eligibility validated
    AREG_R_eligibility_valid,
    // account update submitted
    AREG_R_aetna_acct_submit,
    // teladoc agreement submitted
    AREG_R_tela_submit,
    // shipping update submitted
    AREG_R_shipping_submit,
    // notifications enabled
    AREG_R_notifs_yes,
    // notifications not enabled
    AREG_R_notifs_no,
    // welcome screen completed
    AREG_R_welcome_next,
    // profile screen complete
    AREG_R_profile_submit,
    // user skipped adding profile
    AREG_R_profile_skip
}
