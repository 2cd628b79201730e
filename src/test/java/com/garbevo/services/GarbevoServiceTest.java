/*
 * Tests the service's sync path end to end against a local BackendServer reached through the
 * garbevo.backend.url property. Before each test, the device gets an active mobile connection and
 * the DataStore gets one profile plus a reading and a diagnosis entry, all in SEND state.
 * runStartedSync does what the system would do with the intent that startSync sends. The tests
 * then compare the local sync states and server ids with the records the server holds.
 */
package com.garbevo.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.server_api.profile_v2.Gender;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * GarbevoService.startSync sends the profiles, readings and diagnoses stored through the
 * DataStore to the backend (the stand-in) and keeps the server ids and sync states it gets back.
 */
@RunWith(RobolectricTestRunner.class)
public class GarbevoServiceTest {
    /**
     * Shared across tests. The failing-sync test replaces it with a new server on the same port
     * and with the same state.
     */
    private static BackendServer server;

    private final Application app = RuntimeEnvironment.getApplication();
    private DataStore dataStore;
    private long profileId;
    private long readingId;
    private long diagnosisId;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(new BackendState());
        System.setProperty("garbevo.backend.url", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("garbevo.backend.url");
        server.stop();
    }

    @Before
    public void storeLocalEntries() {
        // The connectivity shadow reports a connected mobile network, so the app sees the device
        // as online.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
        dataStore = GarbevoApplication.get(app).graph().dataStore();
        long now = System.currentTimeMillis();
        // A birth date about five years back: 5 × 365 × 24 × 3600 × 1000 ms is 157,680,000,000,
        // well past int range. The L on 5 makes the whole product long, so it does not overflow.
        profileId = dataStore.createProfile("Ann", now - 5L * 365 * 24 * 3600 * 1000, Gender.FEMALE, null, SyncState.SEND);
        readingId = dataStore.createReadingEntry(new ReadingEntry.Builder().setProfileId(profileId).setTemperature(38.6f)
                .setSource(ReadingEntrySource.MANUAL).setSyncState(SyncState.SEND, now).build());
        // A diagnosis is stored as a reading entry that carries a diagnosis id instead of a
        // temperature. The sync sends it to the diagnoses records, not to readings.
        diagnosisId = dataStore.createReadingEntry(new ReadingEntry.Builder().setProfileId(profileId).setDiagnosisId("flu")
                .setSource(ReadingEntrySource.MANUAL).setSyncState(SyncState.SEND, now).build());
    }

    @Test
    public void startSyncSendsLocalEntriesAndKeepsTheServerIds() {
        runStartedSync();

        UserProfileV2 profile = dataStore.getProfileById(profileId);
        assertEquals(SyncState.SYNCED, profile.getSyncState());
        // The server id kept locally is the key of the profile's record on the server.
        assertEquals("Ann", server.state().get("profiles", profile.getServerId()).get("name").getAsString());
        ReadingEntry reading = dataStore.getReadingEntry(readingId);
        assertEquals(SyncState.SYNCED, reading.getSyncState());
        // The reading was sent with the profile's server id, not with the local row id.
        assertEquals(profile.getServerId(), server.state().get("readings", reading.getServerId()).get("profileId").getAsString());
        ReadingEntry diagnosis = dataStore.getReadingEntry(diagnosisId);
        assertEquals(SyncState.SYNCED, diagnosis.getSyncState());
        assertEquals("flu", server.state().get("diagnoses", diagnosis.getServerId()).get("diagnosis").getAsString());
    }

    @Test
    @Config(qualifiers = "ar")
    public void aReadingIsSentWithItsTimeInAsciiDigitsOnAnArabicPhone() {
        runStartedSync();

        String serverId = dataStore.getReadingEntry(readingId).getServerId();
        String userTime = server.state().get("readings", serverId).get("userTime").getAsString();
        // The ar qualifier runs the test under an Arabic locale. The pattern accepts only ASCII
        // digits in a yyyy-MM-ddTHH:mm:ss layout followed by a signed four-digit zone offset.
        assertTrue(userTime, userTime.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}[+-]\\d{4}"));
    }

    @Test
    public void aFailedSyncKeepsTheEntriesUnsynced() throws Exception {
        // The port is saved so the finally block can restart the server on it, which keeps the URL
        // in the system property valid for the later tests.
        int port = server.port();
        server.stop();
        try {
            runStartedSync();
        } finally {
            // The restart reuses the same state, so records from earlier tests remain.
            server = BackendServer.start(server.state(), port);
        }

        UserProfileV2 profile = dataStore.getProfileById(profileId);
        assertNotEquals(SyncState.SYNCED, profile.getSyncState());
        assertNull(profile.getServerId());
        // Two entries: both the reading and the diagnosis entry are still unsynced.
        assertEquals(2, dataStore.getUnsyncedReadingEntriesForProfile(profileId).size());
    }

    /** What the system does with the intent startSync sends: it starts the service and hands it over. */
    private void runStartedSync() {
        // startSync only sends an intent. The shadow application captures it instead of starting
        // the service, and onHandleIntent is then called directly on this thread, so the sync has
        // finished when this returns.
        GarbevoService.startSync(app);
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(GarbevoService.class, intent).create().get().onHandleIntent(intent);
    }
}
