@file:JvmName("FeverTriageViewModelImplKt")

package com.garbevo.features.illness_history.fever_triage.model

import com.garbevo.analytics.sdk.generated.TempRange
import com.garbevo.features.fever_guidance.Fever

/**
 * Both out-of-range fevers collapse to out_of_range; any other backendName must match a TempRange
 * constant, or valueOf throws.
 */
fun Fever.asTempRange(): TempRange {
    return when (this) {
        Fever.OutOfRangeLow, Fever.OutOfRangeHigh -> TempRange.out_of_range
        else -> TempRange.valueOf(this.backendName)
    }
}

fun FeverTriageWizard.logResponse(responseId: String, attrs: Map<String, String>? = null) {
    // Extra attributes are merged after response_id, so a response_id key in attrs overrides it.
    logEvent("WIZ_screen_responded", mutableMapOf("response_id" to responseId).apply { attrs?.let { putAll(it) } })
}

fun FeverTriageWizard.closeFlow() {
    close()
}
