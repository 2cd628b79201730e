/*
 * Payload holding order ids, an optional message and a sent-home flag.
 */
package com.garbevo.features.group.details.thermometers.model

data class ThermometerConfirmationRequest(
        val message: String?,
        val orders: List<String>,
        val sent_home: Boolean
)
