/*
 * Registration failure carrying a code, compared against the constants below, and optional error
 * messages; network and unknown errors use negative codes.
 */
package com.garbevo.features.partnerships.forms

class RegistrationException(
    val code: Int,
    val errors: Array<String>? = null
) : Exception() {
    companion object {
        const val ERROR_CODE_NETWORK = -1
        const val ERROR_CODE_API_UNREACHABLE = 503
        const val ERROR_CODE_REGISTRATION_REJECTED = 422
        const val ERROR_UNKNOWN = -2
        const val ERROR_CODE_VALIDATION = 400
    }
}
