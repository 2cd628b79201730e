package com.garbevo.analytics.sdk.generated

/**
 * The constant names are the values sent, so renaming them changes reported data.
 */
enum class ACCSignupResponse {
    // User agreed with account sign up modal.
    sign_up,
    // User opted-out of account sign up modal.
    opt_out
}
