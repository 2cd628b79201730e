/*
 * Retrofit endpoint that posts an order request and returns the raw HTTP response.
 */
package com.garbevo.server_api.commerce;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

public interface CommerceApi {
    @POST("/commerce/orders")
    Response createOrder(@Body CreateOrderRequest request);
}
