/*
 * Maps the app's fever levels and reading sites to the analytics enums.
 */
package com.garbevo.utils.analytics

import com.garbevo.analytics.sdk.generated.TempMode
import com.garbevo.analytics.sdk.generated.TempRange
import com.garbevo.features.fever_guidance.Fever
import com.garbevo.server_api.reading_v2.ReadingType

/**
 * Both out-of-range fevers, low and high, are one analytics range.
 */
fun Fever.toAnalyticsTempRange(): TempRange = when (this) {
    // This when has no else, so a new Fever value must be mapped here before the code compiles.
    Fever.Low -> TempRange.low_temp
    Fever.NoFever -> TempRange.no_fever
    Fever.Mild -> TempRange.mild_fever
    Fever.Moderate -> TempRange.moderate_fever
    Fever.High -> TempRange.high_fever
    Fever.OutOfRangeLow, Fever.OutOfRangeHigh -> TempRange.out_of_range
}

/**
 * Readings taken on the body map to their mode; a water bath or an unknown type has none (null).
 */
fun ReadingType.toAnalyticTempMode(): TempMode? = when (this) {
    // Any ReadingType not listed here, including ones added later, falls to the else and gives
    // null.
    ReadingType.ORAL -> TempMode.oral
    ReadingType.UNDERARM -> TempMode.underarm
    ReadingType.RECTAL -> TempMode.rectal
    ReadingType.EAR -> TempMode.ear
    else -> null
}
