/*
 * Kinds of authorization failure published to monitors; only TOKEN_EXPIRED exists.
 */
package com.garbevo.auth

enum class AuthorizationError {
    TOKEN_EXPIRED
}
