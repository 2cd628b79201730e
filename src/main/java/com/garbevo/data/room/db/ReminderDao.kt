/*
 * Room DAO for reminder rows in the entries table, which fetches, inserts and deletes them by
 * profile or by row id.
 */
package com.garbevo.data.room.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.garbevo.data.room.entities.ReminderEntity

@Dao
interface ReminderDao {

    @Query("SELECT * FROM entries WHERE profile_id in (:profileId)")
    fun getReminders(profileId: Array<Long>): List<ReminderEntity>

    /**
     * A row with the same key is replaced, and the return value is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(reminder: ReminderEntity): Long

    @Query("SELECT * FROM entries WHERE _id = :entryId LIMIT 1")
    fun getReminder(entryId: Long): ReminderEntity?

    @Query("DELETE FROM entries WHERE profile_id in (:profileIds)")
    fun deleteReminders(profileIds: Array<Long>)


}
