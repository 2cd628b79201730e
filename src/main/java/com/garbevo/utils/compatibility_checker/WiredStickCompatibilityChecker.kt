/*
 * Decides wired stick support from the device model name alone.
 */
package com.garbevo.utils.compatibility_checker

import android.os.Build

/**
 * Tells whether this phone can read the wired stick, which needs a 3.5 mm headphone jack: models
 * known to ship without one are not supported.
 */
object WiredStickCompatibilityChecker {

    private val modelsWithoutHeadphoneJack = setOf(
            "pixel 2", "pixel 2 xl", "pixel 3", "pixel 3 xl", "pixel 4", "pixel 4 xl",
            "moto z", "moto z play", "htc u11", "htc u12+", "mi 6", "mi 8")

    /**
     * The model is lower-cased and then must match a set entry exactly, so a model with any extra
     * suffix passes. A null model passes too.
     */
    fun deviceIsSupported(): Boolean = Build.MODEL?.toLowerCase() !in modelsWithoutHeadphoneJack
}
