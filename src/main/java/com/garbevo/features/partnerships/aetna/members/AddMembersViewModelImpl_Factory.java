/*
 * Builds AddMembersViewModelImpl with its no-argument constructor, then runs the members injector
 * over it, so the returned object already has its injected fields set.
 */
package com.garbevo.features.partnerships.aetna.members;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AddMembersViewModelImpl_Factory implements Factory<AddMembersViewModelImpl> {
  private final MembersInjector<AddMembersViewModelImpl> addMembersViewModelImplMembersInjector;

  public AddMembersViewModelImpl_Factory(MembersInjector<AddMembersViewModelImpl> addMembersViewModelImplMembersInjector) {
    this.addMembersViewModelImplMembersInjector = addMembersViewModelImplMembersInjector;
  }

  @Override
  public AddMembersViewModelImpl get() {
    // MembersInjectors.injectMembers runs the injector on the new instance and returns that same
    // instance, which lets construction and injection happen in one expression.
    return MembersInjectors.injectMembers(
        addMembersViewModelImplMembersInjector, new AddMembersViewModelImpl());
  }

  public static Factory<AddMembersViewModelImpl> create(MembersInjector<AddMembersViewModelImpl> addMembersViewModelImplMembersInjector) {
    return new AddMembersViewModelImpl_Factory(addMembersViewModelImplMembersInjector);
  }
}
