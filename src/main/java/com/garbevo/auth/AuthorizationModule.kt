/*
 * Wires the authorization classes into Dagger. One AuthorizationMonitorImpl singleton is bound to
 * both the monitor and the publisher interfaces, so errors published through one reach subscribers
 * of the other.
 */
package com.garbevo.auth

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AuthorizationModule {

    /**
     * Unscoped, but RequestAuthorizerImpl keeps its token in SharedPreferences, so separate
     * instances see the same state.
     */
    @Provides
    fun provideRequestAuthorizer(impl: RequestAuthorizerImpl): RequestAuthorizer {
        return impl
    }

    @Singleton
    @Provides
    fun provideAuthorizationMonitorImpl(): AuthorizationMonitorImpl {
        return AuthorizationMonitorImpl()
    }

    @Provides
    fun provideAuthorizationMonitor(impl: AuthorizationMonitorImpl): AuthorizationStateMonitor {
        return impl
    }

    @Provides
    fun provideAuthorizationStatePublisher(impl: AuthorizationMonitorImpl): AuthorizationStatePublisher {
        return impl
    }

}
