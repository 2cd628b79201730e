/*
 * Gson-mapped promo with an id, URL and height, plus a string list read from the health_checkin
 * key.
 */
package com.garbevo.server_api.groups.feed

import com.google.gson.annotations.SerializedName

data class VariableHeightPromo(
    val id: String,
    val url: String,
    val height: Int,
    @SerializedName("health_checkin") val healthCheckIn: List<String>
)
