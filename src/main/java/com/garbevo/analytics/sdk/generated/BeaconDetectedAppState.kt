package com.garbevo.analytics.sdk.generated

// Indicates application state at time of beacon detection.
enum class BeaconDetectedAppState {
    /**
     * The lower-case names are what get reported, so renaming them changes the data.
     */
    active,  // app is in foreground
    background,  // app is detecting in background
    terminated  // app has moved to terminated state
}
