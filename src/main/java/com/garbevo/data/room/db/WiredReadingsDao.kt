/*
 * Room DAO for the unsent_readings table and its subreadings, each of which points back to a
 * reading through reading_id.
 */
package com.garbevo.data.room.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.garbevo.data.room.entities.WiredReadingEntity
import com.garbevo.data.room.entities.WiredSubreadingEntity

@Dao
interface WiredReadingsDao {
    /**
     * Returns the first row for the entry, or null when none is stored.
     */
    @Query("SELECT * FROM unsent_readings WHERE entry_id = :entryId LIMIT 1")
    fun getReadingByEntryId(entryId: Long): WiredReadingEntity?

    @Query("SELECT * FROM unsent_readings WHERE _id = :id LIMIT 1")
    fun getReadingById(id: Long): WiredReadingEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(reading: WiredReadingEntity): Long

    /**
     * Overload for subreadings: a conflicting row is replaced and its row id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(subreading: WiredSubreadingEntity): Long

    /**
     * Returns an empty list when the reading has no subreadings.
     */
    @Query("SELECT * FROM subreadings WHERE reading_id = :readingId")
    fun getSubreadingsForReadingId(readingId: Long): List<WiredSubreadingEntity>
}
