/*
 * Gson maps the snake_case step keys onto these fields, and it can leave the non-null Strings null
 * when a key is absent.
 */
package com.garbevo.server_api.illness_history.fever_triage

import com.google.gson.annotations.SerializedName

data class TriageStep(
        @SerializedName("step_title") val stepTitle: String,
        @SerializedName("screen_id") val screenId: String,
        @SerializedName("use_case") val useCase: String,
        @SerializedName("content") val content: TriageStepContent?
)
