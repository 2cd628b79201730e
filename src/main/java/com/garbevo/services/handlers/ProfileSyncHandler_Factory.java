/*
 * Builds ProfileSyncHandler instances for Dagger: every get() constructs a new handler with its
 * no-argument constructor, hands it to the stored members injector to fill its injected fields,
 * and returns that same instance, so no handler is shared between calls.
 */
package com.garbevo.services.handlers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProfileSyncHandler_Factory implements Factory<ProfileSyncHandler> {
  private final MembersInjector<ProfileSyncHandler> profileSyncHandlerMembersInjector;

  public ProfileSyncHandler_Factory(MembersInjector<ProfileSyncHandler> profileSyncHandlerMembersInjector) {
    this.profileSyncHandlerMembersInjector = profileSyncHandlerMembersInjector;
  }

  @Override
  public ProfileSyncHandler get() {
    return MembersInjectors.injectMembers(profileSyncHandlerMembersInjector, new ProfileSyncHandler());
  }

  public static Factory<ProfileSyncHandler> create(MembersInjector<ProfileSyncHandler> profileSyncHandlerMembersInjector) {
    return new ProfileSyncHandler_Factory(profileSyncHandlerMembersInjector);
  }
}
