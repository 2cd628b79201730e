/*
 * Holds the combined result of Aetna and Teladoc registration, with an error payload for each
 * service and an optional throwable.
 */
package com.garbevo.features.partnerships.model

import com.garbevo.server_api.partnerships.aetna.RegistrationErrorResponse

data class RegistrationStatusResponse(
    val registeredWithAetna: Boolean,
    val aetnaErrors: RegistrationErrorResponse?,
    val registeredWithTeladoc: Boolean,
    val teladocErrors: RegistrationErrorResponse?,
    val error: Throwable?
)
