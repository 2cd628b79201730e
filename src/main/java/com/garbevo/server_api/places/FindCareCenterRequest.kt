/*
 * Immutable value holding a latitude and longitude pair plus an address string.
 */
package com.garbevo.server_api.places

data class FindCareCenterRequest(
    val latitude: Double,
    val longitude: Double,
    val address: String) {
}
