package com.garbevo.auth

import rx.Observable

/**
 * Used as semantic interface for monitoring authorization state.
 */
interface AuthorizationStateMonitor {

    /**
     * @see AuthorizationError
     */
    fun errorState(): Observable<AuthorizationError>

}
