/*
 * Declares two Retrofit calls that return the raw HTTP response rather than a parsed body.
 */
package com.garbevo.server_api.partnerships.aetna

import retrofit.client.Response
import retrofit.http.Body
import retrofit.http.GET
import retrofit.http.POST
import retrofit.http.Path

/**
 * Insurer partnership calls on the care backend. Both return the raw response: the caller reads
 * the status, and the body as a RegistrationErrorResponse on failure.
 */
interface AetnaApi {
    /**
     * Synchronous: the call blocks the calling thread until the response arrives, so it must not
     * run on the main thread.
     */
    @POST("/partners/aetna/register")
    fun register(@Body request: RegisterRequest): Response

    @GET("/partners/aetna/membership/{memberId}")
    fun getMembership(@Path("memberId") memberId: String): Response
}
