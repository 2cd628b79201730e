/*
 * Tests RoomDataStore over real Room databases from DataStoreModule. Setup builds every database,
 * passes each to the store, keeps the group-messages database so messages can be inserted
 * directly, and creates the profile "Ana". Each test writes through the store and reads back,
 * covering profiles, readings, medications, reminders, groups, master events and calibration
 * parameters. Most checks also follow the sync state: what is listed as unsynced until it is
 * marked SYNCED.
 */
package com.garbevo.data.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.garbevo.data.DataStore;
import com.garbevo.data.DataStoreModule;
import com.garbevo.data.entries.CalibrationParamsEntry;
import com.garbevo.data.entries.GroupStats;
import com.garbevo.data.entries.MasterEvent;
import com.garbevo.data.entries.MedicationDosageEntry;
import com.garbevo.data.entries.MedicationEntry;
import com.garbevo.data.entries.MedicationReminderReply;
import com.garbevo.data.entries.MessageType;
import com.garbevo.data.entries.Reading;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.data.entries.ReminderEntry;
import com.garbevo.data.entries.Subreading;
import com.garbevo.data.entries.SyncState;
import com.garbevo.data.room.db.GroupMessagesDatabase;
import com.garbevo.data.room.entities.GroupMessageEntity;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.server_api.groups.search.GroupInfo;
import com.garbevo.server_api.groups.stats.GroupHealthStatus;
import com.garbevo.server_api.groups.stats.GroupStatsResponse;
import com.garbevo.server_api.profile_v2.Gender;
import com.garbevo.services.GarbevoService;
import com.garbevo.stick.PredictorReadingModel;
import com.garbevo.utils.KAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The facade every job stores through, over the databases DataStoreModule builds: what a job
 * writes reads back, and the queries the jobs use select the right rows.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDataStoreTest {
    /**
     * 24 × 3600 × 1000 = 86,400,000 ms; the L suffix keeps the multiplication in long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private RoomDataStore store;
    /**
     * The same instance is passed to the store, so rows inserted through its DAO are visible to
     * the store.
     */
    private GroupMessagesDatabase messagesDatabase;
    /**
     * Id of "Ana", the profile that most tests store under.
     */
    private long profileId;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // profile changes refresh the analytics attributes, as after the app's start
        KAnalytics.init(context);
        DataStoreModule module = new DataStoreModule();
        messagesDatabase = module.provideGroupMessagesDatabase(context);
        // The Gson instance and random UUID are the store's last two constructor arguments.
        store = new RoomDataStore(context,
                module.provideProfilesDatabase(context),
                module.provideReadingsDatabase(module.provideReadingsDatabaseBuilder(context)),
                module.provideGroupsDatabase(context),
                module.provideGroupStatsDatabase(context),
                module.provideGroupSubscriptionsDatabase(context),
                module.provideMedicationsDatabase(context),
                module.provideRemindersDatabase(context),
                module.provideMasterEventsDatabase(context),
                module.provideCalibrationParamsDatabase(context),
                messagesDatabase,
                module.provideWiredReadingsDatabase(module.provideWiredReadingsDatabaseBuilder(context)),
                new Gson(), UUID.randomUUID());
        // Birth time 400 days back; the test rows hang off this profile.
        profileId = store.createProfile("Ana", System.currentTimeMillis() - 400 * DAY, Gender.FEMALE, "bear", SyncState.SEND);
    }

    /**
     * Every reading gets the single symptom COUGH; returns the new entry's id.
     */
    private long reading(long profile, float celsius, long timestamp, ReadingEntrySource source) {
        return store.createReadingEntry(ReadingEntry.builder().setProfileId(profile).setTemperature(celsius)
                .setTimestamp(timestamp).setSource(source).addSymptoms(Collections.singletonList(Symptom.COUGH)).build());
    }

    @Test
    public void profileWithWeightIsStoredAndDeletedProfileIsMarked() {
        UserProfileV2 ana = store.getProfileById(profileId);
        assertEquals("Ana", ana.getName());
        assertEquals(SyncState.SEND, ana.getSyncState());
        // A second profile lets the tests check that data stays per profile and which profile is
        // shown after a delete.
        long benId = store.createProfile("Ben", System.currentTimeMillis() - 900 * DAY, Gender.MALE, "fox", SyncState.SEND);
        ((DataStore) store).insertProfileWeightRange(profileId, 20f, 25f);
        ((DataStore) store).insertProfileWeightRange(benId, 40f, 45f);
        // Ana's range is 20 to 25, so her max is 25. Ben's own range, 40 to 45, gives a min of 40,
        // showing the ranges stay per profile.
        assertEquals(25f, store.getMostRecentProfileWeight(profileId).getMaxWeightPounds(), 0f);
        assertEquals(40f, store.getMostRecentProfileWeight(benId).getMinWeightPounds(), 0f);

        // A reading for Ana, so the deletion below can be seen to remove her readings.
        reading(profileId, 38.5f, System.currentTimeMillis(), ReadingEntrySource.MANUAL);
        // marked for server deletion, its readings gone, and the next active profile is shown
        assertEquals(benId, store.deleteProfile(ana));
        assertEquals(SyncState.DELETE, store.getProfileById(profileId).getSyncState());
        // The row still exists, as the line above shows, but it no longer counts as active.
        assertFalse(store.isProfileActive(profileId));
        assertEquals(0, store.getReadingEntryCount(profileId));
        // with the last profile deleted a default profile takes its place
        assertEquals(UserProfileV2.DEFAULT_PROFILE_ID, store.deleteProfile(store.getProfileById(benId)));
        // The one active profile is the default that replaced Ben.
        assertEquals(1, store.getActiveProfilesCount());
    }

    @Test
    public void readingWithSymptomsAndWiredSubreadings() {
        long entryId = reading(profileId, 38.2f, System.currentTimeMillis(), ReadingEntrySource.THERMOMETER_V1);
        ReadingEntry entry = store.getReadingEntry(entryId);
        assertEquals(38.2f, entry.getTemperature(), 0.001f);
        assertEquals(Collections.singletonList(Symptom.COUGH), entry.getSymptomList());
        assertEquals(SyncState.SEND, entry.getSyncState());

        // PredictorReadingModel.values()[0] is simply the enum's first constant.
        long readingId = store.createWiredReading(entryId, 38.2f, 30f, 1, 25f, 38.1f, 10000f, 0.2f, 1.1f, 2f,
                0.0, 0.0, "core", "medical", PredictorReadingModel.values()[0]);
        store.createWiredSubreading(readingId, 1f, 36f, 0.5f, 0.4f);
        // NaN is stored as the second subreading's temperature.
        store.createWiredSubreading(readingId, 2f, Float.NaN, 0.5f, 0.4f);
        Reading wired = store.getWiredReadingByEntryId(entryId);
        assertEquals(readingId, wired.getId());
        List<Subreading> subreadings = store.getWiredSubreadingsForReading(readingId);
        assertEquals(2, subreadings.size());
        // Subreadings come back in insertion order, so index 0 is the 36° one.
        assertEquals(36f, subreadings.get(0).getTemperature(), 0f);
        // The NaN temperature reads back as 0.
        assertEquals(0f, subreadings.get(1).getTemperature(), 0f);
    }

    @Test
    public void readingQueriesByProfileDateAndSyncState() {
        long now = System.currentTimeMillis();
        long old = reading(profileId, 37f, now - 3 * DAY, ReadingEntrySource.MANUAL);
        long mid = reading(profileId, 38f, now - 2 * DAY, ReadingEntrySource.MANUAL);
        long recent = reading(profileId, 39f, now - DAY, ReadingEntrySource.MANUAL);
        // A newer reading under a second profile, which the per-profile queries below must ignore.
        reading(store.createDefaultProfile(), 39f, now, ReadingEntrySource.MANUAL);

        // old sits exactly at now - 3 days, yet only mid and recent are counted, so the lower
        // bound is strict.
        assertEquals(2, store.getReadingEntriesForProfileSince(profileId, now - 3 * DAY).size());
        // With the cutoff at mid's timestamp, the first row returned is old; the limit of 10 does
        // not come into play.
        assertEquals(old, store.getReadingEntriesForProfile(profileId, now - 2 * DAY, 10).get(0).getId());
        // recent, at now - 1 day, wins even though the other profile has a newer reading.
        assertEquals(recent, store.getLatestTemperatureEntryForProfile(profileId).getId());

        store.updateReadingEntrySyncState(old, SyncState.SYNCED);
        // Three readings, one of them now SYNCED, leave 2 unsynced.
        assertEquals(2, store.getUnsyncedReadingEntriesForProfile(profileId).size());
        // an edit of a row not yet sent keeps it SEND; an edit of a sent row makes it UPDATE
        store.updateReadingEntrySyncState(mid, SyncState.UPDATE);
        assertEquals(SyncState.SEND, store.getReadingEntry(mid).getSyncState());
        // old was marked SYNCED above; saving it, even unchanged, moves it to UPDATE.
        store.saveReadingEntry(store.getReadingEntry(old));
        assertEquals(SyncState.UPDATE, store.getReadingEntry(old).getSyncState());

        store.deleteReadingEntry(mid);
        assertNull(store.getReadingEntry(mid));
        // Deleting mid leaves old and recent; the other profile's reading is not counted.
        assertEquals(2, store.getReadingEntryCount(profileId));
    }

    @Test
    public void unassignedReadingIsAssignedToProfile() {
        // Two readings with no profile: this one from HERSCHEL and a MANUAL one below.
        long entryId = reading(GarbevoService.UNASSIGNED_PROFILE_ID, 37.5f, System.currentTimeMillis(), ReadingEntrySource.HERSCHEL);
        reading(GarbevoService.UNASSIGNED_PROFILE_ID, 37.5f, System.currentTimeMillis(), ReadingEntrySource.MANUAL);
        assertEquals(1, store.getUnassignedEntriesCount(false));
        // The return value is the number of rows marked, here only entryId.
        assertEquals(1, store.markUnassignedReadingsAsProcessed(entryId));
        assertEquals(0, store.getUnassignedEntriesCount(true));

        // Moves entryId to Ana's profile, as the profile-id check below shows.
        store.saveEntriesToProfile(profileId, false, entryId);
        assertTrue(store.getUnassignedReadingEntries(false).isEmpty());
        assertEquals(profileId, store.getReadingEntry(entryId).getProfileId());
    }

    @Test
    public void medicationWithDosageAndReminderReply() {
        MedicationEntry medication = new MedicationEntry();
        medication.setProfileId(profileId);
        medication.setName("Ibuprofen");
        medication.setType("reminder");
        medication.setStartTimestamp(System.currentTimeMillis());
        // 6 h in ms, 21,600,000, repeated at most 4 times.
        medication.setRepeatInterval(6 * 3600 * 1000L);
        medication.setMaxRepeatCount(4);
        medication.setSyncState(SyncState.SEND);
        long medicationId = store.insertMedicationEntry(medication);
        // The insert returns the new id; it is set back because the reply calls below read it from
        // this object.
        medication.setId(medicationId);

        MedicationDosageEntry dosage = new MedicationDosageEntry();
        dosage.setMedicationEntryId(medicationId);
        dosage.setMedicationName("Ibuprofen");
        dosage.setDosage(5f);
        dosage.setUnit("ml");
        store.insertMedicationDosageEntry(dosage);
        assertEquals(5f, store.getDosage(medicationId).getDosage(), 0f);
        // A since-time of 0 admits any dose, so the one just inserted is found.
        assertEquals("ml", store.getMostRecentDoseSince(profileId, "Ibuprofen", 0).getUnit());

        // The reply is stored under medication.getTimestamp(), which is the key the two lookups
        // below use.
        MedicationReminderReply reply = store.insertMedicationReply(medication, true);
        assertTrue(store.getReply(medicationId, medication.getTimestamp()).didTake());
        assertEquals(reply.getId(), store.getRepliesByTimestamp(medicationId).get(medication.getTimestamp()).getId());

        assertEquals(1, store.getUnsyncedMedicationEntries(profileId).size());
        UUID serverId = UUID.randomUUID();
        // Marking it SYNCED removes it from the unsynced list and stores the server id.
        store.updateMedicationSyncState(medicationId, SyncState.SYNCED, serverId);
        assertTrue(store.getUnsyncedMedicationEntries(profileId).isEmpty());
        assertEquals(serverId, store.getMedicationEntry(medicationId).getServerId());

        // Deleting the profile's medications also removes their replies, as the last check shows.
        store.deleteMedicationEntriesForProfiles(profileId);
        assertTrue(store.getMedicationEntriesForProfiles(profileId).isEmpty());
        assertTrue(store.getRepliesByTimestamp(medicationId).isEmpty());
    }

    @Test
    public void reminderIsStoredPerProfile() {
        long trigger = System.currentTimeMillis() + 4 * 3600 * 1000L;
        // The trigger is 4 h ahead; the id comes back through getReminders before the lookup by
        // id.
        store.insertReminder(new ReminderEntry(0, profileId, 7, 4, trigger, 0, null, true));
        List<ReminderEntry> reminders = store.getReminders(profileId);
        assertEquals(1, reminders.size());
        assertEquals(trigger, store.getReminder(reminders.get(0).getId()).getTriggerTimestamp());
        store.deleteReminders(profileId);
        assertTrue(store.getReminders(profileId).isEmpty());
    }

    @Test
    public void groupWithStatsSubscriptionAndMessages() {
        UUID groupId = UUID.randomUUID();
        GroupInfo info = new GroupInfo();
        info.setGroupId(groupId);
        info.setName("Oak School");
        info.setLatitude(45.5);
        store.setGroupInfo(info);
        assertEquals("Oak School", store.getGroupInfo(groupId).getName());

        // Parsed with Gson, as a server reply would be; "episodes" surfaces as the reported count
        // and "symptoms" as the common symptoms.
        GroupStatsResponse response = new Gson().fromJson(
                "{\"episodes\":3,\"members\":40,\"threshold\":5,\"status\":\"FAIR\",\"symptoms\":[{\"symptom\":\"COUGH\",\"total\":2}]}",
                GroupStatsResponse.class);
        store.setGroupStats(groupId, response);
        GroupStats stats = store.getGroupStats(groupId);
        assertEquals(3, stats.getReportedCount());
        assertEquals(5, stats.getThreshold());
        assertEquals(GroupHealthStatus.FAIR, stats.getStatus());
        assertEquals(1, stats.getCommonSymptoms().size());

        assertFalse(store.groupJoined(groupId));
        // One subscription is enough for both groupJoined and profileHasActiveSubscriptions to
        // turn true.
        store.createSubscription(groupId, profileId, UUID.randomUUID());
        assertTrue(store.groupJoined(groupId));
        assertTrue(store.profileHasActiveSubscriptions(profileId));
        assertEquals("Oak School", store.getSubscribedGroups().get(0).getName());
        // The result maps profile id to that profile's subscription in the group.
        assertEquals(groupId, store.getGroupSubscriptionsByProfileId(groupId, profileId).get(profileId).getGroupId());
        store.deleteSubscription(groupId, profileId);
        // Removing the only subscription leaves no joined groups.
        assertFalse(store.hasJoinedGroups());

        UUID messageId = UUID.randomUUID();
        // Inserted through the DAO because the test uses no store method that creates messages;
        // the returned local id is what the sync-state update takes.
        long localId = messagesDatabase.messages().insert(new GroupMessageEntity(null, "Ana", "Hello", messageId,
                UUID.randomUUID(), groupId, System.currentTimeMillis(), MessageType.TO_SEND, 0, false, SyncState.SEND, 0L));
        assertEquals("Hello", store.getMessagesWithAction(groupId, MessageType.TO_SEND).get(0).getText());
        // Found by local id; the read below goes through the overload without a group id.
        store.updateMessageSyncState(localId, SyncState.SENDING);
        assertEquals(SyncState.SENDING, store.getMessagesWithAction(MessageType.TO_SEND).get(0).getSyncState());
        // Deleted by group, message id and type together.
        store.deleteMessageWithAction(groupId, messageId, MessageType.TO_SEND);
        assertTrue(store.getMessagesWithAction(MessageType.TO_SEND).isEmpty());
    }

    @Test
    public void masterEventWaitsUntilSynced() {
        MasterEvent event = new MasterEvent();
        event.setEvent("app_open");
        event.setProfileId(profileId);
        event.setUserTimestamp(System.currentTimeMillis());
        event.setParameters(Collections.<String, Object>singletonMap("screen", "home"));
        event.setSyncState(SyncState.SEND);
        store.createMasterEvent(event);

        List<MasterEvent> toSend = store.getEventsToSend();
        assertEquals(1, toSend.size());
        assertEquals("home", toSend.get(0).getParameters().get("screen"));
        // Recording a server id alone does not take the event off the send list; the SYNCED state
        // below does.
        store.updateEventServerId(toSend.get(0).getId(), "srv-1");
        store.updateEventSyncState(toSend.get(0).getId(), SyncState.SYNCED, System.currentTimeMillis());
        assertTrue(store.getEventsToSend().isEmpty());
    }

    @Test
    public void calibrationParamsWaitUntilSynced() {
        // The result is a boxed Long and is null while no parameters are stored.
        assertNull(store.getLatestCalibrationParamsTimestamp());
        long created = System.currentTimeMillis();
        // created is passed as both of the entry's last two timestamps, and the latest-timestamp
        // query returns it.
        long id = store.saveCalibrationParams(new CalibrationParamsEntry(0, 1.5f, 0.1f, 0.9f, 0.4f, 0.5f, 0.7f, 0.95f, 0.6f,
                0.2f, 0.8f, "10.1.0", "SDK 35", "2.0", "3.1", SyncState.SEND, created, created));
        assertEquals(1, store.getCalibrationParams().size());
        // Long.valueOf makes the expected value an object, to match the boxed result.
        assertEquals(Long.valueOf(created), store.getLatestCalibrationParamsTimestamp());
        store.updateCalibrationParamsSyncState(id, SyncState.SYNCED, System.currentTimeMillis());
        // Only entries not yet SYNCED are listed, so the list is empty once the one entry is
        // synced.
        assertTrue(store.getCalibrationParams().isEmpty());
    }
}
