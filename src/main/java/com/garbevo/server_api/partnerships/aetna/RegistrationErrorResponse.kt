package com.garbevo.server_api.partnerships.aetna

/**
 * Error body of the partnership calls: a single error code, or a list of them.
 */
data class RegistrationErrorResponse(val error: String?, val errors: List<String>?)
