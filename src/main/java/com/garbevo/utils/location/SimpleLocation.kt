/*
 * Immutable latitude and longitude pair, compared by both coordinates.
 */
package com.garbevo.utils.location

data class SimpleLocation(val latitude: Double, val longitude: Double)
