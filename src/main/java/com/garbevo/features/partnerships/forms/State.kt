/*
 * A state's full name with its abbreviation, both required.
 */
package com.garbevo.features.partnerships.forms

data class State(val name: String, val abbreviation: String)
