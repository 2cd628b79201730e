package com.garbevo.server_api.illness_history.fever_triage

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Basic API:
 *  units
 *  name
 *  birthday
 *  gender
 *  fever
 *  temp
 *  symptoms
 *  serious
 *
 *  Extra keys:
 *  sponsor
 *  profile_id
 *  cough
 */
data class TriageStepRequest(
        val units: String,
        val name: String,
        @SerializedName("birthday") val dateOfBirth: String,
        @SerializedName("gender") val sex: String,
        @SerializedName("fever") val maxFever: String,
        @SerializedName("temp") val highestTemperature: String,
        val symptoms: Array<String>?,
        @SerializedName("serious") val hasEscalator: Boolean = false,
        @SerializedName("sponsor") val partnerId: String? = null,
        @SerializedName("profile_id") val userId : UUID? = null,
        @SerializedName("cough") val coughDetails: CoughDetails? = null
)
