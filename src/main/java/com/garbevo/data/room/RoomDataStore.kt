/*
 * Exposes a set of local database stores through one object that callers reach by its store
 * interfaces. Almost every call is handed unchanged to a per-area helper built from the injected
 * Room databases, Gson and the installation id. The helpers are created once per instance and
 * reuse the same database objects that the class itself holds. Profile deletion is the exception:
 * it works on the databases directly, runs several steps in a fixed order, and then reads
 * AppSettings to choose which profile id to return.
 */
package com.garbevo.data.room

import android.content.Context
import android.support.v4.util.LongSparseArray

import com.google.gson.Gson
import com.garbevo.data.CalibrationParamsDataStore
import com.garbevo.data.DataStore
import com.garbevo.data.GroupMessagesDataStore
import com.garbevo.data.GroupsDataStore
import com.garbevo.data.MasterEventsDataStore
import com.garbevo.data.MedicationDataStore
import com.garbevo.data.ProfilesDataStore
import com.garbevo.data.RemindersDataStore
import com.garbevo.data.WiredReadingsDataStore
import com.garbevo.data.entries.CalibrationParamsEntry
import com.garbevo.data.entries.GroupStats
import com.garbevo.data.entries.GroupSubscription
import com.garbevo.data.entries.MasterEvent
import com.garbevo.data.entries.MedicationDosageEntry
import com.garbevo.data.entries.MedicationEntry
import com.garbevo.data.entries.MedicationReminderReply
import com.garbevo.data.entries.MessageType
import com.garbevo.data.entries.Reading
import com.garbevo.data.entries.ReadingEntry
import com.garbevo.data.entries.ReminderEntry
import com.garbevo.data.entries.Subreading
import com.garbevo.data.entries.SyncState
import com.garbevo.data.room.db.CalibrationParamsDatabase
import com.garbevo.data.room.db.GroupMessagesDatabase
import com.garbevo.data.room.db.GroupStatsDatabase
import com.garbevo.data.room.db.GroupSubscriptionsDatabase
import com.garbevo.data.room.db.GroupsDatabase
import com.garbevo.data.room.db.MasterEventsDatabase
import com.garbevo.data.room.db.MedicationDatabase
import com.garbevo.data.room.db.ProfilesDatabase
import com.garbevo.data.room.db.ReadingsDatabase
import com.garbevo.data.room.db.RemindersDatabase
import com.garbevo.data.room.db.WiredReadingsDatabase
import com.garbevo.data.room.stores.CalibrationParamsDataStoreImpl
import com.garbevo.data.room.stores.DataStoreImpl
import com.garbevo.data.room.stores.GroupMessagesDataStoreImpl
import com.garbevo.data.room.stores.GroupsDataStoreImpl
import com.garbevo.data.room.stores.MasterEventsDataStoreImpl
import com.garbevo.data.room.stores.MedicationDataStoreImpl
import com.garbevo.data.room.stores.RemindersDataStoreImpl
import com.garbevo.data.room.stores.WiredReadingsDataStoreImpl
import com.garbevo.features.settings.AppSettings
import com.garbevo.features.symtoms.Symptom
import com.garbevo.features.user_profiles.UserProfileV2
import com.garbevo.features.user_profiles.UserProfileWeight
import com.garbevo.server_api.groups.messages.GroupMessage
import com.garbevo.server_api.groups.search.GroupInfo
import com.garbevo.server_api.groups.stats.GroupStatsResponse
import com.garbevo.server_api.profile_v2.Gender
import com.garbevo.server_api.reading_v2.ReadingType
import com.garbevo.stick.PredictorReadingModel
import com.garbevo.utils.KAttributeAnalytics

import java.util.UUID

import javax.inject.Inject
import javax.inject.Named

/**
 * Constructed by injection; the installation id is taken from the binding named "installation_id".
 * It implements nine store interfaces but holds only eight helpers, because the general store and
 * the profile calls are both served by dataStoreImpl. The context is used only to read AppSettings
 * when choosing the last visited profile.
 */
