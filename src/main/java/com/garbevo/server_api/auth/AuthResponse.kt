/*
 * Holds the /auth reply: a success flag, a token and the user.
 */
package com.garbevo.server_api.auth

class AuthResponse(
        val success: Boolean,
        val token: String,
        val user: User
)
