/*
 * Reads and writes group_stats rows; getStats returns the first row whose group_id contains the
 * UUID's string form, or null when none matches, and insert replaces rows with a conflicting key.
 */
package com.garbevo.data.room.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.garbevo.data.room.entities.GroupStatsEntity
import java.util.UUID

@Dao
interface GroupStatsDao {
    @Query("SELECT * FROM group_stats WHERE group_id like '%'||:groupId||'%' LIMIT 1")
    fun getStats(groupId: UUID): GroupStatsEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(stats: GroupStatsEntity): Long
}
