/*
 * Creates IllnessDetailManager instances with the no-argument constructor and then injects the API
 * field through the members injector. The manager is usable only after get() returns, and each
 * call produces a separate instance.
 */
package com.garbevo.features.illness_history.edit.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class IllnessDetailManager_Factory implements Factory<IllnessDetailManager> {
  private final MembersInjector<IllnessDetailManager> illnessDetailManagerMembersInjector;

  public IllnessDetailManager_Factory(
      MembersInjector<IllnessDetailManager> illnessDetailManagerMembersInjector) {
    this.illnessDetailManagerMembersInjector = illnessDetailManagerMembersInjector;
  }

  @Override
  public IllnessDetailManager get() {
    // Construction and injection happen in this order, so the constructor sees api as unset.
    return MembersInjectors.injectMembers(
        illnessDetailManagerMembersInjector, new IllnessDetailManager());
  }

  public static Factory<IllnessDetailManager> create(
      MembersInjector<IllnessDetailManager> illnessDetailManagerMembersInjector) {
    return new IllnessDetailManager_Factory(illnessDetailManagerMembersInjector);
  }
}
