/*
 * Dagger subcomponent, built from EditEntryModule, that injects the edit fragment and each item
 * view holder.
 */
package com.garbevo.features.illness_history.edit.model

import com.garbevo.features.illness_history.edit.EditEntryFragment

import dagger.Subcomponent

@Subcomponent(modules = arrayOf(EditEntryModule::class))
interface EditEntryGraph {

    fun inject(fragment: EditEntryFragment)

    fun inject(itemViewHolder: ItemViewHolder)
}
