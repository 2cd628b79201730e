/*
 * Implements DataStore over two databases: readings come through readingsDatabase.readings(), and
 * profiles and weights come through profilesDatabase. Most methods pass their arguments straight
 * to one of those accessors. Rows are mapped back and forth by the private converters, which fill
 * defaults for nullable columns and turn placeholder ids into null. Symptoms are stored as a JSON
 * array string of server ids and parsed back into Symptom values. saveReadingEntry,
 * updateReadingEntrySyncState and updateProfile apply the SyncState rules, and the profile create,
 * delete and field-update methods refresh KAttributeAnalytics after their write.
 */
package com.garbevo.data.room.stores

import android.support.v4.util.LongSparseArray
import com.garbevo.data.DataStore
import com.garbevo.data.entries.ReadingEntry
import com.garbevo.data.entries.ReadingEntrySource
import com.garbevo.data.entries.SyncState
import com.garbevo.data.room.db.ProfilesDatabase
import com.garbevo.data.room.db.ReadingsDatabase
import com.garbevo.data.room.entities.ReadingEntryEntity
import com.garbevo.data.room.entities.UserProfileEntity
import com.garbevo.data.room.entities.UserProfileWeightEntity
import com.garbevo.features.fever_guidance.FeverResolver
import com.garbevo.features.symtoms.Symptom
import com.garbevo.features.user_profiles.UserProfileV2
import com.garbevo.features.user_profiles.UserProfileWeight
import com.garbevo.server_api.profile_v2.Gender
import com.garbevo.server_api.reading_v2.ReadingType
import com.garbevo.utils.KAttributeAnalytics
import com.garbevo.utils.GarbevoUtil
import org.apache.commons.lang.StringUtils
import org.json.JSONArray
import org.json.JSONException
import timber.log.Timber
import java.util.UUID
import javax.inject.Inject

/**
 * The two injected databases are the only fields, so the class holds no state of its own and every
 * call reads or writes the databases directly.
 */
