/*
 * Flow step that asks the given join flow to show privacy.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

internal object AsNurse4 : (JoinFlow) -> Unit {

    override fun invoke(flow: JoinFlow) {
        flow.showPrivacy()
    }
}
