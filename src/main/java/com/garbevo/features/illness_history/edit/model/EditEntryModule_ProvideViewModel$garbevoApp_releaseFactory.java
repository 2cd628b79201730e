/*
 * Builds the EditEntryViewModel that the edit screen uses. It first obtains a reading-entry view
 * model and then a medication-entry view model from their providers, and hands both to the module.
 * The module returns the view model, and a null result is rejected.
 */
package com.garbevo.features.illness_history.edit.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditEntryModule_ProvideViewModel$garbevoApp_releaseFactory
    implements Factory<EditEntryViewModel> {
  /**
   * Takes the two view model providers in as arguments, because the module method needs finished
   * instances rather than providers.
   */
  private final EditEntryModule module;

  private final Provider<EditReadingEntryViewModel> readingModelProvider;

  private final Provider<EditMedicationEntryViewModel> medicationModelProvider;

  public EditEntryModule_ProvideViewModel$garbevoApp_releaseFactory(
      EditEntryModule module,
      Provider<EditReadingEntryViewModel> readingModelProvider,
      Provider<EditMedicationEntryViewModel> medicationModelProvider) {
    this.module = module;
    this.readingModelProvider = readingModelProvider;
    this.medicationModelProvider = medicationModelProvider;
  }

  @Override
  public EditEntryViewModel get() {
    // Each call asks both providers first, so both view models and everything they inject are
    // built even if the module returns only one of them. The reading provider is evaluated before
    // the medication one, as the argument order dictates.
    return Preconditions.checkNotNull(
        module.provideViewModel$garbevoApp_release(
            readingModelProvider.get(), medicationModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditEntryViewModel> create(
      EditEntryModule module,
      Provider<EditReadingEntryViewModel> readingModelProvider,
      Provider<EditMedicationEntryViewModel> medicationModelProvider) {
    return new EditEntryModule_ProvideViewModel$garbevoApp_releaseFactory(
        module, readingModelProvider, medicationModelProvider);
  }
}
