/*
 * Creates RequestAuthorizerImpl objects with the no-argument constructor and then lets the members
 * injector fill their fields, so the instance returned by get() is already injected.
 * RequestAuthorizerImpl_MembersInjector is such an injector and sets prefs.
 */
package com.garbevo.auth;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RequestAuthorizerImpl_Factory implements Factory<RequestAuthorizerImpl> {
  private final MembersInjector<RequestAuthorizerImpl> requestAuthorizerImplMembersInjector;

  public RequestAuthorizerImpl_Factory(
      MembersInjector<RequestAuthorizerImpl> requestAuthorizerImplMembersInjector) {
    this.requestAuthorizerImplMembersInjector = requestAuthorizerImplMembersInjector;
  }

  @Override
  public RequestAuthorizerImpl get() {
    // Returns the same new instance after injection, so each get() builds a fresh object.
    return MembersInjectors.injectMembers(
        requestAuthorizerImplMembersInjector, new RequestAuthorizerImpl());
  }

  public static Factory<RequestAuthorizerImpl> create(
      MembersInjector<RequestAuthorizerImpl> requestAuthorizerImplMembersInjector) {
    return new RequestAuthorizerImpl_Factory(requestAuthorizerImplMembersInjector);
  }
}
