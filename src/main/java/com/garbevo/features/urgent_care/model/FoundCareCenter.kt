/*
 * Holds one care center with contact details, coordinates and a distance.
 */
package com.garbevo.features.urgent_care.model

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Only phoneNumber is renamed for Gson and is read from the phone_number key, while the other
 * fields use their own names.
 */
data class FoundCareCenter(
        val id: UUID?,
        val county: Int,
        @SerializedName("phone_number") val phoneNumber: String?,
        val name: String,
        val address: String?,
        val city: String?,
        val state: String?,
        val zip: Int,
        val longitude: Double,
        val latitude: Double,
        val distance: Double
)
