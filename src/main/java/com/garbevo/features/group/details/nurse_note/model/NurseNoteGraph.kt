/*
 * Declares the Dagger subcomponent, in group details scope, that injects PostNurseNoteActivity
 * using NurseNoteModule bindings.
 */
package com.garbevo.features.group.details.nurse_note.model

import com.garbevo.features.group.details.model.GroupDetailsScope
import com.garbevo.features.group.details.nurse_note.PostNurseNoteActivity

import dagger.Subcomponent

@GroupDetailsScope
@Subcomponent(modules = arrayOf(
    NurseNoteModule::class
))
interface NurseNoteGraph {

    fun inject(target: PostNurseNoteActivity)
}
