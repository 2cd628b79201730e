/*
 * Gson-mapped feed card with a title, text and a required action label, while the action and icon
 * URLs may be null.
 */
package com.garbevo.server_api.groups.feed

import com.google.gson.annotations.SerializedName

data class GhostData(
    val title: String,
    val text: String,
    @SerializedName("action_label") val actionLabel: String,
    @SerializedName("action_url") val actionUrl: String?,
    @SerializedName("icon_url") val iconUrl: String?
)
