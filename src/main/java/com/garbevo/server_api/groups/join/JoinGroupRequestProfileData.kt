/*
 * One profile inside a join request; every field is nullable and defaults to null, and roles is a
 * plain list of strings.
 */
package com.garbevo.server_api.groups.join

data class JoinGroupRequestProfileData(
    val profileId: String? = null,
    val name: String? = null,
    val birthday: String? = null,
    val gender: String? = null,
    val roles: List<String>? = null
)
