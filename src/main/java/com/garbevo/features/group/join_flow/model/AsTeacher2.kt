/*
 * Flow step that asks the given join flow to show its privacy step.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

internal object AsTeacher2 : (JoinFlow) -> Unit {

    override fun invoke(flow: JoinFlow) {
        flow.showPrivacy()
    }
}
