package com.garbevo.analytics.sdk.generated

/**
 * Types of upgrade modals.
 * Soft upgrade may be dismissed, while forced upgrade must be actioned.
 */
enum class AppUpgradeType {
    // user must update app to continue
    forced,
    // user may cancel out of the dialog displaying this message
    soft
}
