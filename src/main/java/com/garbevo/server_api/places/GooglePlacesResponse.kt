/*
 * Gson-mapped autocomplete reply holding the prediction list and the status string.
 */
package com.garbevo.server_api.places

data class GooglePlacesResponse(
    val predictions: List<GooglePlacesResponseData>,
    val status: String
) {
}
