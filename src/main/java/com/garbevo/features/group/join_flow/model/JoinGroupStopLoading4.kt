/*
 * Callback object that calls onLoading(false) on the flow it is given, ending its loading state.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

internal object JoinGroupStopLoading4 : (JoinFlow) -> Unit {
    override fun invoke(flow: JoinFlow) {
        flow.onLoading(false)
    }
}
