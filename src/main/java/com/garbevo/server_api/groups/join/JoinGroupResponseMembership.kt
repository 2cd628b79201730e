/*
 * Links one group member id to one profile id.
 */
package com.garbevo.server_api.groups.join

data class JoinGroupResponseMembership(
    val groupMemberId: String,
    val profileId: String
)
