/*
 * Dagger factory for DataCache: each get call builds a new instance with the no-argument
 * constructor, then has the members injector fill its context and gson fields.
 */
package com.garbevo.features.sponsor.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DataCache_Factory implements Factory<DataCache> {
  private final MembersInjector<DataCache> dataCacheMembersInjector;

  public DataCache_Factory(MembersInjector<DataCache> dataCacheMembersInjector) {
    this.dataCacheMembersInjector = dataCacheMembersInjector;
  }

  @Override
  public DataCache get() {
    // injectMembers returns the same instance it was given, now populated.
    return MembersInjectors.injectMembers(
        dataCacheMembersInjector, new DataCache());
  }

  public static Factory<DataCache> create(MembersInjector<DataCache> dataCacheMembersInjector) {
    return new DataCache_Factory(dataCacheMembersInjector);
  }
}
