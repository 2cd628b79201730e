package com.garbevo.auth

import com.squareup.okhttp.Request

/**
 * Allows to authorizes requests for using in stream based HTTP interface.
 */
interface RequestAuthorizer {

    /**
     * Authorizes request, i.e. adds authorization token.
     *
     * @param request to be authorized.
     *
     * @return authorized request.
     */
    fun authorize(request: Request): Request

    /**
     * Store the current authorization token
     */
    fun setAuthorizationToken(token: String?)

    /**
     * Shows if the user is currently authorized
     */
    fun isAuthorized(): Boolean
}
