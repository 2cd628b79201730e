/*
 * Gson maps completed_orders to sentCount and total_orders to totalCount, alongside an optional
 * action label and URL.
 */
package com.garbevo.server_api.groups.feed

import com.google.gson.annotations.SerializedName

data class ThermometerOrders (
    @SerializedName("completed_orders") val sentCount: Int,
    @SerializedName("total_orders") val totalCount: Int,
    @SerializedName("action_label") val actionLabel: String?,
    @SerializedName("action_url") val actionUrl: String?
)
