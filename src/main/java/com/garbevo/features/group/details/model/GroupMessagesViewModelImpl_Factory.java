/*
 * Creates GroupMessagesViewModelImpl objects for Dagger: get() builds a new instance with the
 * no-argument constructor and passes it through the stored members injector, which fills its
 * fields before the instance is returned.
 */
package com.garbevo.features.group.details.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GroupMessagesViewModelImpl_Factory implements Factory<GroupMessagesViewModelImpl> {
  private final MembersInjector<GroupMessagesViewModelImpl> groupMessagesViewModelImplMembersInjector;

  public GroupMessagesViewModelImpl_Factory(MembersInjector<GroupMessagesViewModelImpl> groupMessagesViewModelImplMembersInjector) {  
    this.groupMessagesViewModelImplMembersInjector = groupMessagesViewModelImplMembersInjector;
  }

  @Override
  public GroupMessagesViewModelImpl get() {  
    return MembersInjectors.injectMembers(groupMessagesViewModelImplMembersInjector, new GroupMessagesViewModelImpl());
  }

  /**
   * Static entry point that only wraps the given injector in a new factory.
   */
  public static Factory<GroupMessagesViewModelImpl> create(MembersInjector<GroupMessagesViewModelImpl> groupMessagesViewModelImplMembersInjector) {  
    return new GroupMessagesViewModelImpl_Factory(groupMessagesViewModelImplMembersInjector);
  }
}
