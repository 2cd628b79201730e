/*
 * Holds a sponsor's name and id as two plain strings.
 */
package com.garbevo.features.illness_history.model

data class SponsorResponse(val name: String, val id: String)
