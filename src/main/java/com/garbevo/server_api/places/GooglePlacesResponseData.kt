/*
 * One autocomplete prediction; SerializedName maps the JSON place_id field onto placeId.
 */
package com.garbevo.server_api.places

import com.google.gson.annotations.SerializedName

data class GooglePlacesResponseData(
    val description: String,

    @SerializedName("place_id")
    val placeId: String
) {
}
