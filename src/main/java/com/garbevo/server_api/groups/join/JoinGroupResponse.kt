/*
 * Holds a group-join result: profile records plus membership-to-profile pairings.
 */
package com.garbevo.server_api.groups.join

data class JoinGroupResponse(
    val profiles: List<JoinGroupResponseProfileData>,
    val memberships: List<JoinGroupResponseMembership>
)
