/*
 * Holds the user returned by /auth, with both numeric and string identifiers.
 */
package com.garbevo.server_api.auth

data class User(val id: Long, val name: String, val email: String, val uuid: String)
