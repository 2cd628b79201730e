/*
 * Flow step that asks the given join flow to show welcome.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

internal object AsNurse1 : (JoinFlow) -> Unit {

    override fun invoke(flow: JoinFlow) {
        flow.showWelcome()
    }
}
