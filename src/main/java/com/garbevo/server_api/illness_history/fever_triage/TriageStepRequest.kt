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
        val birthday: String,
        val gender: String,
        val fever: String,
        val temp: String,
        val symptoms: Array<String>?,
        val serious: Boolean = false,
        val sponsor: String? = null,
        @SerializedName("profile_id") val profileId : UUID? = null,
        @SerializedName("cough") val coughDetails: CoughDetails? = null
)
