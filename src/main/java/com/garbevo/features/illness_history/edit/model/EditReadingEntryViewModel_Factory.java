/*
 * Creates EditReadingEntryViewModel instances with the no-argument constructor and then runs the
 * members injector on them. Constructor code therefore cannot rely on injected fields, which are
 * filled only before get() returns.
 */
package com.garbevo.features.illness_history.edit.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EditReadingEntryViewModel_Factory
    implements Factory<EditReadingEntryViewModel> {
  private final MembersInjector<EditReadingEntryViewModel>
      editReadingEntryViewModelMembersInjector;

  public EditReadingEntryViewModel_Factory(
      MembersInjector<EditReadingEntryViewModel> editReadingEntryViewModelMembersInjector) {
    this.editReadingEntryViewModelMembersInjector = editReadingEntryViewModelMembersInjector;
  }

  @Override
  public EditReadingEntryViewModel get() {
    // Each call yields a new, fully injected instance; nothing is cached between calls.
    return MembersInjectors.injectMembers(
        editReadingEntryViewModelMembersInjector, new EditReadingEntryViewModel());
  }

  public static Factory<EditReadingEntryViewModel> create(
      MembersInjector<EditReadingEntryViewModel> editReadingEntryViewModelMembersInjector) {
    return new EditReadingEntryViewModel_Factory(editReadingEntryViewModelMembersInjector);
  }
}
