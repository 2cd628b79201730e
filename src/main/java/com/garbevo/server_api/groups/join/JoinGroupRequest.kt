/*
 * Request body that joins a device to a group, carrying one entry per profile being added.
 */
package com.garbevo.server_api.groups.join

import java.util.UUID

data class JoinGroupRequest(
    val groupId: UUID,
    val deviceId: UUID,
    val profiles: List<JoinGroupRequestProfileData>
)
