/*
 * Object that calls onLoading(false) on the flow passed to it, turning its loading state off.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

internal object JoinGroupStopLoading5 : (JoinFlow) -> Unit {
    override fun invoke(flow: JoinFlow) {
        flow.onLoading(false)
    }
}
