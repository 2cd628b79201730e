/*
 * Maps an order's response code to true: a 2XX code also reports the order as sent on the flow,
 * and a conflict code passes without a report.
 */
package com.garbevo.features.group.join_flow.model

import rx.exceptions.Exceptions
import rx.functions.Func1

internal class OrderResponseFunc(private val outer: JoinGroupConfirmFunc) : Func1<Int, Boolean> {
    override fun call(integer: Int?): Boolean {
        val it = integer!!
        if (outer.viewModel.is2XXDomainCode(it) || outer.viewModel.isConflictDomainCode(it)) {
            if (outer.viewModel.is2XXDomainCode(it)) {
                outer.flow.onOrderSent()
            }
        } else {
            // Inside map, this throw becomes the stream's onError, so no value is emitted.
            throw Exceptions.propagate(RuntimeException("Failed to create order. Response code: $it"))
        }

        return true
    }
}
