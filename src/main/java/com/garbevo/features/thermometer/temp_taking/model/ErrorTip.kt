package com.garbevo.features.thermometer.temp_taking.model

import android.support.annotation.ColorInt

/**
 * Only content is required; a null or negative step hides the numbered badge in the tip row.
 */
data class ErrorTip(
        val title: CharSequence? = null,
        val content: CharSequence,
        val step: Int? = null,
        @ColorInt
        val color: Int? = null
)
