package com.garbevo.analytics.sdk.generated

/**
 * Constant names are sent as attribute values, so they must keep their lower-case spelling.
 */
enum class AppPermissionName {
    // Access location services
    location,
    // Access microphone
    microphone,
    // Access onboard storage
    storage,
    // Access push notifications
    notifications
}
