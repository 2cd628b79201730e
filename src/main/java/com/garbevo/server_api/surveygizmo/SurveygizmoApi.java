/*
 * Synchronous Retrofit GET for one fixed survey's responses; each map entry becomes a query
 * parameter.
 */
package com.garbevo.server_api.surveygizmo;

import java.util.Map;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface SurveygizmoApi {

    @GET("/v4/survey/1870505/surveyresponse")
    Response orderAdapter(@QueryMap Map<String, String> params);
}
