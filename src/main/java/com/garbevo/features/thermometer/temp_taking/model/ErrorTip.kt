package com.garbevo.features.thermometer.temp_taking.model

import android.support.annotation.ColorInt

/**
 * Only description is required; a null or negative index hides the numbered badge in the tip row.
 */
data class ErrorTip(
        val title: CharSequence? = null,
        val description: CharSequence,
        val index: Int? = null,
        @ColorInt
        val indexHighlightColor: Int? = null
)
