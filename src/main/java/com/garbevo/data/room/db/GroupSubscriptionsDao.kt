/*
 * Room DAO over the subscriptions table, where each row ties a group_id to a local_profile_id with
 * a membership_id, program_name and sysnc_state. Most reads hide rows in DELETE or DELETING state
 * through a defaulted excludedSyncStates array. getSubscriptionsToLeave returns exactly those
 * rows, so setting a row to DELETE moves it out of the ordinary reads and into the leave list.
 * Group and program filters wrap the bound value in % for LIKE, so they match it anywhere inside
 * the column.
 */
package com.garbevo.data.room.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.garbevo.data.entries.SyncState
import com.garbevo.data.room.entities.GroupSubscriptionEntity

import java.util.UUID

@Dao
interface GroupSubscriptionsDao {
    /**
     * REPLACE deletes any row that clashes on a unique key, such as the _id primary key, before
     * inserting. The returned Long is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(subscription: GroupSubscriptionEntity): Long

    @Query("SELECT * FROM subscriptions WHERE sysnc_state in (:syncStates)")
    fun getSubscriptionsToLeave(
        syncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)
    ): List<GroupSubscriptionEntity>

    /**
     * Every NOT IN filter also drops rows whose sysnc_state is NULL, because NULL NOT IN (...) is
     * not true in SQL.
     */
    @Query("SELECT * FROM subscriptions WHERE group_id like '%'||:groupId||'%' AND sysnc_state not in (:excludedSyncStates)")
    fun getGroupSubscriptions(groupId: UUID, excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)): List<GroupSubscriptionEntity>

    /**
     * An empty membership_id string is treated the same as NULL here, so both unset and blanked
     * values are returned.
     */
    @Query("SELECT * FROM subscriptions WHERE ((membership_id is null OR membership_id = '') " +
            "AND" +
            " sysnc_state" +
            " not in (:excludedSyncStates))")
    fun getSubscriptionsWithoutMembershipId(excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)): List<GroupSubscriptionEntity>

    /**
     * Removes rows outright whatever their sysnc_state, so they no longer appear in any read,
     * including getSubscriptionsToLeave.
     */
    @Query("DELETE FROM subscriptions WHERE group_id like '%'||:groupId||'%' AND local_profile_id = :profileId")
    fun deleteById(groupId: UUID, profileId: Long)

    @Query("SELECT * FROM subscriptions WHERE group_id like '%'||:groupId||'%' AND local_profile_id in (:profileIds) AND sysnc_state not in (:excludedSyncStates)")
    fun getGroupSubscriptionsByProfileId(groupId: UUID, profileIds: Array<Long>, excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)): List<GroupSubscriptionEntity>

    @Query("SELECT * FROM subscriptions WHERE local_profile_id in (:profileIds) AND sysnc_state not in (:excludedSyncStates)")
    fun getGroupSubscriptionsByProfileId(profileIds: Array<Long>, excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)): List<GroupSubscriptionEntity>

    /**
     * Here type is matched inside program_name, not group_id; for example, a type of "run" also
     * matches "rerun".
     */
    @Query("SELECT * FROM subscriptions WHERE program_name like '%'||:type||'%' AND local_profile_id in (:profileIds) AND sysnc_state not in (:excludedSyncStates)")
    fun getGroupSubscriptionsByProfileId(type: String, profileIds: Array<Long>, excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)): List<GroupSubscriptionEntity>

    @Delete
    fun delete(subscription: GroupSubscriptionEntity)

    @Query("DELETE FROM subscriptions WHERE local_profile_id = :profileId")
    fun deleteSubscriptionsForProfile(profileId: Long)

    @Query("SELECT * FROM subscriptions WHERE sysnc_state not in (:excludedSyncStates)")
    fun getSubscriptions(excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)): List<GroupSubscriptionEntity>

    /**
     * The getSubscriptionCount overloads use the same default exclusion as the list queries, so
     * each count equals the size of the matching list.
     */
    @Query("SELECT count(*) FROM subscriptions WHERE group_id like '%'||:groupId||'%' AND sysnc_state not in (:excludedSyncStates)")
    fun getSubscriptionCount(groupId: UUID, excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)): Int

    @Query("SELECT count(*) FROM subscriptions WHERE local_profile_id = :profileId AND sysnc_state not in (:excludedSyncStates)")
    fun getSubscriptionCount(profileId: Long, excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)): Int

    @Query("SELECT count(*) FROM subscriptions WHERE sysnc_state not in (:excludedSyncStates)")
    fun getSubscriptionCount(excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)): Int

    /**
     * Moves every row, including DELETE and DELETING ones, from one profile to the other; equal
     * ids change nothing.
     */
    @Query("UPDATE subscriptions SET local_profile_id = :toProfileId WHERE local_profile_id = :fromProfileId")
    fun assignSubscriptions(fromProfileId: Long, toProfileId: Long)

    @Query("SELECT * FROM subscriptions WHERE sysnc_state not in (:excludedSyncStates)")
    fun getGroupSubscriptions(excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)): List<GroupSubscriptionEntity>
}
