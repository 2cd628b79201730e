/*
 * Signup flow types a group can use, with a lenient lookup from the raw string in the group
 * metadata.
 */
package com.garbevo.server_api.groups.join

enum class GroupJoinType {
    NONE,
    FLUENCY_FULL,
    FLUENCY_LIMITED;

    companion object {
        /**
         * Matches enum names exactly and case-sensitively; null or any unknown string falls back
         * to NONE, so unlike valueOf this never throws.
         */
        fun valueById(id: String?): GroupJoinType {
            return if(id == FLUENCY_FULL.name) FLUENCY_FULL
            else if(id == FLUENCY_LIMITED.name) FLUENCY_LIMITED
            else if(id == NONE.name) NONE
            else NONE
        }
    }
}
