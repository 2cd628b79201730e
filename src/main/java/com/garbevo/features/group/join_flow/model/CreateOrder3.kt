package com.garbevo.features.group.join_flow.model

import retrofit.RetrofitError

import rx.exceptions.Exceptions
import rx.functions.Func1

// Maps a Retrofit error to its HTTP status; any other error is rethrown
internal object CreateOrder3 : Func1<Throwable, Int> {

    override fun call(ex: Throwable): Int? {
        val response = if (ex is RetrofitError) {
            ex.response
        } else {
            // Exceptions.propagate wraps checked errors so they can be thrown from call.
            throw Exceptions.propagate(ex)
        }
        // Throws if a RetrofitError has no response, as with network failures.
        return response.status
    }
}
