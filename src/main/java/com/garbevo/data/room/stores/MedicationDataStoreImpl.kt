/*
 * Moves medication, reminder-reply and dosage records between the domain entry classes and the
 * database entities, which it reaches through the medications(), replies() and dosages() accessors
 * of MedicationDatabase. Each public method converts records with the private toEntry/toEntity
 * extensions at the bottom, so all field mapping lives in one place. Replies and dosages point at
 * a medication by its id. Deleting medications also deletes replies with the same ids, and the
 * profile-wide delete reads those ids before it removes the medications. New replies get the
 * current time and SyncState.SEND, and reassigned medications get SyncState.UPDATE.
 */
package com.garbevo.data.room.stores

import com.garbevo.data.MedicationDataStore
import com.garbevo.data.entries.MedicationDosageEntry
import com.garbevo.data.entries.MedicationEntry
import com.garbevo.data.entries.MedicationReminderReply
import com.garbevo.data.entries.SyncState
import com.garbevo.data.room.db.MedicationDatabase
import com.garbevo.data.room.entities.MedicationDosageEntity
import com.garbevo.data.room.entities.MedicationEntity
import com.garbevo.data.room.entities.MedicationReminderReplyEntity
import java.util.UUID
import javax.inject.Inject

class MedicationDataStoreImpl @Inject constructor(
    private val medicationDatabase: MedicationDatabase
) : MedicationDataStore {

    override fun getMedicationEntry(entryId: Long): MedicationEntry? =
        medicationDatabase.medications().getMedication(entryId)?.toEntry()

    /**
     * toTypedArray turns the LongArray vararg into an Array<Long> for the DAO call.
     */
    override fun getMedicationEntriesForProfiles(vararg profileId: Long): List<MedicationEntry> =
        medicationDatabase.medications().getMedicationsForProfiles(profileId.toTypedArray())
            .map { it.toEntry() }

    override fun insertMedicationEntry(entry: MedicationEntry): Long =
        medicationDatabase.medications().insert(entry.toEntity())

    override fun getReply(entryId: Long, timestamp: Long): MedicationReminderReply? =
        medicationDatabase.replies().getReply(entryId, timestamp)?.toEntry()

    /**
     * Keys each reply by the reminder trigger time it answered. If two replies share a
     * triggerTimestamp, associateBy keeps the later one in list order: replies A and B both at
     * 1000 give {1000: B}.
     */
    override fun getRepliesByTimestamp(entryId: Long): Map<Long, MedicationReminderReply> =
        medicationDatabase.replies().getReplies(entryId).map { it.toEntry() }
            .associateBy { it.triggerTimestamp }

    /**
     * Builds the reply in memory, inserts it and copies the id returned by insert back onto it, so
     * the caller holds the stored id. The id is still 0 when toEntity runs, so it is written as
     * null. triggerTimestamp is taken from the medication entry's timestamp, while timestamp is
     * the moment of replying.
     */
    override fun insertMedicationReply(entry: MedicationEntry, didTake: Boolean): MedicationReminderReply {
        val reply = MedicationReminderReply().apply {
            entryId = entry.id
            setDidTake(didTake)
            timestamp = System.currentTimeMillis()
            triggerTimestamp = entry.timestamp
            syncState = SyncState.SEND
        }

        reply.id = medicationDatabase.replies().insert(reply.toEntity())
        return reply
    }

    override fun deleteMedicationEntry(vararg entryId: Long) {
        medicationDatabase.medications().deleteById(entryId.toTypedArray())
        medicationDatabase.replies().deleteByEntryId(entryId.toTypedArray())
    }

    override fun deleteMedicationEntriesForProfiles(vararg profileId: Long) {
        // The ids are read before deleteByProfileId runs, because afterwards the same query would
        // find nothing and the replies would be left behind. id!! throws if a returned row has no
        // id.
        val medicationEntryIds = medicationDatabase.medications()
            .getMedicationsForProfiles(profileId.toTypedArray()).map { it.id!! }
        medicationDatabase.medications().deleteByProfileId(profileId.toTypedArray())
        // With no medications for these profiles there are no replies to remove, so the reply
        // delete is skipped.
        if (medicationEntryIds.isEmpty()) return
        medicationDatabase.replies().deleteByEntryId(medicationEntryIds.toTypedArray())
    }

    override fun assignMedicationEntriesToProfile(profileId: Long, vararg medicationEntries: Long) {
        // An empty vararg has nothing to reassign, so both updates are skipped.
        if (medicationEntries.isEmpty()) return
        medicationDatabase.medications().updateProfileId(profileId, medicationEntries.toTypedArray())
        // The same ids are flagged UPDATE, with the current time as the sync date.
        medicationDatabase.medications().updateSyncState(
            SyncState.UPDATE,
            System.currentTimeMillis(),
            medicationEntries.toTypedArray()
        )
    }

    override fun getDosage(medicationEntryId: Long): MedicationDosageEntry? =
        medicationDatabase.dosages().getDosage(medicationEntryId)?.toEntry()

    /**
     * Runs one dosage query per returned medication and stops at the first one that has a dosage.
     * The result is null when nothing matches or no match has a dosage. Which entry counts as
     * first depends on the order getMedicationsForProfile returns.
     */
    override fun getMostRecentDoseSince(
        profileId: Long,
        medicationName: String,
        sinceTimestamp: Long
    ): MedicationDosageEntry? {
        // Returns the dosage of the first matching medication entry that has one
        return medicationDatabase.medications()
            .getMedicationsForProfile(profileId, medicationName, sinceTimestamp)
            .firstNotNullOfOrNull { medicationDatabase.dosages().getDosage(it.id!!)?.toEntry() }
    }

    override fun insertMedicationDosageEntry(entry: MedicationDosageEntry) {
        medicationDatabase.dosages().insert(entry.toEntity())
    }

    /**
     * Unlike assignMedicationEntriesToProfile, this moves entries by profile in a single DAO call
     * and sets no sync state here.
     */
    override fun assignMedicationEntries(fromProfileId: Long, toProfileId: Long) {
        medicationDatabase.medications().assignEntries(fromProfileId, toProfileId)
    }

    override fun getUnsyncedMedicationEntries(profileId: Long): List<MedicationEntry> =
        medicationDatabase.medications().getUnsyncedMedicationEntries(profileId).map { it.toEntry() }

    override fun updateMedicationSyncState(entryId: Long, syncState: SyncState) =
        medicationDatabase.medications().setMedicationSyncState(entryId, syncState)

    override fun updateMedicationSyncState(entryId: Long, syncState: SyncState, serverId: UUID?) =
        medicationDatabase.medications().setMedicationSyncState(entryId, syncState, serverId)

    /**
     * The !! assertions throw NullPointerException if a row lacks id, profileId or any repeat or
     * start column. syncDate is stored as a Double and is truncated back to Long, with null
     * becoming 0: 1500.0 becomes 1500.
     */
    private fun MedicationEntity.toEntry(): MedicationEntry {
        val entry = MedicationEntry()
        entry.id = id!!
        entry.profileId = profileId!!
        entry.name = name
        entry.type = type
        entry.notes = notes
        entry.maxRepeatCount = maxRepeatCount!!
        entry.repeatInterval = repeatInterval!!
        entry.repeatCount = repeatCount!!
        entry.startTimestamp = startTimestamp!!
        entry.setSyncState(syncState, syncDate?.toLong() ?: 0)
        entry.serverId = serverId
        return entry
    }

    /**
     * An id of 0 is written as null, and any other id is kept. syncedTimestamp becomes a Double.
     * Long values up to 2^53 convert exactly, so they read back unchanged through toEntry.
     */
    private fun MedicationEntry.toEntity(): MedicationEntity =
        MedicationEntity(
            id = if (id == 0L) null else id,
            name = name,
            type = type,
            notes = notes,
            startTimestamp = startTimestamp,
            repeatInterval = repeatInterval,
            repeatCount = repeatCount,
            maxRepeatCount = maxRepeatCount,
            profileId = profileId,
            serverId = serverId,
            syncState = syncState,
            syncDate = syncedTimestamp.toDouble()
        )

    /**
     * Only id and entryId are asserted. A missing didTake reads as false and missing timestamps
     * read as 0.
     */
    private fun MedicationReminderReplyEntity.toEntry(): MedicationReminderReply {
        val reply = MedicationReminderReply()
        reply.id = id!!
        reply.setDidTake(didTake ?: false)
        reply.entryId = entryId!!
        reply.timestamp = replyTimestamp ?: 0
        reply.triggerTimestamp = triggerTimestamp ?: 0
        reply.setSyncState(syncState, syncDate?.toLong() ?: 0)
        reply.serverId = serverId
        return reply
    }

    /**
     * timestamp is stored as replyTimestamp, and an id of 0 becomes null as in the medication
     * mapping.
     */
    private fun MedicationReminderReply.toEntity(): MedicationReminderReplyEntity =
        MedicationReminderReplyEntity(
            id = if (id == 0L) null else id,
            entryId = entryId,
            didTake = didTake(),
            triggerTimestamp = triggerTimestamp,
            replyTimestamp = timestamp,
            serverId = serverId,
            syncState = syncState,
            syncDate = syncedTimestamp.toDouble()
        )

    /**
     * id and entryId are asserted. The entity's entryId becomes medicationEntryId and its name
     * becomes medicationName.
     */
    private fun MedicationDosageEntity.toEntry(): MedicationDosageEntry {
        val entry = MedicationDosageEntry()
        entry.id = id!!
        entry.medicationEntryId = entryId!!
        entry.medicationName = name
        entry.dosage = dosage
        entry.unit = unit
        entry.setSyncState(syncState, syncDate?.toLong() ?: 0)
        entry.serverId = serverId
        return entry
    }

    private fun MedicationDosageEntry.toEntity(): MedicationDosageEntity =
        MedicationDosageEntity(
            id = if (id == 0L) null else id,
            name = medicationName,
            entryId = medicationEntryId,
            dosage = dosage,
            unit = unit,
            serverId = serverId,
            syncState = syncState,
            syncDate = syncedTimestamp.toDouble()
        )
}
