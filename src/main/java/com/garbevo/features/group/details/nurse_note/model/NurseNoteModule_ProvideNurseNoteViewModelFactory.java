/*
 * Turns NurseNoteViewModelImpl into the NurseNoteViewModel binding: get asks implProvider for an
 * implementation, passes it through the module's provide method and returns the result. No
 * instance is cached here, so each call repeats both steps.
 */
package com.garbevo.features.group.details.nurse_note.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands the module the implementation from implProvider and returns it as NurseNoteViewModel;
 * unscoped, so each get() builds a new view model.
 */
public final class NurseNoteModule_ProvideNurseNoteViewModelFactory
    implements Factory<NurseNoteViewModel> {
  private final NurseNoteModule module;

  private final Provider<NurseNoteViewModelImpl> implProvider;

  public NurseNoteModule_ProvideNurseNoteViewModelFactory(
      NurseNoteModule module, Provider<NurseNoteViewModelImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NurseNoteViewModel get() {
    // If provideNurseNoteViewModel returns null, this throws a NullPointerException with the
    // message below, so the null never reaches the caller.
    return Preconditions.checkNotNull(
        module.provideNurseNoteViewModel(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NurseNoteViewModel> create(
      NurseNoteModule module, Provider<NurseNoteViewModelImpl> implProvider) {
    return new NurseNoteModule_ProvideNurseNoteViewModelFactory(module, implProvider);
  }
}
