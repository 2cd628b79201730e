/*
 * Supplies ActivityCallbackManager through its single enum constant. Each get builds a new
 * manager, which registers another lifecycle observer.
 */
package com.garbevo.activities.state;

import dagger.internal.Factory;

public enum ActivityCallbackManager_Factory implements Factory<ActivityCallbackManager> {
  INSTANCE;

  @Override
  public ActivityCallbackManager get() {
    return new ActivityCallbackManager();
  }

  public static Factory<ActivityCallbackManager> create() {
    return INSTANCE;
  }
}
