/*
 * Supplies AddMembersViewModel by taking an AddMembersViewModelImpl from its provider and passing
 * it through the module's provideAddMembersViewModel method. Each get() repeats both steps and
 * caches nothing.
 */
package com.garbevo.features.partnerships.aetna.members;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddMembersModule_ProvideAddMembersViewModelFactory implements Factory<AddMembersViewModel> {
  private final AddMembersModule module;
  private final Provider<AddMembersViewModelImpl> viewModelImplProvider;

  public AddMembersModule_ProvideAddMembersViewModelFactory(AddMembersModule module, Provider<AddMembersViewModelImpl> viewModelImplProvider) {
    this.module = module;
    this.viewModelImplProvider = viewModelImplProvider;
  }

  @Override
  public AddMembersViewModel get() {
    // checkNotNull turns a null from the module method into a NullPointerException with this
    // message, since the binding is not marked nullable.
    return Preconditions.checkNotNull(
            module.provideAddMembersViewModel(viewModelImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddMembersViewModel> create(AddMembersModule module, Provider<AddMembersViewModelImpl> viewModelImplProvider) {
    return new AddMembersModule_ProvideAddMembersViewModelFactory(module, viewModelImplProvider);
  }
}
