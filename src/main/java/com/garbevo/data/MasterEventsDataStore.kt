/*
 * Creates master events, lists the ones to send, and updates their sync state, server id and
 * skip-sync flag.
 */
package com.garbevo.data

import com.garbevo.data.entries.MasterEvent
import com.garbevo.data.entries.SyncState

interface MasterEventsDataStore {
    fun createMasterEvent(masterEvent: MasterEvent): Long

    fun getEventsToSend(): List<MasterEvent>

    /**
     * The default syncDate is evaluated at each call, so callers that omit it record the current
     * time.
     */
    fun updateEventSyncState(entryId: Long, syncState: SyncState, syncDate: Long = System.currentTimeMillis())

    fun updateEventServerId(entryId: Long, serverId: String?)

    fun updateEventSkipSync(entryId: Long, skipSync: Boolean)
}
