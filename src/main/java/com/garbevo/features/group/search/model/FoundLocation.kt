/*
 * Pairs a place name with its lat and long values as doubles.
 */
package com.garbevo.features.group.search.model

data class FoundLocation(val name: String, val lat: Double, val long: Double) {
}
