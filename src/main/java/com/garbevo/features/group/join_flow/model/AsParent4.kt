/*
 * Flow step that asks the given join flow to show student registration.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

internal object AsParent4 : (JoinFlow) -> Unit {

    override fun invoke(flow: JoinFlow) {
        flow.showRegisterStudents()
    }
}
