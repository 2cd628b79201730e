/*
 * Group metadata as Gson reads it, with the signup flow kept as a raw string and exposed as a
 * typed join flow.
 */
package com.garbevo.server_api.groups.join

import com.google.gson.annotations.SerializedName

data class GroupMeta(
    @SerializedName("groupId") val groupId: String,
    @SerializedName("programId") val programId: String? = null,
    @SerializedName("signupFlow") val joinType: String? = null,
    val branding: GroupBranding? = null,
    val name: String,
    val address: String? = null,
    val place: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val roles: List<Role>? = null
) {
    /**
     * Recomputed on each access; for example "FLUENCY_LIMITED" gives FLUENCY_LIMITED, while null
     * or "fluency_full" gives NONE.
     */
    val joinFlowType: GroupJoinType get() = GroupJoinType.valueById(joinType)
}
