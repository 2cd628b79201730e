package com.garbevo.auth

/**
 * Used as semantic interface for publishing authorization state.
 */
interface AuthorizationStatePublisher {

    /**
     * Broadcasts the error to every current subscriber of errorState().
     */
    fun publishErrorState(error: AuthorizationError)

}
