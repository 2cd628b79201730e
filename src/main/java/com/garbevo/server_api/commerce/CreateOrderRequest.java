package com.garbevo.server_api.commerce;

/**
 * Body of a commerce order; the service injects the API but never orders.
 */
public class CreateOrderRequest {
}
