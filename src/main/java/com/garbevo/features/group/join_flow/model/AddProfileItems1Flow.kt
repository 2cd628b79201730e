/*
 * Sent after a profile edit; passes the view model's current register validity to the flow.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

internal class AddProfileItems1Flow(private val owner: AddProfileItems1) : (JoinFlow) -> Unit {

    override fun invoke(it: JoinFlow) {
        it.isValid(owner.viewModel.isRegisterValid())
    }
}
