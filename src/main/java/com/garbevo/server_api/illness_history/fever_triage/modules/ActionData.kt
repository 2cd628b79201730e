/*
 * Holds one action parsed by Gson: the snake_case keys action_type and action_id map to nullable
 * strings, and data stays a raw JsonElement.
 */
package com.garbevo.server_api.illness_history.fever_triage.modules

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class ActionData(
    @SerializedName("action_type") val actionType : String?,

    @SerializedName("action_id") val actionId : String?,
    val data : JsonElement,
)
