/*
 * Creates NurseNoteViewModelImpl objects for Dagger: each get constructs a new instance and runs
 * the members injector on it before returning it. Callers therefore only receive view models whose
 * injected fields have been filled.
 */
package com.garbevo.features.group.details.nurse_note.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds the nurse note view model with its no-argument constructor, then injects its fields.
 */
public final class NurseNoteViewModelImpl_Factory implements Factory<NurseNoteViewModelImpl> {
  private final MembersInjector<NurseNoteViewModelImpl> nurseNoteViewModelImplMembersInjector;

  public NurseNoteViewModelImpl_Factory(
      MembersInjector<NurseNoteViewModelImpl> nurseNoteViewModelImplMembersInjector) {
    this.nurseNoteViewModelImplMembersInjector = nurseNoteViewModelImplMembersInjector;
  }

  @Override
  public NurseNoteViewModelImpl get() {
    // injectMembers is what sets context, the two ids and the two APIs; returning the bare
    // constructed object would skip all of them.
    return MembersInjectors.injectMembers(
        nurseNoteViewModelImplMembersInjector, new NurseNoteViewModelImpl());
  }

  public static Factory<NurseNoteViewModelImpl> create(
      MembersInjector<NurseNoteViewModelImpl> nurseNoteViewModelImplMembersInjector) {
    return new NurseNoteViewModelImpl_Factory(nurseNoteViewModelImplMembersInjector);
  }
}
