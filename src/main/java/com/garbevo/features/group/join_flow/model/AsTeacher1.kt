/*
 * Flow step that asks the given join flow to show its welcome step.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

internal object AsTeacher1 : (JoinFlow) -> Unit {

    override fun invoke(flow: JoinFlow) {
        flow.showWelcome()
    }
}
