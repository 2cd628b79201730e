/*
 * Records one profile row's edits in the view model's maps keyed by profile id: chosen role, name
 * and birthday. When the chosen role differs from the role found for the profile's grade, the
 * profile also gets flag 2. It then pushes AddProfileItems1Flow so the flow re-checks register
 * validity.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

internal class AddProfileItems1(val viewModel: JoinGroupViewModelImpl) : (JoinFlow, Item) -> Unit {

    override fun invoke(flow: JoinFlow, item: Item) {
        // Requires a profile with a non-null id, since the !! throws otherwise.
        val id = item.profile?.id!!
        val roleId = viewModel.findRole(item.profile, viewModel.mGradeRoles)?.id
        // The chosen role differs from the one found for the profile's grade: flag it
        if (roleId != item.role?.id) {
            viewModel.mProfileFlags.let {
                val oldFlags = it.get(id, 0)
                it.put(id, JoinGroupViewModelImpl.flagsByAddingFlag(oldFlags, 2))
            }
        }
        viewModel.mSelectedRoles.put(id, item.role)
        viewModel.mSelectedNames.put(id, item.name)
        viewModel.mSelectedBirthdays.put(id, item.date)
        viewModel.mStateSubject.onNext(AddProfileItems1Flow(this))
    }
}
