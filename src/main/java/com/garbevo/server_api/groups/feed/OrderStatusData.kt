/*
 * Gson-mapped order status string with an action URL that may be null.
 */
package com.garbevo.server_api.groups.feed

import com.google.gson.annotations.SerializedName

data class OrderStatusData (
    val status: String,
    @SerializedName("action_url") val actionUrl: String?
)
