/*
 * Stores weight-range rows per profile and fetches the latest one.
 */
package com.garbevo.data.room.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.garbevo.data.room.entities.UserProfileWeightEntity

@Dao
interface ProfileWeightRangeDao {

    /**
     * REPLACE overwrites any row with the same _id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWeightRange(value: UserProfileWeightEntity): Long

    /**
     * Picks the newest row by created, and returns null when the profile has no weight rows.
     */
    @Query("SELECT * FROM weights WHERE profile_id = :profileId ORDER BY created DESC LIMIT 1")
    fun getRecentWeightEntryFor(profileId: Long) : UserProfileWeightEntity?
}
