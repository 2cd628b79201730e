package com.garbevo.server_api;

import retrofit.RequestInterceptor;

/**
 * Adds a Cache-Control header to every API call so the server does not serve a cached response
 */
public class CacheControlRequestInterceptor implements RequestInterceptor {
    /**
     * Runs on every request built with this interceptor, so no call can opt out of the header.
     */
    @Override public void intercept(RequestFacade request) {
        request.addHeader("Cache-Control", "max-age=0");
    }
}
