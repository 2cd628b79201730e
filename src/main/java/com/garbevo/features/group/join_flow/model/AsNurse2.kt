/*
 * Flow step that asks the given join flow to show nurse login.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

internal object AsNurse2 : (JoinFlow) -> Unit {

    override fun invoke(flow: JoinFlow) {
        flow.showNurseLogin()
    }
}
