/*
 * Retrofit endpoints for logged medication and medication lookups. The post and update calls
 * return plain objects, so they run synchronously on the calling thread. The suggestions and
 * dosing calls return Observables, which make their requests when subscribed.
 */
package com.garbevo.server_api.medication;

import com.garbevo.data.entries.MedicationDosageData;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface MedicationApi {
    @POST("/history/medication")
    PostMedicationResponse postLoggedMedication(@Body PostMedicationRequest postMedicationRequest);

    @PUT("/history/medication/{id}")
    UpdateMedicationResponse updateLoggedMedication(@Path("id") String medicationId, @Body
            UpdateMedicationRequest updateMedicationRequest);

    @GET("/medication/medications")
    Observable<MedicationSuggestionsResponse> getSuggestions();

    @GET("/medication/dosing")
    Observable<MedicationDosageData> getMedicationDosage(@Query("medication") String medication);
}
