/*
 * Relays authorization errors from publishers to subscribers through one PublishSubject.
 */
package com.garbevo.auth

import rx.Observable
import rx.subjects.PublishSubject

class AuthorizationMonitorImpl : AuthorizationStateMonitor, AuthorizationStatePublisher {

    /**
     * A PublishSubject does not replay, so subscribers receive only errors published after they
     * subscribe.
     */
    private val error: PublishSubject<AuthorizationError> = PublishSubject.create()

    override fun errorState(): Observable<AuthorizationError> {
        return error
    }

    override fun publishErrorState(error: AuthorizationError) {
        this.error.onNext(error)
    }

}
