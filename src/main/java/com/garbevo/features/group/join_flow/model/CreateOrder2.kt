/*
 * Rx function that maps a Retrofit response to its HTTP status code.
 */
package com.garbevo.features.group.join_flow.model

import retrofit.client.Response

import rx.functions.Func1

internal object CreateOrder2 : Func1<Response, Int> {

    override fun call(response: Response): Int? {
        return response.status
    }
}
