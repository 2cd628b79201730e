/*
 * Builds GroupFeedViewModelImpl instances for Dagger by calling the no-argument constructor and
 * then handing the new object to a members injector that fills its fields.
 */
package com.garbevo.features.group.details.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GroupFeedViewModelImpl_Factory implements Factory<GroupFeedViewModelImpl> {
  private final MembersInjector<GroupFeedViewModelImpl> groupFeedViewModelImplMembersInjector;

  public GroupFeedViewModelImpl_Factory(MembersInjector<GroupFeedViewModelImpl> groupFeedViewModelImplMembersInjector) {  
    this.groupFeedViewModelImplMembersInjector = groupFeedViewModelImplMembersInjector;
  }

  @Override
  public GroupFeedViewModelImpl get() {  
    // Each call creates a new instance, and its injected fields are assigned before the instance
    // is returned.
    return MembersInjectors.injectMembers(groupFeedViewModelImplMembersInjector, new GroupFeedViewModelImpl());
  }

  public static Factory<GroupFeedViewModelImpl> create(MembersInjector<GroupFeedViewModelImpl> groupFeedViewModelImplMembersInjector) {  
    return new GroupFeedViewModelImpl_Factory(groupFeedViewModelImplMembersInjector);
  }
}
