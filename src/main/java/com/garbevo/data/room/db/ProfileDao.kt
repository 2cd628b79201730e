/*
 * Reads and changes rows in the profiles table. The "active" and count queries treat profiles
 * marked DELETE or DELETING as gone, taking those states as a default exclusion list. getProfiles
 * and the id lookup still return such profiles.
 */
package com.garbevo.data.room.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.garbevo.data.entries.SyncState
import com.garbevo.data.room.entities.UserProfileEntity
import com.garbevo.server_api.profile_v2.Gender

@Dao
interface ProfileDao {

    @Query("SELECT * FROM profiles")
    fun getProfiles(): List<UserProfileEntity>

    @Query("SELECT * FROM profiles WHERE _id = :id")
    fun getProfileById(id: Long): UserProfileEntity?

    @Query("SELECT * FROM profiles WHERE server_id like '%'||:serverId||'%'")
    fun getProfileByServerId(serverId: String): UserProfileEntity?

    @Query("SELECT * FROM profiles WHERE sync_state not in (:excludedSyncStates)")
    fun getActiveProfiles(excludedSyncStates : Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)) : List<UserProfileEntity>

    /**
     * Because the first parameter has a default, callers relying on it must pass ids by name.
     */
    @Query("SELECT * FROM profiles WHERE sync_state not in (:excludedSyncStates) AND _id in (:ids)")
    fun getActiveProfiles(excludedSyncStates : Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING), ids : Array<Long>) : List<UserProfileEntity>

    /**
     * _id is the primary key, so the result is 0 or 1 and works as a check that a profile exists
     * and is not being deleted.
     */
    @Query("SELECT count(_id) FROM profiles WHERE _id = :id AND sync_state not in (:excludedSyncStates)")
    fun getProfileCount(id: Long, excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)): Int

    @Query("SELECT COUNT(_id) FROM profiles WHERE sync_state not in (:excludedSyncStates)")
    fun getActiveProfilesCount(excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)): Int

    /**
     * With no conflict strategy, an insert that clashes with an existing _id fails with an
     * exception.
     */
    @Insert
    fun insertProfile(profile: UserProfileEntity): Long

    @Query("UPDATE profiles SET flag_skip_sync = :skipSync WHERE _id = :profileId")
    fun updateProfileSkipSync(profileId: Long, skipSync: Boolean)

    /**
     * gender is written into the male column through GenderTypeConverter.
     */
    @Query("UPDATE profiles SET name = :name, dob = :dobTimestamp, male = :gender, icon_name = :iconName WHERE _id = :profileId")
    fun updateProfile(profileId: Long, name: String?, dobTimestamp: Long, gender: Gender?, iconName: String?)

    @Query("UPDATE profiles SET server_id = :serverProfileId WHERE _id = :profileId")
    fun updateProfileServerId(profileId: Long, serverProfileId: String)

    @Query("UPDATE profiles SET sync_state = :syncState, sync_date = :syncDate WHERE _id = :profileId")
    fun updateSyncState(profileId: Long, syncState: SyncState, syncDate: Long)

    @Query("DELETE FROM profiles WHERE _id = :profileId")
    fun deleteProfile(profileId: Long)

    /**
     * Matches the row by primary key and returns how many rows changed, which is 0 when none
     * match.
     */
    @Update
    fun update(profile: UserProfileEntity): Int
}
