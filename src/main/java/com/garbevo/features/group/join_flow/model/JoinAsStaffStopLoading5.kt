/*
 * Callback object that passes false to the given flow's onLoading, ending its loading state.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

internal object JoinAsStaffStopLoading5 : (JoinFlow) -> Unit {
    override fun invoke(flow: JoinFlow) {
        flow.onLoading(false)
    }
}
