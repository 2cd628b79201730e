/*
 * Holds the email and product sent to /user/forgot-password.
 */
package com.garbevo.server_api.auth

data class ResetPasswordRequest(val email: String, val product: String)
