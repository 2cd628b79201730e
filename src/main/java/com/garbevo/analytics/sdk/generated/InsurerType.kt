package com.garbevo.analytics.sdk.generated

/**
  * Enumerated insurance types commonly used.
  */
enum class InsurerType {
    /**
     * Constant names double as values; renaming one changes the reported data.
     */
    united_healthcare,
    kaiser,
    anthem_blue_cross,
    blue_shield,
    humana,
    aetna,
}
