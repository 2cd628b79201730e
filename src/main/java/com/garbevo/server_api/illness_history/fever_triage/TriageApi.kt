/*
 * Retrofit POST that sends a TriageStepRequest and blocks until it returns the TriageStep, with a
 * locale header.
 */
package com.garbevo.server_api.illness_history.fever_triage

import retrofit.http.Body
import retrofit.http.Header
import retrofit.http.POST

interface TriageApi {

    @POST("/triage/step/recommendation")
    fun getStep(@Body request: TriageStepRequest, @Header("accept-language") locale: String = "en_US"): TriageStep
}
