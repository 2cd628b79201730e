/*
 * Turns the user's notification choice into a result stream: a false choice emits true at once,
 * while true creates an order and checks its response code.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

import rx.Observable
import rx.functions.Func1

internal class JoinGroupConfirmFunc(internal val viewModel: JoinGroupViewModelImpl, internal val flow: JoinFlow) : Func1<Boolean, Observable<Boolean>> {
    override fun call(allowNotifications: Boolean?): Observable<Boolean> {
        // A null choice throws here through the !! operator.
        return if (!(allowNotifications!!))
            Observable.just(true)
        else
            viewModel.createOrder().map(OrderResponseFunc(this))
    }
}
