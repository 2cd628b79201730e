/*
 * Callback object that passes true to the given flow's onLoading, starting its loading state.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

internal object JoinGroupStartLoading : (JoinFlow) -> Unit {
    override fun invoke(flow: JoinFlow) {
        flow.onLoading(true)
    }
}
