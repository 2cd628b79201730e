/*
 * Binds the NurseNoteViewModel interface to NurseNoteViewModelImpl for injection.
 */
package com.garbevo.features.group.details.nurse_note.model

import dagger.Provides

@dagger.Module
open class NurseNoteModule {

    @Provides
    fun provideNurseNoteViewModel(impl: NurseNoteViewModelImpl): NurseNoteViewModel {
        return impl
    }
}