class RoomDataStore @Inject constructor(
    private val context: Context,
    private val profilesDatabase: ProfilesDatabase, private val readingsDatabase: ReadingsDatabase,
    private val groupsDatabase: GroupsDatabase, private val groupStatsDatabase: GroupStatsDatabase,
    private val groupSubscriptionsDatabase: GroupSubscriptionsDatabase,
    private val medicationsDatabase: MedicationDatabase,
    private val remindersDatabase: RemindersDatabase,
    private val masterEventsDatabase: MasterEventsDatabase,
    private val calibrationParamsDatabase: CalibrationParamsDatabase,
    private val groupMessagesDatabase: GroupMessagesDatabase,
    private val wiredReadingsDatabase: WiredReadingsDatabase,
    private val gson: Gson,
    @Named("installation_id") private val deviceId: UUID) : DataStore,
    GroupsDataStore, MedicationDataStore, RemindersDataStore, MasterEventsDataStore, CalibrationParamsDataStore, GroupMessagesDataStore,
    WiredReadingsDataStore, ProfilesDataStore {

    /**
     * Helpers are built in property initializers, so each exists once per RoomDataStore and shares
     * the same database instances as the direct DAO calls in deleteProfile(UserProfileV2?).
     * Profile and reading calls, including the profile-id overloads, go through this helper.
     */
    private val dataStoreImpl = DataStoreImpl(profilesDatabase, readingsDatabase)
    /**
     * The groups helper owns three databases and receives the shared Gson, so group info, stats
     * and subscriptions are all read and written through it.
     */
    private val groupsDataStoreImpl =
        GroupsDataStoreImpl(groupsDatabase, groupStatsDatabase, groupSubscriptionsDatabase, gson)
    private val medicationDataStoreImpl = MedicationDataStoreImpl(medicationsDatabase)
    private val remindersDataStoreImpl = RemindersDataStoreImpl(remindersDatabase)
    /**
     * Master events get the same Gson instance as the groups helper.
     */
    private val masterEventsDataStoreImpl = MasterEventsDataStoreImpl(masterEventsDatabase, gson)
    private val calibrationParamsDataStoreImpl =
        CalibrationParamsDataStoreImpl(calibrationParamsDatabase)
    /**
     * Group messages are the only helper given the installation id, passed as deviceId.
     */
    private val groupMessagesDataStoreImpl =
        GroupMessagesDataStoreImpl(deviceId, groupMessagesDatabase)
    private val wiredReadingsDataStoreImpl = WiredReadingsDataStoreImpl(wiredReadingsDatabase)


    /**
     * Removes a profile's data and returns the profile id the caller should show next. A null
     * profile skips all deletion steps, but analytics are still refreshed and a last visited id is
     * still returned. The profile row is not removed here; it is marked SyncState.DELETE for later
     * server deletion. Medication entries and reminders for the profile are not touched by this
     * method.
     */
    override fun deleteProfile(profile: UserProfileV2?): Long {
        //delete all entries that belong to this profile
        if (profile != null) {
            // Readings are deleted straight through the readings DAO, not through
            // dataStoreImpl.deleteAllReadingEntriesForUser.
            readingsDatabase.readings().deleteAllReadingEntriesForUser(profile.id)

            // Subscriptions are removed only for a profile with a non-blank serverId. A profile
            // whose serverId is null, empty or whitespace keeps its subscription rows.
            if (!profile.serverId.isNullOrBlank()) {
                groupSubscriptionsDatabase.subscriptions().deleteSubscriptionsForProfile(profile.id)
            }
            //mark profile for server deletion
            updateProfileSyncState(profile.id, SyncState.DELETE)
            //if no profiles present, create a default one
            if (getActiveProfilesCount() == 0) {
                // The count check runs after the profile is marked, so it sees the updated sync
                // state. When it returns zero, a default profile is created here, and
                // getLastVisitedProfileId below can then pick it.
                createDefaultProfile()
            }
        }

        // Analytics attributes are refreshed from the active profile list as it stands after every
        // step above, including any default profile just created.
        KAttributeAnalytics.updateAttributesForActiveProfiles(getActiveProfiles())

        // Called last so the returned id accounts for both the deletion mark and a newly created
        // default profile.
        return getLastVisitedProfileId()
    }

    /**
     * @return the last visited profile if it's available. if not, return an
     * other which isn't marked for deletion
     */
    private fun getLastVisitedProfileId(): Long {
        // The stored id may point at a profile that no longer exists or is being deleted, so it is
        // checked before it is returned.
        var lastProfileIdVisited = AppSettings.getLastProfileIdVisited(context)
        // A null result covers ids with no matching row.
        val profile = getProfileById(lastProfileIdVisited)
        // The active list is fetched even when the stored profile turns out to be usable; it is
        // needed only in the fallback branch.
        val profiles = getActiveProfiles()

        // Both DELETE and DELETING count as gone. Example: the stored id is 5 and profile 5 is in
        // DELETE, while the active profiles are [3, 7]; the method returns 3. With no active
        // profiles it returns -2.
        if (profile == null || profile.syncState == SyncState.DELETE || profile.syncState == SyncState.DELETING) {
            //get the first profile which isn't deleted, and set it as the last visited profile
            lastProfileIdVisited = if (profiles.isNotEmpty()) profiles.first().id else -2
        }

        // The chosen id is only returned to the caller. This method does not write it back to
        // AppSettings.
        return lastProfileIdVisited
    }

    /**
     * Moves reading entries between profiles. Medication entries and subscriptions have their own
     * assign calls below, so a caller moving everything must call each one.
     */
    override fun assignEntries(fromProfile: Long, toProfile: Long) =
        dataStoreImpl.assignEntries(fromProfile, toProfile)

    override fun assignMedicationEntries(fromProfileId: Long, toProfileId: Long) =
        medicationDataStoreImpl.assignMedicationEntries(fromProfileId, toProfileId)

    /**
     * The vararg is re-spread with * so the helper receives the same ids as separate vararg
     * elements, not one array element. The other vararg delegates below do the same.
     */
    override fun assignMedicationEntriesToProfile(profileId: Long, vararg medicationEntries: Long) =
        medicationDataStoreImpl.assignMedicationEntriesToProfile(profileId, *medicationEntries)

    override fun assignSubscriptions(fromProfileId: Long, toProfileId: Long) =
        groupsDataStoreImpl.assignSubscriptions(fromProfileId, toProfileId)

    /**
     * Also called internally by deleteProfile(UserProfileV2?) when no active profiles remain.
     */
    override fun createDefaultProfile(): Long = dataStoreImpl.createDefaultProfile()

    override fun createGroupOrUpdate(groupInfo: GroupInfo) =
        groupsDataStoreImpl.createGroupOrUpdate(groupInfo)

    override fun createMasterEvent(masterEvent: MasterEvent) =
        masterEventsDataStoreImpl.createMasterEvent(masterEvent)

    /**
     * The two createProfile overloads differ only in whether a server id is supplied, for a
     * profile that already exists on the server.
     */
    override fun createProfile(
        name: String, dob: Long, gender: Gender, iconName: String?, syncState: SyncState
    ): Long = dataStoreImpl.createProfile(
            name, dob, gender, iconName, syncState
        )

    override fun createProfile(
        name: String, dob: Long, gender: Gender, iconName: String?, profileServerId: String,
        syncState: SyncState
    ): Long = dataStoreImpl.createProfile(
            name, dob, gender, iconName, profileServerId, syncState
        )

    override fun createReadingEntry(readingEntry: ReadingEntry): Long =
        dataStoreImpl.createReadingEntry(readingEntry)

    override fun createSubscription(groupId: UUID, profileId: Long, membershipId: UUID) =
        groupsDataStoreImpl.createSubscription(groupId, profileId, membershipId)

    /**
     * Every measurement and location argument is forwarded in declaration order. Swapping two
     * Float parameters here would still compile, so the order must match the helper's signature
     * exactly.
     */
    override fun createWiredReading(
        entryId: Long, temperature: Float, readingTime: Float, predictorType: Int,
        equilibTime: Float, equilibTemperature: Float, referenceResistance: Float,
        minSignalLevel: Float, ltorRatio: Float, gain: Float, latitude: Double, longitude: Double,
        comment1: String?, comment2: String?, readingType: PredictorReadingModel
    ): Long = wiredReadingsDataStoreImpl.createWiredReading(
            entryId, temperature, readingTime, predictorType, equilibTime, equilibTemperature,
            referenceResistance, minSignalLevel, ltorRatio, gain, latitude, longitude, comment1,
            comment2, readingType
        )

    /**
     * Subreadings are attached to a wired reading by readingId, which is presumably the value
     * returned by createWiredReading.
     */
    override fun createWiredSubreading(
        readingId: Long, time: Float, temperature: Float, referenceAmplitude: Float,
        thermistorAmplitude: Float
    ): Long = wiredReadingsDataStoreImpl.createWiredSubreading(
            readingId, time, temperature, referenceAmplitude, thermistorAmplitude
        )

    /**
     * Profile deletion does not use this method; it calls the readings DAO directly.
     */
    override fun deleteAllReadingEntriesForUser(profileId: Long) =
        dataStoreImpl.deleteAllReadingEntriesForUser(profileId)

    /**
     * Accepts several profile ids in one call; with no ids the empty array is passed on unchanged.
     */
    override fun deleteMedicationEntriesForProfiles(vararg profileId: Long) =
        medicationDataStoreImpl.deleteMedicationEntriesForProfiles(*profileId)

    override fun deleteMedicationEntry(vararg entryId: Long) =
        medicationDataStoreImpl.deleteMedicationEntry(*entryId)

    override fun deleteMessage(messageId: Long) =
        groupMessagesDataStoreImpl.deleteMessage(messageId)

    override fun deleteMessageWithAction(groupId: UUID, messageId: UUID, action: MessageType) =
        groupMessagesDataStoreImpl.deleteMessageWithAction(
            groupId, messageId, action
        )

    /**
     * Unlike deleteProfile(UserProfileV2?), this overload goes straight to the helper. It does not
     * mark the profile for server deletion, create a default profile, refresh analytics or choose
     * a next profile.
     */
    override fun deleteProfile(profileId: Long) = dataStoreImpl.deleteProfile(profileId)

    override fun deleteReadingEntry(entryId: Long) = dataStoreImpl.deleteReadingEntry(entryId)

    override fun deleteReminders(vararg profileId: Long) =
        remindersDataStoreImpl.deleteReminders(*profileId)

    override fun deleteSubscription(groupUUID: UUID, profileId: Long) =
        groupsDataStoreImpl.deleteSubscription(groupUUID, profileId)

    /**
     * deleteProfile and getLastVisitedProfileId both rely on this list for analytics and the
     * fallback profile choice.
     */
    override fun getActiveProfiles(): List<UserProfileV2> = dataStoreImpl.getActiveProfiles()

    /**
     * Results come back keyed by local profile id in a LongSparseArray, which avoids boxing the
     * Long keys.
     */
    override fun getActiveProfilesById(vararg profileIds: Long): LongSparseArray<UserProfileV2> =
        dataStoreImpl.getActiveProfilesById(*profileIds)

    /**
     * The parameters are local ids, but the returned map is keyed by server id string.
     */
    override fun getActiveProfilesByServerId(vararg profileIds: Long): Map<String, UserProfileV2> =
        dataStoreImpl.getActiveProfilesByServerId(*profileIds)

    /**
     * deleteProfile(UserProfileV2?) uses a result of zero to decide whether to create a default
     * profile.
     */
    override fun getActiveProfilesCount(): Int = dataStoreImpl.getActiveProfilesCount()

    override fun getCalibrationParams(): List<CalibrationParamsEntry> =
        calibrationParamsDataStoreImpl.getCalibrationParams()

    override fun getDefaultProfile(): UserProfileV2? = dataStoreImpl.getDefaultProfile()

    override fun getDosage(medicationEntryId: Long): MedicationDosageEntry? =
        medicationDataStoreImpl.getDosage(medicationEntryId)

    override fun getEventsToSend(): List<MasterEvent> = masterEventsDataStoreImpl.getEventsToSend()

    override fun getGroupInfo(groupId: UUID): GroupInfo? = groupsDataStoreImpl.getGroupInfo(groupId)

    override fun getGroupStats(groupId: UUID): GroupStats? =
        groupsDataStoreImpl.getGroupStats(groupId)

    /**
     * The two getGroupSubscriptionsByProfileId overloads are told apart by the first argument. A
     * nullable type string returns, for each profile, a map of group id to subscription; a group
     * UUID returns at most one subscription per profile.
     */
    override fun getGroupSubscriptionsByProfileId(
        type: String?, vararg profileIds: Long
    ): LongSparseArray<Map<UUID, GroupSubscription>> =
        groupsDataStoreImpl.getGroupSubscriptionsByProfileId(
            type, *profileIds
        )

    override fun getGroupSubscriptionsByProfileId(
        groupId: UUID, vararg profileIds: Long
    ): LongSparseArray<GroupSubscription> =
        groupsDataStoreImpl.getGroupSubscriptionsByProfileId(
            groupId, *profileIds
        )

    /**
     * Returns null when the helper has no timestamp to report.
     */
    override fun getLatestCalibrationParamsTimestamp(): Long? =
        calibrationParamsDataStoreImpl.getLatestCalibrationParamsTimestamp()

    override fun getLatestTemperatureEntryForProfile(profileId: Long): ReadingEntry? =
        dataStoreImpl.getLatestTemperatureEntryForProfile(profileId)

    override fun getMedicationEntriesForProfiles(vararg profileId: Long): List<MedicationEntry> =
        medicationDataStoreImpl.getMedicationEntriesForProfiles(*profileId)

    override fun getMedicationEntry(entryId: Long): MedicationEntry? =
        medicationDataStoreImpl.getMedicationEntry(entryId)

    override fun getMessagesWithAction(action: MessageType): List<GroupMessage> =
        groupMessagesDataStoreImpl.getMessagesWithAction(action)

    override fun getMessagesWithAction(groupId: UUID, action: MessageType): List<GroupMessage> =
        groupMessagesDataStoreImpl.getMessagesWithAction(groupId, action)

    override fun getMostRecentDoseSince(
        profileId: Long, medicationName: String, sinceTimestamp: Long
    ): MedicationDosageEntry? =
        medicationDataStoreImpl.getMostRecentDoseSince(profileId, medicationName, sinceTimestamp)

    /**
     * The no-argument overloads of the most-recent fever and symptom queries carry no profile
     * filter; the Long overloads narrow the search to one profile.
     */
    override fun getMostRecentFeverEntry(): ReadingEntry? =
        dataStoreImpl.getMostRecentFeverEntry()

    override fun getMostRecentFeverEntry(profileId: Long): ReadingEntry? =
        dataStoreImpl.getMostRecentFeverEntry(profileId)

    /**
     * Written as a block body, unlike its neighbours, but it is still a plain delegation.
     */
    override fun getMostRecentProfileWeight(profileId: Long): UserProfileWeight? {
        return dataStoreImpl.getMostRecentProfileWeight(profileId)
    }

    override fun getMostRecentSymptomEntry(): ReadingEntry? =
        dataStoreImpl.getMostRecentSymptomEntry()

    override fun getMostRecentSymptomEntry(profileId: Long): ReadingEntry? =
        dataStoreImpl.getMostRecentSymptomEntry(profileId)

    override fun getProfileById(profileId: Long): UserProfileV2? =
        dataStoreImpl.getProfileById(profileId)

    override fun getProfileByServerId(serverId: String): UserProfileV2? =
        dataStoreImpl.getProfileByServerId(serverId)

    override fun getProfilesIncludingInactive(): List<UserProfileV2> =
        dataStoreImpl.getProfilesIncludingInactive()

    /**
     * getReadingEntriesForProfile pages backwards: entries before beforeTimestamp, capped at
     * fetchLimit. The vararg overload instead selects specific entry ids within the profile.
     */
    override fun getReadingEntriesForProfile(
        profileId: Long, beforeTimestamp: Long, fetchLimit: Int
    ): List<ReadingEntry> =
        dataStoreImpl.getReadingEntriesForProfile(profileId, beforeTimestamp, fetchLimit)

    override fun getReadingEntriesForProfile(
        profileId: Long, vararg entryId: Long
    ): List<ReadingEntry> =
        dataStoreImpl.getReadingEntriesForProfile(profileId, *entryId)

    /**
     * Returns entries after afterTimestamp, the opposite direction from the paged overload above.
     */
    override fun getReadingEntriesForProfileSince(
        profileId: Long, afterTimestamp: Long
    ): List<ReadingEntry> =
        dataStoreImpl.getReadingEntriesForProfileSince(profileId, afterTimestamp)

    override fun getReadingEntry(entryId: Long): ReadingEntry? =
        dataStoreImpl.getReadingEntry(entryId)

    override fun getReadingEntryCount(profileId: Long): Int =
        dataStoreImpl.getReadingEntryCount(profileId)

    override fun getReadingsById(vararg entryId: Long): List<ReadingEntry> =
        dataStoreImpl.getReadingsById(*entryId)

    /**
     * Looks up one reminder by its entry id; getReminders below looks up reminders by profile.
     */
    override fun getReminder(entryId: Long): ReminderEntry? = remindersDataStoreImpl.getReminder(
            entryId
        )

    override fun getReminders(vararg profileId: Long): List<ReminderEntry> =
        remindersDataStoreImpl.getReminders(*profileId)

    /**
     * Replies come back keyed by timestamp, and getReply fetches a single one by entry id and
     * timestamp.
     */
    override fun getRepliesByTimestamp(entryId: Long): Map<Long, MedicationReminderReply> =
        medicationDataStoreImpl.getRepliesByTimestamp(entryId)

    override fun getReply(entryId: Long, timestamp: Long): MedicationReminderReply? =
        medicationDataStoreImpl.getReply(entryId, timestamp)

    override fun getSharableEntriesCount(profileId: Long, since: Long): Int =
        dataStoreImpl.getSharableEntriesCount(profileId, since)

    override fun getSubscribedGroups(): List<GroupInfo> = groupsDataStoreImpl.getSubscribedGroups()

    override fun getSubscriptionsToLeave(): List<GroupSubscription> =
        groupsDataStoreImpl.getSubscriptionsToLeave()

    override fun getSubscriptionsWithoutMembershipId(): List<GroupSubscription> =
        groupsDataStoreImpl.getSubscriptionsWithoutMembershipId()

    /**
     * The count and list variants for unassigned entries share the onlyUnprocessed flag, so a
     * caller can count first and then fetch with the same filter.
     */
    override fun getUnassignedEntriesCount(onlyUnprocessed: Boolean): Int =
        dataStoreImpl.getUnassignedEntriesCount(onlyUnprocessed)

    override fun getUnassignedEntriesCountSince(
        afterTimestamp: Long, onlyUnprocessed: Boolean
    ): Int = dataStoreImpl.getUnassignedEntriesCountSince(afterTimestamp, onlyUnprocessed)

    override fun getUnassignedReadingEntries(onlyUnprocessed: Boolean): List<ReadingEntry> =
        dataStoreImpl.getUnassignedReadingEntries(onlyUnprocessed)

    /**
     * Selects unassigned readings by entry id, unlike getReadingsById above, which carries no
     * unassigned filter.
     */
    override fun getUnassignedReadingsById(vararg entryId: Long): List<ReadingEntry> =
        dataStoreImpl.getUnassignedReadingsById(*entryId)

    override fun getUnassignedReadingsSince(
        afterTimestamp: Long, onlyUnprocessed: Boolean
    ): List<ReadingEntry> =
        dataStoreImpl.getUnassignedReadingsSince(afterTimestamp, onlyUnprocessed)

    override fun getUnsyncedMedicationEntries(profileId: Long): List<MedicationEntry> =
        medicationDataStoreImpl.getUnsyncedMedicationEntries(profileId)

    override fun getUnsyncedReadingEntriesForProfile(profileId: Long): List<ReadingEntry> =
        dataStoreImpl.getUnsyncedReadingEntriesForProfile(profileId)

    /**
     * A wired reading can be found by the reading entry it belongs to or by its own id; both
     * lookups return null when nothing matches.
     */
    override fun getWiredReadingByEntryId(entryId: Long): Reading? =
        wiredReadingsDataStoreImpl.getWiredReadingByEntryId(entryId)

    override fun getWiredReadingById(id: Long): Reading? =
        wiredReadingsDataStoreImpl.getWiredReadingById(id)

    override fun getWiredSubreadingsForReading(readingId: Long): List<Subreading> =
        wiredReadingsDataStoreImpl.getWiredSubreadingsForReading(readingId)

    /**
     * groupJoined checks one group, and hasJoinedGroups checks whether any group is joined.
     */
    override fun groupJoined(groupId: UUID): Boolean = groupsDataStoreImpl.groupJoined(groupId)

    override fun hasJoinedGroups(): Boolean = groupsDataStoreImpl.hasJoinedGroups()

    /**
     * Matches on both temperature and timestamp, which lets a caller check for an existing reading
     * before saving another.
     */
    override fun hasReadingEntries(temperature: Float, timestamp: Long): Boolean =
        dataStoreImpl.hasReadingEntries(temperature, timestamp)

    override fun insertMedicationDosageEntry(entry: MedicationDosageEntry) =
        medicationDataStoreImpl.insertMedicationDosageEntry(entry)

    override fun insertMedicationEntry(entry: MedicationEntry): Long =
        medicationDataStoreImpl.insertMedicationEntry(entry)

    /**
     * Despite the parameter name, the argument is a MedicationEntry; the helper builds and returns
     * the MedicationReminderReply.
     */
    override fun insertMedicationReply(reply: MedicationEntry, didTake: Boolean): MedicationReminderReply =
        medicationDataStoreImpl.insertMedicationReply(reply, didTake)

    /**
     * The upper bound is nullable, so a weight range may have no maximum.
     */
    override fun insertProfileWeightRange(
        profileId: Long, minWeightPounds: Float, maxWeightPounds: Float?
    ) = dataStoreImpl.insertProfileWeightRange(profileId, minWeightPounds, maxWeightPounds)

    override fun insertReminder(reminder: ReminderEntry) =
        remindersDataStoreImpl.insertReminder(reminder)

    override fun isProfileActive(profileId: Long): Boolean = dataStoreImpl.isProfileActive(profileId)

    /**
     * Returns an Int from the helper, which callers can compare with the number of ids they
     * passed.
     */
    override fun markUnassignedReadingsAsProcessed(vararg entryId: Long): Int =
        dataStoreImpl.markUnassignedReadingsAsProcessed(*entryId)

    override fun profileHasActiveSubscriptions(profileId: Long): Boolean =
        groupsDataStoreImpl.profileHasActiveSubscriptions(profileId)

    override fun saveCalibrationParams(params: CalibrationParamsEntry): Long =
        calibrationParamsDataStoreImpl.saveCalibrationParams(params)

    /**
     * updateEntries is passed through to the helper along with the entry ids being saved to the
     * profile.
     */
    override fun saveEntriesToProfile(
        profileId: Long, updateEntries: Boolean, vararg entryId: Long
    ) = dataStoreImpl.saveEntriesToProfile(profileId, updateEntries, *entryId)

    /**
     * saveReadingEntry and createReadingEntry both return a Long and both go to dataStoreImpl.
     */
    override fun saveReadingEntry(readingEntry: ReadingEntry): Long =
        dataStoreImpl.saveReadingEntry(readingEntry)

    /**
     * setGroupInfo stores a GroupInfo as given, while setGroupStats takes the server response and
     * a separate group id.
     */
    override fun setGroupInfo(info: GroupInfo) = groupsDataStoreImpl.setGroupInfo(info)

    override fun setGroupStats(groupId: UUID, stats: GroupStatsResponse) =
        groupsDataStoreImpl.setGroupStats(groupId, stats)

    override fun setProfileServerId(profileId: Long, serverId: String) =
        dataStoreImpl.setProfileServerId(profileId, serverId)

    override fun setProfileSkipSync(profileId: Long, skipSync: Boolean) =
        dataStoreImpl.setProfileSkipSync(profileId, skipSync)

    override fun setReadingEntryServerId(entryId: Long, serverId: String) =
        dataStoreImpl.setReadingEntryServerId(entryId, serverId)

    override fun setReadingEntrySkipSync(entryId: Long, skipSync: Boolean) =
        dataStoreImpl.setReadingEntrySkipSync(entryId, skipSync)

    /**
     * Sync-state updates for calibration params and master events both take an explicit syncDate,
     * whereas the reading, profile, medication and message variants do not.
     */
    override fun updateCalibrationParamsSyncState(
        entryId: Long, syncState: SyncState, syncDate: Long
    ) = calibrationParamsDataStoreImpl.updateCalibrationParamsSyncState(
            entryId, syncState, syncDate
        )

    override fun updateDiagnosisId(entryId: Long, diagnosisId: String) =
        dataStoreImpl.updateDiagnosisId(entryId, diagnosisId)

    /**
     * The server id here is nullable, unlike the setter for reading entries.
     */
    override fun updateEventServerId(entryId: Long, serverId: String?) =
        masterEventsDataStoreImpl.updateEventServerId(entryId, serverId)

    override fun updateEventSkipSync(entryId: Long, skipSync: Boolean) =
        masterEventsDataStoreImpl.updateEventSkipSync(entryId, skipSync)

    override fun updateEventSyncState(entryId: Long, syncState: SyncState, syncDate: Long) =
        masterEventsDataStoreImpl.updateEventSyncState(entryId, syncState, syncDate)

    override fun updateImage(entryId: Long, imagePath: String, imageCaption: String) =
        dataStoreImpl.updateImage(entryId, imagePath, imageCaption)

    override fun updateMedicationSyncState(entryId: Long, syncState: SyncState) =
        medicationDataStoreImpl.updateMedicationSyncState(entryId, syncState)

    /**
     * This overload also records a nullable server UUID along with the new sync state.
     */
    override fun updateMedicationSyncState(entryId: Long, syncState: SyncState, serverId: UUID?) =
        medicationDataStoreImpl.updateMedicationSyncState(entryId, syncState, serverId)

    override fun updateMessageSyncState(messageId: Long, syncState: SyncState) =
        groupMessagesDataStoreImpl.updateMessageSyncState(messageId, syncState)

    override fun updateNote(entryId: Long, note: String) = dataStoreImpl.updateNote(entryId, note)

    /**
     * This overload updates a profile from separate fields; the next one takes a whole
     * UserProfileV2.
     */
    override fun updateProfile(
        profileId: Long, name: String, dobTimestamp: Long, gender: Gender, iconName: String
    ) = dataStoreImpl.updateProfile(profileId, name, dobTimestamp, gender, iconName)

    override fun updateProfile(profile: UserProfileV2) = dataStoreImpl.updateProfile(profile)

    /**
     * deleteProfile(UserProfileV2?) calls this with SyncState.DELETE, and getLastVisitedProfileId
     * then treats DELETE and DELETING profiles as unavailable.
     */
    override fun updateProfileSyncState(profileId: Long, syncState: SyncState) =
        dataStoreImpl.updateProfileSyncState(profileId, syncState)

    /**
     * The three updateReadingEntry overloads go from the core fields only, to those fields plus
     * note and image, to a whole ReadingEntry. All three are handled by dataStoreImpl.
     */
    override fun updateReadingEntry(
        entryId: Long, profileId: Long, temperature: Float, symptoms: List<Symptom>?
    ) = dataStoreImpl.updateReadingEntry(entryId, profileId, temperature, symptoms)

    override fun updateReadingEntry(
        entryId: Long, profileId: Long, temperature: Float, symptoms: List<Symptom>?, note: String,
        imagePath: String, imageId: UUID
    ) = dataStoreImpl.updateReadingEntry(
            entryId, profileId, temperature, symptoms, note, imagePath, imageId
        )

    override fun updateReadingEntry(readingEntry: ReadingEntry) =
        dataStoreImpl.updateReadingEntry(readingEntry)

    override fun updateReadingEntrySyncState(entryId: Long, syncState: SyncState) =
        dataStoreImpl.updateReadingEntrySyncState(entryId, syncState)

    override fun updateSymptoms(entryId: Long, symptoms: List<Symptom>) =
        dataStoreImpl.updateSymptoms(entryId, symptoms)

    /**
     * Temperature and reading type are updated together, so a changed value always carries its
     * type.
     */
    override fun updateTemperature(entryId: Long, temperature: Float, readingType: ReadingType) =
        dataStoreImpl.updateTemperature(entryId, temperature, readingType)

}
