/*
 * Sorts user profiles by dobTimestamp in ascending order; compareValues places a null timestamp
 * before any non-null one.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.user_profiles.UserProfileV2

import java.util.Comparator

import kotlin.comparisons.compareValues

class JoinAsStaff2SortedBy1 : Comparator<UserProfileV2> {

    override fun compare(a: UserProfileV2, b: UserProfileV2) = compareValues(a.dobTimestamp, b.dobTimestamp)
}
