/*
 * Room DAO for the info table: it inserts group details, replacing on key conflict, and looks a
 * group up by id.
 */
package com.garbevo.data.room.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.garbevo.data.room.entities.GroupEntity

import java.util.UUID

@Dao
interface GroupsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGroup(group: GroupEntity): Long

    /**
     * LIMIT 1 returns the first substring match, or null if none.
     */
    @Query("SELECT * FROM info WHERE group_id like '%'||:groupId||'%' LIMIT 1")
    fun getGroup(groupId: UUID): GroupEntity?
}
