/*
 * Callback object that ends the given flow's loading state by passing false to onLoading.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

internal object JoinAsStaffStopLoading4 : (JoinFlow) -> Unit {
    override fun invoke(flow: JoinFlow) {
        flow.onLoading(false)
    }
}
