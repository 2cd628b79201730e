/*
 * Profile record requiring only profileId; membership and personal fields default to null.
 */
package com.garbevo.server_api.groups.join

data class JoinGroupResponseProfileData(
    val profileId: String,
    val membershipId: String? = null,
    val name: String? = null,
    val birthday: String? = null,
    val gender: String? = null,
)
