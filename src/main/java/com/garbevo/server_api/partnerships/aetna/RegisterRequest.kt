package com.garbevo.server_api.partnerships.aetna

/**
 * Registers a member with the insurer and its telehealth partner; dob is in server date format.
 */
data class RegisterRequest(
    val firstName: String?,
    val lastName: String?,
    val dob: String?,
    val sex: String?,
    val email: String?,
    val phone: String?,
    val address1: String?,
    val city: String?,
    val state: String?,
    val postalCode: String?,
    val memberId: String?,
    val garbevoDeviceId: String?,
    val username: String?,
    val password: String?,
    val securityVerifications: List<SecurityQuestion>?
)
