/*
 * Holds the email and password sent as the /auth body.
 */
package com.garbevo.server_api.auth

data class AuthRequest(
    val email: String,
    val password: String
)
