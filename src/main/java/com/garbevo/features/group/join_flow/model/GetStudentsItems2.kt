/*
 * Appends a new temporary profile row, refreshes the view model and emits a follow-up that
 * re-checks register validity. The item is not used.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

internal class GetStudentsItems2(val viewModel: JoinGroupViewModelImpl) : (JoinFlow, Item) -> Unit {

    override fun invoke(flow: JoinFlow, item: Item) {
        viewModel.mProfiles.add(viewModel.newTempProfile())
        viewModel.refresh()
        viewModel.mStateSubject.onNext(GetStudentsItems2Flow(this))
    }
}
