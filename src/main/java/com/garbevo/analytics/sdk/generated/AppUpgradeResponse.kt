package com.garbevo.analytics.sdk.generated

/**
 * User responses to upgrade modals.
 */
enum class AppUpgradeResponse {
    // User will update now
    now,
    // User has opted to update later
    later,
    // User has selected help
    help
}
