/*
 * Room DAO for the events table: it inserts events, updates a row's server_id, skip flag or sync
 * state by _id, and lists the rows still to send.
 */
package com.garbevo.data.room.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.garbevo.data.entries.SyncState
import com.garbevo.data.room.entities.MasterEventEntity

@Dao
interface MasterEventsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(event: MasterEventEntity): Long

    @Query("UPDATE events SET server_id = :serverId WHERE _id = :entryId")
    fun updateServerId(entryId: Long, serverId: String?)

    @Query("UPDATE events SET flag_skip_sync = :skipSync WHERE _id = :entryId")
    fun updateSkipSync(entryId: Long, skipSync: Boolean)

    @Query("UPDATE events SET sync_state = :syncState, sync_date = :syncDate WHERE _id = :entryId")
    fun updateSyncState(entryId: Long, syncState: SyncState, syncDate: Long)

    /**
     * A row is returned only when its sync_state is not excluded (by default, anything but SYNCED)
     * and flag_skip_sync is NULL or 0. A NULL sync_state fails the NOT IN test, so such rows are
     * not returned.
     */
    @Query("SELECT * FROM events WHERE sync_state not in (:excludedSyncStates) " +
            "AND (flag_skip_sync is null OR flag_skip_sync = 0)")
    fun getEventsToSend(excludedSyncStates: Array<SyncState> = arrayOf(SyncState.SYNCED)): List<MasterEventEntity>
}
