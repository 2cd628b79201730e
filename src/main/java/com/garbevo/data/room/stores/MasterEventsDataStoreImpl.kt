/*
 * Stores master events in a Room database and reads back the events the DAO returns as due to
 * send, converting between MasterEvent and MasterEventEntity. Timestamps are held as Double in the
 * entity and as Long in the entry. The parameters map is stored as a JSON string through the
 * injected Gson. The update methods each change one column of an existing row, found by its local
 * entry id.
 */
package com.garbevo.data.room.stores

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garbevo.data.MasterEventsDataStore
import com.garbevo.data.entries.MasterEvent
import com.garbevo.data.entries.SyncState
import com.garbevo.data.room.db.MasterEventsDatabase
import com.garbevo.data.room.entities.MasterEventEntity

import javax.inject.Inject

class MasterEventsDataStoreImpl @Inject constructor(private val database: MasterEventsDatabase, private val gson: Gson) : MasterEventsDataStore {
    override fun createMasterEvent(masterEvent: MasterEvent) =
        database.events().insert(toEntity(masterEvent))

    override fun updateEventSyncState(entryId: Long, syncState: SyncState, syncDate: Long) =
        database.events().updateSyncState(entryId, syncState, syncDate)

    override fun updateEventSkipSync(entryId: Long, skipSync: Boolean) {
        database.events().updateSkipSync(entryId, skipSync)
    }

    override fun getEventsToSend(): List<MasterEvent> =
        database.events().getEventsToSend().map { toEntry(it) }

    override fun updateEventServerId(entryId: Long, serverId: String?) =
        database.events().updateServerId(entryId, serverId)

    /**
     * An id of 0 marks a new event and is written as null. Null parameters stay null rather than
     * becoming the JSON text null. skipSync is always written as false.
     */
    private fun toEntity(masterEvent: MasterEvent) =
        MasterEventEntity(
            id = if (masterEvent.id != 0L) masterEvent.id else null,
            event = masterEvent.event,
            profileId = masterEvent.profileId,
            deviceId = masterEvent.deviceId,
            latitude = masterEvent.latitude,
            longitude = masterEvent.longitude,
            userTimestamp = masterEvent.userTimestamp.toDouble(),
            parameters = if (masterEvent.parameters != null) gson.toJson(masterEvent.parameters) else null,
            serverId = masterEvent.serverId,
            syncState = masterEvent.syncState,
            syncDate = masterEvent.syncTimestamp.toDouble(),
            skipSync = false
        )

    private fun toEntry(entity: MasterEventEntity) =
        with(entity) {
            MasterEvent().apply {
                // id and profileId must be non-null, or the !! throws.
                id = entity.id!!
                profileId = entity.profileId!!
                deviceId = entity.deviceId
                event = entity.event
                latitude = entity.latitude
                longitude = entity.longitude
                serverId = entity.serverId
                syncState = entity.syncState
                // The Double columns are truncated by toLong, so 1.5E12 becomes 1500000000000; a
                // missing value becomes 0.
                syncTimestamp = entity.syncDate?.toLong() ?: 0L
                userTimestamp = entity.userTimestamp?.toLong() ?: 0L
                // Null or blank parameters give null. Otherwise the JSON is parsed as Map<String,
                // Any?> through a TypeToken so the generic type survives erasure, and Gson returns
                // numeric values in such a map as Double.
                parameters = if (entity.parameters.isNullOrBlank()) null else
                    gson.fromJson<Map<String, Any?>>(
                        entity.parameters, object: TypeToken<Map<String, Any?>>(){}.type)
            }
        }
}
