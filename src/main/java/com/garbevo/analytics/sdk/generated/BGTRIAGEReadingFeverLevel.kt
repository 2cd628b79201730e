package com.garbevo.analytics.sdk.generated

// Buckets of temperature ranges
enum class BGTRIAGEReadingFeverLevel {
    /**
     * The order runs from lowest to highest fever; ordinal comparisons depend on it.
     */
    none,
    mild,
    moderate,
    high
}
