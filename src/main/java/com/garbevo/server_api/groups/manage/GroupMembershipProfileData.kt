/*
 * Group-management profile data where every field, profileId included, defaults to null.
 */
package com.garbevo.server_api.groups.manage

class GroupMembershipProfileData(
    val name: String? = null,
    val birthday: String? = null,
    val gender: String? = null,
    val profileId: String? = null
)