class DataStoreImpl @Inject constructor(
    private val profilesDatabase: ProfilesDatabase,
    private val readingsDatabase: ReadingsDatabase
) : DataStore {

    override fun getUnassignedReadingEntries(onlyUnprocessed: Boolean): List<ReadingEntry> {
        // Each row is mapped through toEntry, so an empty query result gives an empty list, not
        // null.
        return readingsDatabase.readings().getUnassignedReadings(onlyUnprocessed).map(this::toEntry)
    }

    override fun getUnassignedReadingsById(vararg entryId: Long): List<ReadingEntry> {
        return readingsDatabase.readings().getUnassignedReadingsById(*entryId).map(this::toEntry)
    }

    override fun getUnassignedReadingsSince(afterTimestamp: Long, onlyUnprocessed: Boolean):
            List<ReadingEntry> {
        return readingsDatabase.readings().getUnassignedReadingsSince(afterTimestamp, onlyUnprocessed)
                .map(this::toEntry)
    }

    /**
     * Returns whatever count the markEntriesAsProcessed query reports; the ids are spread straight
     * through as a vararg.
     */
    override fun markUnassignedReadingsAsProcessed(vararg entryId: Long): Int {
        return readingsDatabase.readings().markEntriesAsProcessed(*entryId)
    }

    override fun getReadingEntryCount(profileId: Long): Int {
        return readingsDatabase.readings().getReadingEntryCount(profileId)
    }

    override fun getUnassignedEntriesCount(onlyUnprocessed: Boolean): Int {
        return readingsDatabase.readings().getUnassignedReadingsCount(onlyUnprocessed)
    }

    override fun getUnassignedEntriesCountSince(afterTimestamp: Long, onlyUnprocessed: Boolean):
            Int {
        return readingsDatabase.readings().getUnassignedReadingsCountSince(afterTimestamp, onlyUnprocessed)
    }

    override fun getReadingEntriesForProfile(
        profileId: Long,
        beforeTimestamp: Long,
        fetchLimit: Int
    ): List<ReadingEntry> {
        // fetchLimit and beforeTimestamp go to the query unchanged, so paging is done by the
        // caller passing the oldest timestamp it already holds.
        return readingsDatabase.readings().getReadingEntriesForProfileBeforeTimestamp(
                profileId, beforeTimestamp, fetchLimit)
                .map(this::toEntry)
    }

    override fun getReadingEntriesForProfile(profileId: Long, vararg entryId: Long):
            List<ReadingEntry> {
        // toTypedArray boxes the LongArray into Array<Long> for this query, whereas
        // getUnassignedReadingsById receives the ids spread as a vararg.
        return readingsDatabase.readings().getReadingEntriesForProfile(profileId, entryId.toTypedArray())
                .map(this::toEntry)
    }

    override fun getReadingEntriesForProfileSince(profileId: Long, afterTimestamp: Long):
            List<ReadingEntry> {
        return readingsDatabase.readings().getReadingEntriesForProfileSince(profileId, afterTimestamp)
                .map(this::toEntry)
    }

    override fun getReadingsById(vararg entryId: Long): List<ReadingEntry> {
        return readingsDatabase.readings().getReadingEntriesById(entryId.toTypedArray())
                .map(this::toEntry)
    }

    override fun getReadingEntry(entryId: Long): ReadingEntry? {
        return readingsDatabase.readings().getReading(entryId)?.let { toEntry(it) }
    }

    /**
     * A null entry writes nothing and returns -1. Otherwise the stored row decides the new sync
     * state. With no stored row, it becomes SEND. If the stored row is SEND or SENDING, that state
     * is kept. Any other stored state becomes UPDATE. Example: stored SENDING, passed null gives
     * SENDING; stored UPDATE, passed SEND gives UPDATE.
     */
    override fun saveReadingEntry(readingEntry: ReadingEntry?): Long {
        if (readingEntry == null) {
            return -1
        }
        val savedReadingEntry = getReadingEntry(readingEntry.id)
        if (savedReadingEntry != null) {
            // Inheriting the stored state matters only when the next check keeps it, that is when
            // the stored row is still SEND or SENDING; otherwise it is overwritten with UPDATE
            // just below.
            if (readingEntry.syncState == null) {
                readingEntry.syncState = savedReadingEntry.syncState
            }
            if (savedReadingEntry.syncState != SyncState.SEND &&
                    savedReadingEntry.syncState != SyncState.SENDING) {
                readingEntry.syncState = SyncState.UPDATE
            }
        } else {
            readingEntry.syncState = SyncState.SEND
        }
        // toEntity turns an id of -1 or 0 into a null id before the row is written; the returned
        // Long is passed back to the caller unchanged.
        return readingsDatabase.readings().insertReading(toEntity(readingEntry))
    }

    /**
     * Creating and updating share saveReadingEntry, so the sync state is chosen by whether a row
     * with this id is already stored, not by which method was called.
     */
    override fun createReadingEntry(readingEntry: ReadingEntry?): Long {
        return saveReadingEntry(readingEntry)
    }

    override fun updateReadingEntry(readingEntry: ReadingEntry?) {
        // The id returned by saveReadingEntry is discarded here.
        saveReadingEntry(readingEntry)
    }

    override fun updateReadingEntry(
        entryId: Long,
        profileId: Long,
        temperature: Float,
        symptoms: List<Symptom>?
    ) {
        // Null or empty symptoms serialise to "[]". This overload and the one below write fields
        // directly and leave the sync state unchanged.
        val symptomsString = getStringForSymptoms(symptoms)
        readingsDatabase.readings()
                .updateReadingEntry(entryId, profileId, temperature, symptomsString)
    }

    override fun updateReadingEntry(
        entryId: Long,
        profileId: Long,
        temperature: Float,
        symptoms: List<Symptom>?,
        note: String?,
        imagePath: String?,
        imageId: UUID?
    ) {
        val symptomsString = getStringForSymptoms(symptoms)
        readingsDatabase.readings().updateReadingEntry(
            entryId = entryId,
            profileId = profileId,
            temperature = temperature,
            symptomsValue = symptomsString,
            note = note,
            imagePath = imagePath,
            imageId = imageId
        )
    }

    override fun hasReadingEntries(temperature: Float, timestamp: Long): Boolean {
        // True when the count query for this temperature and timestamp returns more than zero.
        return readingsDatabase.readings().readingEntriesCount(temperature, timestamp) > 0
    }

    override fun updateDiagnosisId(entryId: Long, diagnosisId: String?) {
        readingsDatabase.readings().updateDiagnosisId(entryId, diagnosisId)
    }

    override fun updateNote(entryId: Long, note: String?) {
        readingsDatabase.readings().updateNote(entryId, note)
    }

    override fun updateImage(entryId: Long, imagePath: String?, imageCaption: String?) {
        readingsDatabase.readings().updateImage(entryId, imagePath, imageCaption)
    }

    override fun updateSymptoms(entryId: Long, symptoms: List<Symptom>?) {
        val symptomsString = getStringForSymptoms(symptoms)
        readingsDatabase.readings().updateSymptoms(entryId, symptomsString)
    }

    override fun updateTemperature(entryId: Long, temperature: Float, readingType: ReadingType?) {
        readingsDatabase.readings().updateTemperature(entryId, temperature, readingType)
    }

    /**
     * A request for UPDATE is turned back into SEND when the stored entry is still SEND, so an
     * entry that has not been sent yet stays queued as SEND. Example: stored SEND, requested
     * UPDATE, written SEND. Stored SENDING, requested UPDATE, written UPDATE. Any other requested
     * state is written unchanged.
     */
    override fun updateReadingEntrySyncState(entryId: Long, syncState: SyncState?) {
        var newSyncState: SyncState? = syncState
        if (syncState == SyncState.UPDATE) {
            val readingEntry = getReadingEntry(entryId)
            if (readingEntry != null) {
                if (readingEntry.syncState == SyncState.SEND) {
                    newSyncState = SyncState.SEND
                }
            }
        }
        readingsDatabase.readings().updateReadingSyncState(entryId, newSyncState)
    }

    override fun getLatestTemperatureEntryForProfile(profileId: Long): ReadingEntry? {
        // Returns null when the query finds no row for the profile.
        return readingsDatabase.readings().getLastTemperatureEntryForProfile(profileId)?.let {
            toEntry(it) }
    }

    override fun getProfileById(profileId: Long): UserProfileV2? {
        return profilesDatabase.profiles().getProfileById(profileId)?.let { toUserProfile(it) }
    }

    override fun updateProfile(profile: UserProfileV2?) {
        if (profile == null) {
            return
        }
        // A profile with no stored row keeps the sync state and timestamp it was passed with;
        // toEntity maps an id of 0 to null.
        val savedProfile = getProfileById(profile.id)
        var entity = toEntity(profile)
        // A stored profile not in SEND is moved to UPDATE with a fresh sync timestamp; a profile
        // still in SEND keeps the state carried in the passed profile.
        if (savedProfile != null && savedProfile.syncState != SyncState.SEND) {
            entity = entity.copy(
                syncState = SyncState.UPDATE,
                syncTimestamp = System.currentTimeMillis().toDouble()
            )
        }
        profilesDatabase.profiles().update(entity)
    }

    override fun updateProfileSyncState(profileId: Long, syncState: SyncState) {
        // Stamps the change with the current time in milliseconds, passed as a Long, whereas
        // updateProfile stores it as a Double.
        profilesDatabase.profiles().updateSyncState(profileId, syncState, System.currentTimeMillis())
    }

    override fun setProfileServerId(profileId: Long, serverId: String) {
        profilesDatabase.profiles().updateProfileServerId(profileId, serverId)
    }

    override fun setProfileSkipSync(profileId: Long, skipSync: Boolean) {
        profilesDatabase.profiles().updateProfileSkipSync(profileId, skipSync)
    }

    override fun deleteProfile(profileId: Long) {
        profilesDatabase.profiles().deleteProfile(profileId)
        // The analytics refresh runs after the delete, so the active profile list is read from the
        // changed table.
        KAttributeAnalytics.updateAttributesForActiveProfiles(getActiveProfiles())
    }

    override fun deleteAllReadingEntriesForUser(profileId: Long) {
        readingsDatabase.readings().deleteAllReadingEntriesForUser(profileId)
    }

    /**
     * The condition parses as updateEntries || (not SEND and not SENDING). With updateEntries
     * false, only entries outside SEND and SENDING are marked. updateReadingEntrySyncState then
     * turns an UPDATE on a SEND entry back into SEND. Example: a SENDING entry with updateEntries
     * true becomes UPDATE.
     */
    override fun saveEntriesToProfile(profileId: Long, updateEntries: Boolean,
                                      vararg entryId: Long) {
        for (entryIdItem in entryId) {
            // The reading is loaded before assignEntry, so its syncState is the one from before
            // the reassignment; ids with no stored reading are skipped.
            val reading = getReadingEntry(entryIdItem)
            if (reading != null) {
                readingsDatabase.readings().assignEntry(entryIdItem, profileId)
                if (updateEntries || reading.syncState != SyncState.SEND &&
                        reading.syncState != SyncState.SENDING) {
                    updateReadingEntrySyncState(entryIdItem, SyncState.UPDATE)
                }
            }
        }
    }

    override fun getProfileByServerId(serverId: String): UserProfileV2? {
        return profilesDatabase.profiles().getProfileByServerId(serverId)?.let { toUserProfile(it) }
    }

    override fun updateProfile(
        profileId: Long,
        name: String?,
        dobTimestamp: Long,
        gender: Gender?,
        iconName: String?
    ) {
        // The profile fields are written directly without touching sync state, then analytics are
        // refreshed from the active profiles.
        profilesDatabase.profiles().updateProfile(profileId, name, dobTimestamp, gender, iconName)
        KAttributeAnalytics.updateAttributesForActiveProfiles(getActiveProfiles())
    }

    override fun getProfilesIncludingInactive(): List<UserProfileV2> {
        // Maps every row getProfiles returns; a row with a null id or dobTimestamp makes
        // toUserProfile throw.
        return profilesDatabase.profiles().getProfiles().map { toUserProfile(it) }
    }

    override fun createProfile(
        name: String,
        dob: Long,
        gender: Gender?,
        iconName: String?,
        syncState: SyncState?
    ): Long {
        // Arguments are positional and in the same order as toEntity(profile): a null id, no
        // server id, the current time as sync timestamp and a null skipSync. The returned Long
        // from insertProfile is passed back as the result.
        val profile = profilesDatabase.profiles().insertProfile(UserProfileEntity(
            null,
            name,
            0,
            null,
            gender,
            dob.toDouble(),
            syncState,
            System.currentTimeMillis().toDouble(),
            null,
            iconName
        ))
        KAttributeAnalytics.updateAttributesForActiveProfiles(getActiveProfiles())

        return profile
    }

    override fun createProfile(
        name: String,
        dob: Long,
        gender: Gender?,
        iconName: String?,
        profileServerId: String?,
        syncState: SyncState?
    ): Long {
        // Same as the overload above except that the server id is set, for a profile that already
        // has a server-side counterpart.
        val profile = profilesDatabase.profiles().insertProfile(UserProfileEntity(
            null,
            name,
            0,
            profileServerId,
            gender,
            dob.toDouble(),
            syncState,
            System.currentTimeMillis().toDouble(),
            null,
            iconName
        ))
        KAttributeAnalytics.updateAttributesForActiveProfiles(getActiveProfiles())

        return profile
    }

    override fun createDefaultProfile(): Long {
        val name = "My Profile"
        // The fixed id -2L is what getDefaultProfile reads back. The row starts in SEND with
        // Gender.UNKNOWN, dob 0.0, skipSync false and the icon name "default".
        val profile = profilesDatabase.profiles().insertProfile(UserProfileEntity(
            -2L,
            name,
            0,
            null,
            Gender.UNKNOWN,
            0.0,
            SyncState.SEND,
            System.currentTimeMillis().toDouble(),
            false,
            "default"
        ))
        KAttributeAnalytics.updateAttributesForActiveProfiles(getActiveProfiles())

        return profile
    }

    override fun getDefaultProfile(): UserProfileV2? {
        // Looks up the same fixed id -2L that createDefaultProfile writes; null when no default
        // profile has been created.
        return profilesDatabase.profiles().getProfileById(-2L)?.let {
            toUserProfile(it) }
    }

    /**
     * With no ids, this runs the unfiltered active-profile query. With ids, the LongArray is boxed
     * and passed as the ids filter. It returns entities, not UserProfileV2, for callers that map
     * them themselves.
     */
    private fun getActiveProfiles(vararg profileIds: Long): List<UserProfileEntity> {
        return when {
            profileIds.isNotEmpty() -> profilesDatabase.profiles().getActiveProfiles(
                ids = profileIds.toTypedArray())
            else -> profilesDatabase.profiles().getActiveProfiles()
        }
    }

    /**
     * Keys are profile ids, and put replaces any earlier value for the same key, so each id
     * appears once. Example: active profiles 3 and 7 give a two-entry array with keys 3 and 7. The
     * array is presized to the row count.
     */
    override fun getActiveProfilesById(vararg profileIds: Long):
            LongSparseArray<UserProfileV2> {
        val profiles = getActiveProfiles(*profileIds)
        val profilesArray =
            LongSparseArray<UserProfileV2>(profiles.size)
        for (profile in profiles) {
            profilesArray.put(profile.id!!, toUserProfile(profile))
        }

        return profilesArray
    }

    override fun getActiveProfiles(): List<UserProfileV2> {
        return profilesDatabase.profiles().getActiveProfiles().map(this::toUserProfile)
    }

    override fun getActiveProfilesCount(): Int {
        return profilesDatabase.profiles().getActiveProfilesCount()
    }

    /**
     * Profiles with a null, empty or whitespace serverId are dropped, so the !! below always sees
     * a value. If two profiles share a serverId, associate keeps the later one.
     */
    override fun getActiveProfilesByServerId(vararg profileIds: Long): Map<String, UserProfileV2> {
        return getActiveProfiles(*profileIds)
            .asSequence()
            .filter { StringUtils.isNotBlank(it.serverId) }
            .associate { it.serverId!! to toUserProfile(it) }
    }

    override fun getSharableEntriesCount(profileId: Long, since: Long): Int {
        return readingsDatabase.readings().getSharableEntriesCount(profileId, since)
    }

    override fun insertProfileWeightRange(
        profileId: Long,
        minWeightPounds: Float,
        maxWeightPounds: Float?
    ) {
        // The null id and the current time as creation stamp make every call add a new weight row
        // rather than edit the last one, so history is kept and getMostRecentProfileWeight picks
        // the newest.
        this.profilesDatabase.profileWeights().insertWeightRange(
            UserProfileWeightEntity(
                null,
                profileId,
                System.currentTimeMillis().toDouble(),
                minWeightPounds,
                maxWeightPounds
            )
        )
    }

    override fun getMostRecentProfileWeight(profileId: Long): UserProfileWeight? {
        // Returns null when the profile has no stored weight row.
        return this.profilesDatabase.profileWeights().getRecentWeightEntryFor(profileId)
                ?.let { toProfileWeight(it) }
    }

    /**
     * The search runs in two passes over every ReadingType. The first pass checks readings from
     * all sources except KELVIN against the mild-fever bottom range. The second checks KELVIN
     * readings against the quick-care bottom range. A type whose range is null is skipped.
     * latestEntry carries across both passes, so the newest match overall wins. Example: a
     * pass-one hit at 1000 and a KELVIN hit at 2000 return the KELVIN one.
     */
    override fun getMostRecentFeverEntry(): ReadingEntry? {
        var latestEntry: ReadingEntry? = null
        ReadingType.values().forEach { readingType ->
            val feverResolver = FeverResolver.getInstance()
            feverResolver.getBottomRangeForMildFeverOf(readingType)?.let { bottomLimit ->
                val filterSources = ReadingEntrySource.values().filter { readingSource ->
                    // KELVIN readings are checked separately against the quick-care range below
                    readingSource != ReadingEntrySource.KELVIN
                }.toTypedArray()
                latestEntry =
                    checkEntry(bottomLimit, readingType, filterSources, latestEntry)
            }
        }
        ReadingType.values().forEach { readingType ->
            val feverResolver = FeverResolver.getInstance()
            feverResolver.getQuickCareBottomRangeForMildFeverOf(readingType)?.let { bottomLimit ->
                latestEntry =
                    checkEntry(bottomLimit, readingType, arrayOf(ReadingEntrySource.KELVIN),
                        latestEntry)
            }
        }
        return latestEntry
    }

    private fun checkEntry(
        bottomLimit: Float,
        readingType: ReadingType,
        sources: Array<ReadingEntrySource>,
        result: ReadingEntry?
    ): ReadingEntry? {

        // The limit from FeverResolver is passed through GarbevoUtil.FahrenheitToCelsius before it
        // is compared in the query.
        val bottomRangeInCelsius = GarbevoUtil.FahrenheitToCelsius(bottomLimit)

        val mostRecentFeverReading =
            readingsDatabase.readings().getMostRecentFeverEntryFromSources(readingType,
                bottomRangeInCelsius, sources)
        // The comparison is strict, so on equal timestamps the earlier-found result is kept. A
        // found row with a null date throws on the !!.
        if (mostRecentFeverReading != null &&
            (result == null || result.timestamp < mostRecentFeverReading.date!!)
        ) {
            return toEntry(mostRecentFeverReading)
        }

        return result
    }

    override fun getMostRecentSymptomEntry(): ReadingEntry? {
        // Asks for at most one row and returns null when there is none.
        return readingsDatabase.readings().getRecentSymptomEntries(1).firstOrNull()
            ?.let { toEntry(it) }
    }

    override fun getMostRecentFeverEntry(profileId: Long): ReadingEntry? {
        // Uses the same query as getLatestTemperatureEntryForProfile, so no fever threshold is
        // applied here, unlike in the overload without a profile.
        return readingsDatabase.readings().getLastTemperatureEntryForProfile(profileId)
                ?.let { toEntry(it) }
    }

    override fun getMostRecentSymptomEntry(profileId: Long): ReadingEntry? {
        // Limited to one row; firstOrNull gives null when the profile has no symptom entries.
        return readingsDatabase.readings().getRecentSymptomEntriesForProfile(profileId, 1)
            .firstOrNull()?.let { toEntry(it) }
    }

    override fun setReadingEntrySkipSync(entryId: Long, skipSync: Boolean) {
        readingsDatabase.readings().setSkipSync(entryId, skipSync)
    }

    override fun setReadingEntryServerId(entryId: Long, serverId: String?) {
        readingsDatabase.readings().setServerId(entryId, serverId)
    }

    override fun assignEntries(fromProfile: Long, toProfile: Long) {
        readingsDatabase.readings().assignEntries(fromProfile, toProfile)
    }

    override fun deleteReadingEntry(entryId: Long) {
        readingsDatabase.readings().deleteReadingById(entryId)
    }

    override fun getUnsyncedReadingEntriesForProfile(profileId: Long): List<ReadingEntry> {
        return readingsDatabase.readings().getUnsyncedReadingEntriesForProfile(profileId)
                .map(this::toEntry)
    }

    override fun isProfileActive(profileId: Long): Boolean {
        // Active means the count query for this id returns more than zero.
        return profilesDatabase.profiles().getProfileCount(profileId) > 0
    }

    /**
     * A null syncTimestamp is replaced by the current time and a null skipSync becomes false. A
     * null id or dobTimestamp throws on the !!.
     */
    private fun toUserProfile(entity: UserProfileEntity): UserProfileV2 {
        return UserProfileV2(
                entity.id!!,
                entity.name,
                entity.serverId,
                entity.gender,
                entity.dobTimestamp!!.toLong(),
                entity.syncState,
                entity.syncTimestamp?.toLong() ?: System.currentTimeMillis(),
                entity.skipSync == true,
            entity.iconName
        )
    }

    /**
     * An id of 0 is written as null, marking a profile without a stored row. Timestamps are
     * widened from Long to Double for storage.
     */
    private fun toEntity(profile: UserProfileV2): UserProfileEntity {
        return UserProfileEntity(
                if (profile.id != 0L) profile.id else null,
                profile.name,
                0,
                profile.serverId,
                profile.gender,
                profile.dobTimestamp.toDouble(),
                profile.syncState,
                profile.syncTimestamp.toDouble(),
                profile.skipSync,
                profile.iconName
        )
    }

    /**
     * A null createdAt becomes 0; the minimum and maximum pounds pass through unchanged, the
     * maximum possibly null.
     */
    private fun toProfileWeight(entity: UserProfileWeightEntity): UserProfileWeight =
        UserProfileWeight.create(entity.createdAt?.toLong() ?: 0L,
            entity.weightMinPounds, entity.weightMaxPounds)

    /**
     * Ids -1 and 0 are both written as null. A null source defaults to MANUAL and a null
     * readingType to UNKNOWN. The UUID image id is stored as its string form. Symptoms are
     * serialised by getStringForSymptoms.
     */
    private fun toEntity(readingEntry: ReadingEntry): ReadingEntryEntity {
        val symptomsString = getStringForSymptoms(readingEntry.symptomList)
        return ReadingEntryEntity(
                if (readingEntry.id != -1L && readingEntry.id != 0L) readingEntry.id else null,
                readingEntry.profileId,
                readingEntry.serverId,
                readingEntry.timestamp.toDouble(),
                readingEntry.temperature,
                symptomsString,
                readingEntry.source ?: ReadingEntrySource.MANUAL,
                readingEntry.latitude,
                readingEntry.longitude,
                readingEntry.syncState,
                readingEntry.syncTimestamp.toDouble(),
                readingEntry.isSkipSync,
                readingEntry.note,
                readingEntry.imagePath,
                readingEntry.imageThumbPath,
                readingEntry.imageCaption,
                readingEntry.medicalCoreLibraryVersion,
                readingEntry.medicalLibraryVersion,
                readingEntry.imageId?.toString(),
                readingEntry.readingType ?: ReadingType.UNKNOWN,
                readingEntry.diagnosisId,
                readingEntry.isProcessed,
                readingEntry.firmwareVersion,
                readingEntry.saveTimestamp.toDouble(),
                readingEntry.serialNumber,
                readingEntry.isCached
        )
    }

    /**
     * This is the inverse of toEntity with defaults for null columns. Null symptoms parse as "[]",
     * and temperature, latitude and longitude default to 0. Sync, reading and save timestamps
     * default to 0, diagnosisId to "", and the boolean flags to false. A null id or profileId
     * throws on the !!.
     */
    private fun toEntry(entity: ReadingEntryEntity): ReadingEntry {
        val symptomsString = getSymptomsListFromString(entity.symptoms ?: "[]")
        return ReadingEntry.builder()
                .setId(entity.id!!)
                .setProfileId(entity.profileId!!)
                .setServerId(entity.serverId)
                .setTemperature(entity.temperature ?: 0.0f)
                .addSymptoms(symptomsString)
                .setSource(entity.source)
                .setLocation(entity.latitude ?: 0.0, entity.longitude ?: 0.0)
                .setSyncState(entity.syncState, entity.syncDate?.toLong() ?: 0)
                .setSkipSync(entity.skipSync == true)
                .setNote(entity.note)
                .setImagePath(entity.imagePath)
                .setImageThumbPath(entity.imageThumbPath)
                .setImageCaption(entity.imageCaption)
                .setVersions(entity.medicalCoreVersion, entity.medicalVersion)
                .setImageId(entity.imageId)
                .withReadingType(entity.readingType)
                .setDiagnosisId(entity.diagnosisId ?: "")
                .setProcessed(entity.isProcessed == true)
                .setFirmwareVersion(entity.firmwareVersion)
                .setTimestamp(entity.date?.toLong() ?: 0L)
                .setSaveTimestamp(entity.savedDate?.toLong() ?: 0L)
                .setSerialNumber(entity.deviceSerialNumber)
                .setCached(entity.isCached == true)
                .build()
    }

    /**
     * Stores each symptom's serverId in list order. Null or empty input gives "[]", so the column
     * never holds an empty string from this path.
     */
    private fun getStringForSymptoms(symptoms: List<Symptom>?): String {
        val symptomsJsonArray = JSONArray()
        symptoms?.forEach { symptom -> symptomsJsonArray.put(symptom.serverId) }
        return symptomsJsonArray.toString()
    }

    /**
     * Entries that are blank, or that match neither a server name nor an enum constant, are
     * skipped, and the unknown ones are logged. Example: ["", "X"] with no symptom named X gives
     * an empty list plus one log line.
     */
    private fun getSymptomsListFromString(jsonArrayString: String): List<Symptom> {
        val symptoms: MutableList<Symptom> = mutableListOf()
        try {
            val jsonArray = JSONArray(jsonArrayString)
            for (i in 0 until jsonArray.length()) {
                val symptomText = jsonArray.getString(i)
                if (symptomText.isNotBlank()) {

                    try {
                        // Match by server name first, then fall back to the enum constant name
                        val symptom = Symptom.fromServerName(symptomText)
                            ?: Symptom.valueOf(symptomText)
                        symptoms.add(symptom)
                    } catch (ex: Exception) {
                        Timber.e(ex, "unknown symptom: $symptomText")
                    }
                }
            }
        } catch (ex: JSONException) {
        }
        // When the text is not a valid JSON array, the caught JSONException ends parsing and the
        // symptoms collected so far are returned, an empty list if the constructor itself failed.
        return symptoms
    }
}
