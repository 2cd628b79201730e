/*
 * Reads, inserts and bulk-deletes reminder replies, each tied to a medication entry through
 * entry_id.
 */
package com.garbevo.data.room.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.garbevo.data.room.entities.MedicationReminderReplyEntity

@Dao
interface MedicationReminderReplyDao {

    @Query("SELECT * FROM replies WHERE entry_id = :entryId")
    fun getReplies(entryId: Long) : List<MedicationReminderReplyEntity>

    /**
     * Matches the trigger time exactly, so a reply is found only for the precise timestamp it was
     * stored with; otherwise the result is null.
     */
    @Query("SELECT * FROM replies WHERE entry_id = :entryId AND trigger_timestamp = :timestamp LIMIT 1")
    fun getReply(entryId: Long, timestamp: Long): MedicationReminderReplyEntity?

    @Query("DELETE FROM replies WHERE entry_id in (:entryIds)")
    fun deleteByEntryId(entryIds: Array<Long>)

    /**
     * REPLACE overwrites any row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(reply: MedicationReminderReplyEntity): Long
}
