/*
 * Describes a group found by a search: its name, UUID, place and an optional programId.
 */
package com.garbevo.features.group.search.model

import java.util.UUID

data class FoundGroup(val name: String, val groupId: UUID, val place: String , val programId: String?) {
    /**
     * Returns true only when another is non-null and all four properties are equal.
     */
    fun equals(another: FoundGroup?) = another != null
                    && name == another.name
                    && groupId == another.groupId
                    && place == another.place
                    && programId == another.programId
}
