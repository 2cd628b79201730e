/*
 * Optional display branding for a group; every field defaults to null, and Gson reads the sponsor,
 * image and brand URL fields from snake_case keys.
 */
package com.garbevo.server_api.groups.join

import com.google.gson.annotations.SerializedName

data class GroupBranding(
    val label: String? = null,
    @SerializedName("sponsor_name") val sponsorName: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("brand_url") val brandUrl: String? = null
)
