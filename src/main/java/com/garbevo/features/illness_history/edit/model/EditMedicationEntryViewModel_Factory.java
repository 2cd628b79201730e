/*
 * Creates EditMedicationEntryViewModel instances by calling its no-argument constructor and then
 * running the members injector on the new object. Fields marked for injection are therefore still
 * unset while the constructor runs, and are filled only once get() has finished.
 */
package com.garbevo.features.illness_history.edit.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EditMedicationEntryViewModel_Factory
    implements Factory<EditMedicationEntryViewModel> {
  private final MembersInjector<EditMedicationEntryViewModel>
      editMedicationEntryViewModelMembersInjector;

  public EditMedicationEntryViewModel_Factory(
      MembersInjector<EditMedicationEntryViewModel> editMedicationEntryViewModelMembersInjector) {
    this.editMedicationEntryViewModelMembersInjector =
        editMedicationEntryViewModelMembersInjector;
  }

  @Override
  public EditMedicationEntryViewModel get() {
    // Injection happens after construction, so a fresh view model is returned fully populated on
    // every call and never shared between calls.
    return MembersInjectors.injectMembers(
        editMedicationEntryViewModelMembersInjector, new EditMedicationEntryViewModel());
  }

  public static Factory<EditMedicationEntryViewModel> create(
      MembersInjector<EditMedicationEntryViewModel> editMedicationEntryViewModelMembersInjector) {
    return new EditMedicationEntryViewModel_Factory(editMedicationEntryViewModelMembersInjector);
  }
}
