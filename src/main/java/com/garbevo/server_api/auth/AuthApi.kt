/*
 * Declares synchronous Retrofit calls for login and password reset.
 */
package com.garbevo.server_api.auth

import retrofit.client.Response
import retrofit.http.Body
import retrofit.http.POST

interface AuthApi {
    @POST("/auth")
    fun auth(@Body request: AuthRequest): AuthResponse

    /**
     * Returns the raw response, so no body type is parsed.
     */
    @POST("/user/forgot-password")
    fun resetPassword(@Body request: ResetPasswordRequest): Response
}
