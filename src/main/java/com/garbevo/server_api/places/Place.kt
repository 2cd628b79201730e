/*
 * Value type wrapping a single name, with data-class equality and copy.
 */
package com.garbevo.server_api.places

data class Place(val name: String)
