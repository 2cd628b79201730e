/*
 * Deletes a profile row and its selected role, name and birthday entries. If that empties the
 * list, a new temporary profile is added. It then refreshes and emits a validity re-check.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

internal class AddProfileItems2(val viewModel: JoinGroupViewModelImpl) : (JoinFlow, Item) -> Unit {

    override fun invoke(flow: JoinFlow, item: Item) {
        // The id is read before removal because the maps below are keyed by it.
        val id = item.profile?.id!!
        viewModel.mProfiles.remove(item.profile!!)
        viewModel.mSelectedRoles.remove(id)
        viewModel.mSelectedNames.remove(id)
        viewModel.mSelectedBirthdays.remove(id)
        // Always keep at least one profile row
        if (viewModel.mProfiles.isEmpty()) {
            viewModel.mProfiles.add(viewModel.newTempProfile())
        }
        viewModel.refresh()
        viewModel.mStateSubject.onNext(AddProfileItems2Flow(this))
    }
}
