/*
 * Background sync service that pushes locally queued changes to the server: readings, diagnoses
 * and symptoms, medications, profiles, group subscriptions and stats, group message actions, and
 * master events. Callers use the static start methods, which send an ACTION_REQUEST intent naming
 * a requested action. onHandleIntent looks that name up in the handler map built in onCreate, runs
 * the matching inner handler, and then runs the calibration parameter sync for every accepted
 * request. Each handler reads pending rows from a data store, marks each row as in progress
 * (SENDING, UPDATING or DELETING) before the network call, and on success marks it SYNCED, stores
 * the server id or deletes it. On failure a row goes back to SEND, UPDATE or DELETE, is flagged to
 * skip sync or deleted after a 4XX response, or stays in progress; in-progress rows are retried
 * once they are older than SYNC_RETRY_TIMEOUT.
 */
package com.garbevo.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.GroupMessagesDataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.data.MasterEventsDataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.data.entries.GroupSubscription;
import com.garbevo.data.entries.MasterEvent;
import com.garbevo.data.entries.MedicationDosageEntry;
import com.garbevo.data.entries.MedicationEntry;
import com.garbevo.data.entries.MessageType;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.sync_engine.calibration_params.CalibrationParametersSyncer;
import com.garbevo.features.sync_engine.calibration_params.CalibrationParamsApi;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.server_api.commerce.CommerceApi;
import com.garbevo.server_api.contacts.AccountsApi;
import com.garbevo.server_api.groups.GroupMessagesApi;
import com.garbevo.server_api.groups.GroupsApi;
import com.garbevo.server_api.groups.messages.GroupMessage;
import com.garbevo.server_api.groups.messages.LikeMessageRequest;
import com.garbevo.server_api.groups.messages.MessageMark;
import com.garbevo.server_api.groups.messages.PostMessageRequest;
import com.garbevo.server_api.groups.search.GroupInfo;
import com.garbevo.server_api.groups.stats.GroupStatsResponse;
import com.garbevo.server_api.master_events.MasterEventBin;
import com.garbevo.server_api.master_events.MasterEventResponseBin;
import com.garbevo.server_api.master_events.MasterEventSyncError;
import com.garbevo.server_api.master_events.MasterEventsApi;
import com.garbevo.server_api.medication.MedicationApi;
import com.garbevo.server_api.medication.PostMedicationRequest;
import com.garbevo.server_api.medication.PostMedicationResponse;
import com.garbevo.server_api.medication.UpdateMedicationRequest;
import com.garbevo.server_api.profile_v2.ProfilesApi;
import com.garbevo.server_api.reading_v2.DiagnosisApi;
import com.garbevo.server_api.reading_v2.DiagnosisBin;
import com.garbevo.server_api.reading_v2.DiagnosisResponseBin;
import com.garbevo.server_api.reading_v2.DiagnosisUpdateBin;
import com.garbevo.server_api.reading_v2.ReadingBin;
import com.garbevo.server_api.reading_v2.ReadingResponseBin;
import com.garbevo.server_api.reading_v2.ReadingType;
import com.garbevo.server_api.reading_v2.ReadingUpdateBin;
import com.garbevo.server_api.reading_v2.ReadingsApi;
import com.garbevo.server_api.reading_v2.SymptomsBin;
import com.garbevo.services.handlers.ProfileSyncHandler;
import com.garbevo.utils.Installation;
import com.garbevo.utils.GarbevoDateUtils;
import com.garbevo.utils.ReadingEntrySyncedEvent;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

import retrofit.RetrofitError;

import timber.log.Timber;

/**
 * As an IntentService it handles queued intents one at a time on a worker thread. The API calls
 * here return their results directly and report failure as RetrofitError, so they block that
 * thread and never overlap within one service instance.
 */
public class GarbevoService extends IntentService {

    private static final String GARBEVO_SERVICE_PREFIX = "com.garbevo.kinsaservice";

    /**
     * Injected fields are filled by the graph injection in onCreate and are null before it; the
     * inner handlers read them only from onHandleIntent, which runs after onCreate.
     */
    @Inject
    CommerceApi mCommerceApi;

    @Inject
    ReadingsApi mReadingsApi;

    @Inject
    ProfilesApi mProfileApi;

    @Inject
    AccountsApi mAccountsApi;

    @Inject
    GroupMessagesApi mGroupMessagesApi;

    @Inject
    GroupsApi mGroupsApi;

    @Inject
    DiagnosisApi mDiagnosisApi;

    @Inject
    MasterEventsApi masterEventsApi;

    @Inject
    MedicationApi medicationApi;

    @Inject
    CalibrationParamsApi calibrationParamsApi;
    /**
     * Holds profiles and reading entries; reading sync uses it for entry states and server ids,
     * and master event sync uses it to turn a local profile id into a server id.
     */
    @Inject
    DataStore dataStore;
    @Inject
    GroupMessagesDataStore groupMessagesDataStore;

    @Inject
    MasterEventsDataStore eventsDataStore;

    @Inject
    MedicationDataStore medicationDataStore;

    @Inject
    CalibrationParametersSyncer calibrationParamsSyncer;

    @Inject
    ProfileSyncHandler mProfileSyncHandler;

    @Inject
    GroupsDataStore groupsDataStore;

    /**
     * Maps a requested-action string to its handler; filled once in onCreate and read by
     * onHandleIntent to route each request.
     */
    HashMap<String, BaseActionHandler> handlers;
    protected ExecutorService mCachedExecutorsPool;
    /**
     * Intent extra holding the requested action string that selects the handler.
     */
    public static final String REQUESTED_ACTION_KEY = GARBEVO_SERVICE_PREFIX + ".requested.action.key";
    /**
     * Intent extra holding an optional Bundle passed straight to the handler's Execute; it is null
     * when the caller adds none.
     */
    public static final String REQUESTED_ACTION_EXTRAS_KEY = GARBEVO_SERVICE_PREFIX + ".requested.action.extras.key";

    public static final String URGENT_LOCATION_KEY = GARBEVO_SERVICE_PREFIX + ".urgent.location.key";
    public static final String URGENT_TIME_KEY = GARBEVO_SERVICE_PREFIX + ".urgent.time.key";
    public static final String LATITUDE_KEY = GARBEVO_SERVICE_PREFIX + ".latitude.key";
    public static final String LONGITUDE_KEY = GARBEVO_SERVICE_PREFIX + ".longitude.key";

    /**
     * The only intent action onHandleIntent accepts (compared ignoring case); it is also the extra
     * key under which result broadcasts carry the requested action.
     */
    public static final String ACTION_REQUEST = GARBEVO_SERVICE_PREFIX + ".action.request";

    /**
     * Routed to SyncProfilesAndReadingsHandler; with GROUPS_FORCE_STATS_SYNC in the extras that
     * handler only refreshes group stats.
     */
    public static final String ACTION_SYNC_PROFILES_AND_READINGS = GARBEVO_SERVICE_PREFIX + ".action.sync.profiles.and.readings";
    public static final String ACTION_POST_GROUPS_MESSAGES = GARBEVO_SERVICE_PREFIX + ".action.post.group.messages";
    public static final String ACTION_SYNC_MASTER_EVENTS = GARBEVO_SERVICE_PREFIX + ".action.sync.master.events";

    // result actions for ACTION_REQUEST
    public static final String RESULT_SUCCESS = GARBEVO_SERVICE_PREFIX + ".result.SUCCESS";
    /**
     * Broadcast action used by sendFailIntent; the paired RESULT_SUCCESS is used by
     * sendSuccessIntent.
     */
    public static final String RESULT_FAILED = GARBEVO_SERVICE_PREFIX + ".result.FAILED";

    /**
     * Minimum gap of one hour between regular group stats syncs, compared against the time stored
     * under KEY_GROUP_STATS_UPDATE_TIMESTAMP in default shared preferences.
     */
    private final long SYNC_GROUP_STATS_UPDATE_PERIOD = AlarmManager.INTERVAL_HOUR;
    private final String KEY_GROUP_STATS_UPDATE_TIMESTAMP = "KEY_GROUP_STATS_UPDATE_TIMESTAMP";

    /**
     * Only the presence of this key is checked (containsKey), so the stored boolean value does not
     * matter; even false forces the stats-only path.
     */
    public static final String GROUPS_FORCE_STATS_SYNC = GARBEVO_SERVICE_PREFIX + ".groups.force.stats.sync.key";

    /**
     * How long an in-progress state is trusted before the row is retried. Example: a reading
     * marked SENDING 20 minutes ago is skipped because 20 < 60 minutes; one marked 75 minutes ago
     * is sent again.
     */
    public static final long SYNC_RETRY_TIMEOUT = AlarmManager.INTERVAL_HOUR;

    /**
     * Local profile id under which readings without a profile are stored;
     * syncReadingsWithoutProfile queries the data store with it.
     */
    public static final long UNASSIGNED_PROFILE_ID = -3;

    public GarbevoService() {
        // The name given to IntentService is used for its worker thread.
        super("GarbevoService");
    }

    /**
     * Queues a full sync of profiles, readings, medications, group subscriptions and, if an hour
     * has passed, group stats.
     */
    public static void startSync(Context context) {
        Intent i = new Intent(context, GarbevoService.class);
        i.setAction(ACTION_REQUEST);
        i.putExtra(REQUESTED_ACTION_KEY, ACTION_SYNC_PROFILES_AND_READINGS);
        try {
            // startService can throw IllegalStateException when the platform refuses to start a
            // service; the request is then dropped without notice and a later call has to queue it
            // again.
            context.startService(i);
        } catch (IllegalStateException ignored) {

        }
    }

    /**
     * Uses the same requested action as startSync; the extras bundle with GROUPS_FORCE_STATS_SYNC
     * makes the handler refresh group stats only and reset the stats timestamp.
     */
    public static void startGroupStatsSync(Context context) {
        Intent i = new Intent(context, GarbevoService.class);
        i.setAction(ACTION_REQUEST);
        i.putExtra(REQUESTED_ACTION_KEY, ACTION_SYNC_PROFILES_AND_READINGS);
        Bundle extras = new Bundle();
        extras.putBoolean(GROUPS_FORCE_STATS_SYNC, true);
        i.putExtra(REQUESTED_ACTION_EXTRAS_KEY, extras);
        try {
            context.startService(i);
        } catch (IllegalStateException ignored) {

        }
    }

    /**
     * Queues sending of pending group message actions: posts, flags, likes and unlikes.
     */
    public static void startGroupMessagesSync(Context context) {
        Intent i = new Intent(context, GarbevoService.class);
        i.setAction(ACTION_REQUEST);
        i.putExtra(REQUESTED_ACTION_KEY, ACTION_POST_GROUPS_MESSAGES);
        try {
            context.startService(i);
        } catch (IllegalStateException ignored) {

        }
    }

    /**
     * Queues upload of master events that are waiting to be sent.
     */
    public static void startMasterEventsSync(Context context) {
        Intent i = new Intent(context, GarbevoService.class);
        i.setAction(ACTION_REQUEST);
        i.putExtra(REQUESTED_ACTION_KEY, ACTION_SYNC_MASTER_EVENTS);
        try {
            context.startService(i);
        } catch (IllegalStateException ignored) {

        }
    }

    /**
     * True when there is any active network that is connected; each handler checks this first and
     * returns without changing any row state when it is false.
     */
    public static boolean networkIsAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    /**
     * True only when the Wi-Fi network is connected; it gates just the upload of readings without
     * a profile.
     */
    private static boolean wifiIsAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkinfo = null;

        if (cm != null)
            networkinfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return (networkinfo != null && networkinfo.isConnected());

    }

    /**
     * Integer division keeps the hundreds digit: 204 / 100 = 2 gives true, while 199 / 100 = 1 and
     * 301 / 100 = 3 give false.
     */
    public static boolean is2XXDomainCode(int statusCode) {
        return statusCode / 100 == 2;
    }

    /**
     * Example: 404 / 100 = 4 gives true and 500 / 100 = 5 gives false. Sync code treats a 4XX
     * response as a permanent rejection and skips or drops the row instead of retrying it.
     */
    public static boolean is4XXDomainCode(int statusCode) {
        return statusCode / 100 == 4;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to run before the handlers are created and used, because they read the
        // injected APIs and data stores from the outer service.
        GarbevoApplication.get(this).graph().inject(this);
        mCachedExecutorsPool = Executors.newCachedThreadPool();
        handlers = new HashMap<>();
        handlers.put(ACTION_SYNC_PROFILES_AND_READINGS, new SyncProfilesAndReadingsHandler());
        handlers.put(ACTION_POST_GROUPS_MESSAGES, new PostGroupMessagesHandler());
        handlers.put(ACTION_SYNC_MASTER_EVENTS, new SyncMasterEventsHandler());
    }

    /**
     * Default 0 makes the stored time older than any current time minus one hour, so the first
     * regular sync after install fetches group stats.
     */
    private long getGroupStatsUpdateTimeatsamp() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getLong(KEY_GROUP_STATS_UPDATE_TIMESTAMP, 0);
    }

    private void setGroupStatsUpdateTimestamp(long timestamp) {
        // apply() writes the preference in the background, so the call returns without waiting for
        // the disk write.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putLong(KEY_GROUP_STATS_UPDATE_TIMESTAMP, timestamp).apply();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // With no intent nothing runs, not even the calibration sync.
        if (intent == null)
            return;

        final String action = intent.getAction();

        // Intents without ACTION_REQUEST are ignored entirely, including the calibration sync at
        // the end.
        if (TextUtils.isEmpty(action) || !ACTION_REQUEST.equalsIgnoreCase(action))
            return;

        final String requestedAction = intent.getStringExtra(REQUESTED_ACTION_KEY);

        // A missing or unknown requested action gives a null handler (HashMap.get accepts a null
        // key), so no handler runs but the calibration sync below still does.
        BaseActionHandler handler = handlers.get(requestedAction);

        if (handler != null) {
            Bundle extras = intent.getBundleExtra(REQUESTED_ACTION_EXTRAS_KEY);
            handler.Execute(extras);
        }

        // Runs after the handler for every accepted request, whatever the handler did, including
        // when it returned early because the network was off.
        calibrationParamsSyncer.sync();
    }

    /**
     * Common base for the action handlers. Execute does nothing by default, and the two send
     * methods broadcast a result action with the requested action attached under the
     * ACTION_REQUEST extra.
     */
    private abstract class BaseActionHandler {

        public void Execute(Bundle extrasBundle) {
        }

        protected void sendSuccessIntent(String requestedAction) {
            final Intent intent = new Intent(RESULT_SUCCESS);
            intent.putExtra(ACTION_REQUEST, requestedAction);
            sendBroadcast(intent);
        }

        protected void sendFailIntent(String requestedAction) {
            final Intent intent = new Intent(RESULT_FAILED);
            intent.putExtra(ACTION_REQUEST, requestedAction);
            sendBroadcast(intent);
        }
    }

    /**
     * Order inside Execute: forced stats path or the Wi-Fi-only unassigned readings, then for each
     * profile its profile, readings and medications, then group subscriptions, then group stats if
     * they are due.
     */
    private class SyncProfilesAndReadingsHandler extends BaseActionHandler {
        private final String TAG = getClass().getSimpleName();

        @Override
        public void Execute(Bundle extrasBundle) {
            Timber.d("Execute in");
            // Returning here leaves every row in its current state, so the next request with a
            // network connection picks the work up again.
            if (!networkIsAvailable(getBaseContext())) {
                Timber.d("Execute Network is OFF. exit");
                return;
            }

            // The forced path returns before any readings or profiles are touched; storing the new
            // timestamp also pushes the next regular stats sync an hour further out.
            if (extrasBundle != null && extrasBundle.containsKey(GROUPS_FORCE_STATS_SYNC)) {
                syncGroupStats();
                setGroupStatsUpdateTimestamp(System.currentTimeMillis());
                return;
            }

            Timber.d("Execute Network is ON. continue");

            Timber.d("Processing Image Upload queue:");

            if (wifiIsAvailable(getApplicationContext())) {
                // Readings stored under UNASSIGNED_PROFILE_ID are uploaded only while Wi-Fi is
                // connected; on other networks they wait.
                syncReadingsWithoutProfile();
            }

            // Inactive profiles are included, so their queued readings and medications are synced
            // too.
            List<UserProfileV2> profiles = dataStore.getProfilesIncludingInactive();

            for (UserProfileV2 p : profiles) {
                // The profile is synced before its readings and medications because both of those
                // return early unless the profile's sync state is SYNCED. syncReadingsForProfile
                // reads the profile again by id, while syncMedicationsForProfile checks the object
                // loaded above, whose state dates from before this call.
                syncProfile(p.getId());
                //sync readings only if profile exist on server
                syncReadingsForProfile(p.getId());
                //sync medication for profile
                syncMedicationsForProfile(p);
            }
            // Runs once per Execute after all profiles, not once per profile.
            syncGroupSubscriptions();

            // Example: with a stats sync stored 30 minutes ago, stored < now - 60 minutes is false
            // and stats are skipped; with one stored 90 minutes ago it is true and stats are
            // fetched.
            if (getGroupStatsUpdateTimeatsamp() < System.currentTimeMillis() - SYNC_GROUP_STATS_UPDATE_PERIOD) {
                syncGroupStats();
                setGroupStatsUpdateTimestamp(System.currentTimeMillis());
            }
            Timber.d("Execute out");
        }

        private void syncProfile(long profileId) {
            // Delegates the whole profile upload to ProfileSyncHandler, including its error
            // handling.
            mProfileSyncHandler.syncProfile(profileId);
        }

        /**
         * Subscriptions marked to leave are removed from the local groups store; subscriptions
         * without a membership id are logged here.
         */
        private void syncGroupSubscriptions() {
            List<GroupSubscription> subscriptions = groupsDataStore.getSubscriptionsWithoutMembershipId();
            for (GroupSubscription subscription : subscriptions) {
                Timber.d("joinGroupSubscriptions: profile " + subscription.getLocalProfileId() + " group " + subscription.getGroupId() + " membership " + subscription.getMembershipId());
            }

            subscriptions = groupsDataStore.getSubscriptionsToLeave();
            for (GroupSubscription subscription : subscriptions) {
                Timber.d("leaveGroupSubscriptions: profile " + subscription.getLocalProfileId() + " group " + subscription.getGroupId() + " membership " + subscription.getMembershipId());
                groupsDataStore.deleteSubscription(subscription.getGroupId(), subscription.getLocalProfileId());
            }

            Timber.d("syncGroupSubscriptions: out");
        }

        /**
         * Fetches stats for each subscribed group separately; a RetrofitError for one group is
         * swallowed, so that group keeps its previous stats and the loop goes on to the next
         * group.
         */
        private void syncGroupStats() {
            List<GroupInfo> groups = groupsDataStore.getSubscribedGroups();
            for (GroupInfo group : groups) {
                try {
                    GroupStatsResponse stats = mGroupsApi.getGroupStats(group.getGroupId());
                    groupsDataStore.setGroupStats(group.getGroupId(), stats);
                } catch (RetrofitError ignored) {

                }
            }
        }

        /**
         * An entry counts as a diagnosis when its diagnosis id is not blank; null entries and
         * blank ids route to the reading calls instead of the diagnosis calls.
         */
        private boolean isDiagnosisEntry(ReadingEntry entry) {
            if (entry == null) {
                return false;
            } else if (StringUtils.isNotBlank(entry.getDiagnosisId())) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Re-reads the profile by local id and stops unless it is SYNCED, since the profile's
         * server id is passed to every upload below.
         */
        private void syncReadingsForProfile(long localId) {
            Timber.d("syncReadingsForProfile(%d)", localId);
            UserProfileV2 profile = dataStore.getProfileById(localId);
            if (profile == null || profile.getSyncState() != SyncState.SYNCED) {
                return;
            }

            List<ReadingEntry> entries = dataStore.getUnsyncedReadingEntriesForProfile(localId);
            for (ReadingEntry entry : entries) {
                Timber.d("syncReadingsForProfile(%d): sync reading %d with syncState %s", localId, entry.getId(), entry.getSyncState());
                // The in-progress states UPDATING, SENDING and DELETING fall through into their
                // action case only once SYNC_RETRY_TIMEOUT has passed since the entry's sync
                // timestamp; otherwise they break. States not listed, such as SYNCED, are left
                // alone.
                switch (entry.getSyncState()) {
                    case UPDATING:
                        if (System.currentTimeMillis() - entry.getSyncTimestamp() < SYNC_RETRY_TIMEOUT) {
                            break;
                        }
                    // Reached directly for UPDATE or by fall-through from an UPDATING entry older
                    // than the retry timeout.
                    case UPDATE:
                        //sync with server
                        if (isDiagnosisEntry(entry)) {
                            putDiagnosis(entry, profile.getServerId());
                        } else {
                            updateReading(entry.getId(), profile.getServerId());
                        }
                        break;
                    case SENDING:
                        if (System.currentTimeMillis() - entry.getSyncTimestamp() < SYNC_RETRY_TIMEOUT) {
                            break;
                        }
                    // Reached directly for SEND or by fall-through from a stale SENDING entry;
                    // both create a new server record.
                    case SEND:
                        //create new entry on server
                        if (isDiagnosisEntry(entry)) {
                            postDiagnosis(entry, profile.getServerId());
                        } else {
                            postReading(entry.getId(), profile.getServerId());
                        }
                        break;
                    case DELETING:
                        if (System.currentTimeMillis() - entry.getSyncTimestamp() < SYNC_RETRY_TIMEOUT) {
                            break;
                        }
                    // Reached directly for DELETE or by fall-through from a stale DELETING entry.
                    case DELETE:
                        //delete from server if it has been sent to server before
                        if (isDiagnosisEntry(entry)) {
                            deleteDiagnosis(entry);
                        } else {
                            deleteReading(entry);
                        }
                        break;
                }
            }
        }

        /**
         * Uses the sync state of the profile object passed in. SEND and stale SENDING entries are
         * posted and UPDATE entries are put; other states fall outside the switch and are skipped.
         */
        private void syncMedicationsForProfile(UserProfileV2 profile) {
            Timber.d("syncMedicationsForProfile %d", profile.getId());

            if (profile.getSyncState() != SyncState.SYNCED) {
                return;
            }
            List<MedicationEntry> entries = medicationDataStore.getUnsyncedMedicationEntries(profile.getId());
            Timber.d("syncMedicationsForProfile %d with unsynced medications count %d", profile.getId(), entries.size());
            for (MedicationEntry entry : entries) {
                switch (entry.getSyncState()) {
                    case UPDATE:
                        //sync with server
                        putMedication(entry);
                        break;
                    case SEND:
                        //create new entry on server
                        postMedication(entry, profile.getServerUUID());
                        break;
                    case SENDING:
                        if (System.currentTimeMillis() - entry.getSyncedTimestamp() < SYNC_RETRY_TIMEOUT) {
                            break;
                        }
                        // A SENDING entry reaches here only after SYNC_RETRY_TIMEOUT has passed
                        // since its synced timestamp, and it is posted again as a new record.
                        postMedication(entry, profile.getServerUUID());
                }
            }
        }

        /**
         * Handles only sending and deleting; there is no update path for readings without a
         * profile. The DELETE and DELETING cases call deleteReading, which does not need a
         * profile.
         */
        private void syncReadingsWithoutProfile() {
            Timber.d("syncReadingsWithoutProfile");
            List<ReadingEntry> entries = dataStore.getUnsyncedReadingEntriesForProfile(UNASSIGNED_PROFILE_ID);
            Timber.d("syncReadingsWithoutProfile: entries count %d", entries.size());

            for (ReadingEntry entry : entries) {
                Timber.d("syncReadingsWithoutProfile(sync reading %d with syncState %s", entry.getId(), entry.getSyncState());
                switch (entry.getSyncState()) {
                    case SEND:
                        postReadingWithoutProfile(entry);
                        break;
                    case SENDING:
                        if (System.currentTimeMillis() - entry.getSyncTimestamp() < SYNC_RETRY_TIMEOUT) {
                            break;
                        }
                        postReadingWithoutProfile(entry);
                        break;
                    case DELETE:
                        deleteReading(entry);
                        break;
                    case DELETING:
                        if (System.currentTimeMillis() - entry.getSyncTimestamp() < SYNC_RETRY_TIMEOUT) {
                            break;
                        }
                        deleteReading(entry);
                        break;
                }
            }
        }

        private void deleteReading(@NonNull ReadingEntry entry) {
            UUID serverId;
            // An empty server id means the reading never reached the server, so it is only removed
            // locally.
            if (TextUtils.isEmpty(entry.getServerId())) {
                dataStore.deleteReadingEntry(entry.getId());
                return;
            }

            try {
                // A server id that is not a valid UUID string makes fromString throw
                // IllegalArgumentException; such an entry is deleted locally without any server
                // call.
                serverId = UUID.fromString(entry.getServerId());
            } catch (IllegalArgumentException e) {
                dataStore.deleteReadingEntry(entry.getId());
                return;
            }

            try {
                // DELETING is written before the call so that an interrupted run leaves a state
                // that is retried after the timeout.
                dataStore.updateReadingEntrySyncState(entry.getId(), SyncState.DELETING);
                mReadingsApi.deleteReading(serverId.toString());
                dataStore.deleteReadingEntry(entry.getId());
            } catch (RetrofitError e) {
                // A non-network failure such as an HTTP error still deletes the local entry, so it
                // is not retried; a network failure puts it back to DELETE for the next run.
                if (e.getKind() != RetrofitError.Kind.NETWORK) {
                    dataStore.deleteReadingEntry(entry.getId());
                } else {
                    dataStore.updateReadingEntrySyncState(entry.getId(), SyncState.DELETE);
                }
            }
        }

        /**
         * Sends the reading with no profile id. On a network error the entry stays SENDING and is
         * retried only after the timeout; a 4XX response sets the skip-sync flag, and other errors
         * put it back to SEND.
         */
        private void postReadingWithoutProfile(ReadingEntry entry) {
            try {
                long localId = entry.getId();
                ReadingBin readingBin = getReadingBin(localId);
                dataStore.updateReadingEntrySyncState(localId, SyncState.SENDING);
                ReadingResponseBin reading = mReadingsApi.sendReading(readingBin);
                String readingId = reading.getReadingId();
                dataStore.setReadingEntryServerId(localId, readingId);
                dataStore.updateReadingEntrySyncState(localId, SyncState.SYNCED);
                // Listeners on the default EventBus learn the local entry id once the server id
                // and SYNCED state are stored.
                EventBus.getDefault().post(new ReadingEntrySyncedEvent(entry.getId()));
            } catch (RetrofitError e) {
                if (e.getKind() == RetrofitError.Kind.NETWORK) {
                    return;
                }
                if (e.getResponse() != null && is4XXDomainCode(e.getResponse().getStatus())) {
                    dataStore.setReadingEntrySkipSync(entry.getId(), true);
                } else {
                    dataStore.updateReadingEntrySyncState(entry.getId(), SyncState.SEND);
                }
            } catch (NullPointerException ignored) {
            }
        }

        /**
         * Unlike the reading calls, there is no separate network branch: a RetrofitError without a
         * response, such as a network failure, puts the entry straight back to SEND instead of
         * leaving it SENDING.
         */
        private void postDiagnosis(ReadingEntry entry, String profileServerId) {
            try {
                DiagnosisBin diagnosisBin = getDiagnosisBin(entry, profileServerId);
                dataStore.updateReadingEntrySyncState(entry.getId(), SyncState.SENDING);
                DiagnosisResponseBin diagnosis = mDiagnosisApi.sendDiagnosis(diagnosisBin);
                String diagnosisId = diagnosis.getDiagnosisId();
                // The server's diagnosis id is stored as the entry's server id, which putDiagnosis
                // and deleteDiagnosis later use as the record key.
                dataStore.setReadingEntryServerId(entry.getId(), diagnosisId);
                dataStore.updateReadingEntrySyncState(entry.getId(), SyncState.SYNCED);
                EventBus.getDefault().post(new ReadingEntrySyncedEvent(entry.getId()));
            } catch (RetrofitError e) {

                if (e.getResponse() != null && is4XXDomainCode(e.getResponse().getStatus())) {
                    dataStore.setReadingEntrySkipSync(entry.getId(), true);
                } else {
                    dataStore.updateReadingEntrySyncState(entry.getId(), SyncState.SEND);
                }
            } catch (Exception ex) {
                Timber.e(ex, "failed to post diagnosis entry");
            }
        }

        /**
         * Sends the diagnosis id, the timestamp and, only when it is not blank, the profile server
         * id to the server record named by the entry's server id. Failures follow the same rules
         * as postDiagnosis but restore UPDATE.
         */
        private void putDiagnosis(ReadingEntry entry, String profileServerId) {
            try {
                DiagnosisUpdateBin diagnosisUpdateBin = new DiagnosisUpdateBin();
                diagnosisUpdateBin.setDiagnosis(entry.getDiagnosisId());
                if (StringUtils.stripToNull(profileServerId) != null) {
                    diagnosisUpdateBin.setProfileId(profileServerId);
                }
                diagnosisUpdateBin.setTimestamp(entry.getTimestamp());
                dataStore.updateReadingEntrySyncState(entry.getId(), SyncState.UPDATING);
                mDiagnosisApi.updateDiagnosis(entry.getServerId(), diagnosisUpdateBin);
                dataStore.updateReadingEntrySyncState(entry.getId(), SyncState.SYNCED);
            } catch (RetrofitError e) {

                if (e.getResponse() != null && is4XXDomainCode(e.getResponse().getStatus())) {
                    dataStore.setReadingEntrySkipSync(entry.getId(), true);
                } else {
                    dataStore.updateReadingEntrySyncState(entry.getId(), SyncState.UPDATE);
                }
            } catch (Exception ex) {
                Timber.e(ex, "failed to update diagnosis entry");
            }
        }

        /**
         * After a 4XX response the entry is flagged to skip sync and kept locally rather than
         * deleted; other Retrofit failures restore DELETE for the next run.
         */
        private void deleteDiagnosis(ReadingEntry entry) {
            try {
                dataStore.updateReadingEntrySyncState(entry.getId(), SyncState.DELETING);
                mDiagnosisApi.deleteDiagnosis(entry.getServerId());
                dataStore.deleteReadingEntry(entry.getId());
            } catch (RetrofitError e) {
                if (e.getResponse() != null && is4XXDomainCode(e.getResponse().getStatus())) {
                    dataStore.setReadingEntrySkipSync(entry.getId(), true);
                } else {
                    dataStore.updateReadingEntrySyncState(entry.getId(), SyncState.DELETE);
                }
            } catch (Exception ex) {
                Timber.e(ex, "failed to delete diagnosis");
            }
        }

        /**
         * A temperature above zero sends a full reading; otherwise one or more symptoms send a
         * symptoms-only record; with neither, nothing is sent, the state is unchanged and true is
         * returned. After creating the record, a second call assigns the owner when the profile
         * server id is not empty.
         */
        private boolean postReading(long entryId, String profileServerId) {
            try {
                ReadingEntry entry = dataStore.getReadingEntry(entryId);
                if (entry.getTemperature() > 0.0f) {
                    ReadingBin readingBin = getReadingBin(entryId);
                    if (StringUtils.stripToNull(profileServerId) != null) {
                        readingBin.setProfileId(profileServerId);
                    }
                    dataStore.updateReadingEntrySyncState(entryId, SyncState.SENDING);
                    ReadingResponseBin reading = mReadingsApi.sendReading(readingBin);
                    String readingId = reading.getReadingId();
                    dataStore.setReadingEntryServerId(entryId, readingId);
                    if (!TextUtils.isEmpty(profileServerId)) {
                        mReadingsApi.updateReadingWithOwner(reading.getReadingId(), profileServerId, "");
                    }
                    dataStore.updateReadingEntrySyncState(entryId, SyncState.SYNCED);
                    EventBus.getDefault().post(new ReadingEntrySyncedEvent(entryId));
                } else if (entry.getSymptomList().size() >= 1) {
                    SymptomsBin symptomsBin = getSymptomsBin(entry);
                    symptomsBin.setProfileId(profileServerId);
                    dataStore.updateReadingEntrySyncState(entryId, SyncState.SENDING);
                    ReadingResponseBin reading = mReadingsApi.sendSymptoms(symptomsBin);
                    String readingId = reading.getReadingId();
                    dataStore.setReadingEntryServerId(entryId, readingId);
                    if (!TextUtils.isEmpty(profileServerId)) {
                        mReadingsApi.updateReadingWithOwner(reading.getReadingId(), profileServerId, "");
                    }
                    dataStore.updateReadingEntrySyncState(entryId, SyncState.SYNCED);
                    EventBus.getDefault().post(new ReadingEntrySyncedEvent(entryId));
                }
                return true;
            } catch (RetrofitError e) {
                // On a network error the entry stays SENDING until the retry timeout passes.
                if (e.getKind() == RetrofitError.Kind.NETWORK) {
                    return false;
                }
                if (e.getResponse() != null && is4XXDomainCode(e.getResponse().getStatus())) {
                    dataStore.setReadingEntrySkipSync(entryId, true);
                } else if (TextUtils.isEmpty(dataStore.getReadingEntry(entryId).getServerId())) {
                    dataStore.updateReadingEntrySyncState(entryId, SyncState.SEND);
                } else {
                    dataStore.updateReadingEntrySyncState(entryId, SyncState.UPDATE);
                }
                return false;
            } catch (NullPointerException e) {
                Timber.e(e, "Null pointer exception during sync");
                return false;
            }
        }

        /**
         * Updates a medication that already has a server id. Dose and unit are null when no dosage
         * row exists. If the profile is missing or the entry has no server id, nothing is sent and
         * the entry keeps its UPDATE state for the next run.
         */
        private void putMedication(@NonNull MedicationEntry entry) {
            try {

                MedicationDosageEntry dosage = medicationDataStore.getDosage(entry.getId());

                Timber.d("putMedication %d %s %s", entry.getId(), entry.getName(), dosage);

                Float doseValue = dosage != null ? dosage.getDosage() : null;
                String doseUnits = dosage != null ? dosage.getUnit() : null;

                UserProfileV2 profile = dataStore.getProfileById(entry.getProfileId());

                if (profile != null && entry.getServerId() != null) {

                    UpdateMedicationRequest medicationRequest =
                            new UpdateMedicationRequest.Builder(StringUtils.stripToNull(profile.getServerId()),
                                    entry.getName(),
                                    entry.getTimestamp())
                                    .dose(doseValue)
                                    .unit(doseUnits)
                                    .build();
                    medicationDataStore.updateMedicationSyncState(entry.getId(), SyncState.UPDATING);

                    // Any RetrofitError, including a network failure, puts the entry back to
                    // UPDATE, so it is retried on the next run without waiting for a timeout.
                    medicationApi.updateLoggedMedication(String.valueOf(entry.getServerId()), medicationRequest);
                    medicationDataStore.updateMedicationSyncState(entry.getId(), SyncState.SYNCED);
                }
            } catch (RetrofitError e) {
                medicationDataStore.updateMedicationSyncState(entry.getId(), SyncState.UPDATE);
            }
        }

        /**
         * Creates a medication record tied to this installation's UUID and the profile UUID, with
         * optional dose and unit from the dosage row. Any RetrofitError puts the entry back to
         * SEND.
         */
        private void postMedication(@NonNull MedicationEntry entry, @NonNull UUID profileUuid) {
            try {

                MedicationDosageEntry dosage = medicationDataStore.getDosage(entry.getId());

                Timber.d("postMedication %d %s %s", entry.getId(), entry.getName(), dosage);

                Float doseValue = dosage != null ? dosage.getDosage() : null;
                String doseUnits = dosage != null ? dosage.getUnit() : null;

                if (StringUtils.stripToNull(profileUuid.toString()) == null) {
                    profileUuid = null;
                }

                PostMedicationRequest medicationRequest =
                        new PostMedicationRequest.Builder(Installation.getUuid(getBaseContext()),
                                profileUuid, entry.getName(), entry.getTimestamp())
                                .dose(doseValue)
                                .unit(doseUnits)
                                .build();
                medicationDataStore.updateMedicationSyncState(entry.getId(), SyncState.SENDING);
                PostMedicationResponse medicationResponse = medicationApi.postLoggedMedication(medicationRequest);
                // The server's medication history id is stored together with SYNCED, which gives
                // putMedication the server id it needs later.
                medicationDataStore.updateMedicationSyncState(entry.getId(), SyncState.SYNCED, medicationResponse.getMedicationHistoryId());
                Timber.d("postMedication %d received server id %s", entry.getId(), medicationResponse.getMedicationHistoryId());
            } catch (RetrofitError e) {
                medicationDataStore.updateMedicationSyncState(entry.getId(), SyncState.SEND);
            }
        }

        /**
         * Builds a partial update: temperature only when above zero, symptoms only when there are
         * any, the user time in server format, and the type with WATERBATH reported as UNKNOWN.
         * The entry is read before the try block, so the catches can log its fields.
         */
        private void updateReading(long entryId, String profileServerId) {
            ReadingEntry entry = dataStore.getReadingEntry(entryId);

            try {
                ReadingUpdateBin readingBin = new ReadingUpdateBin();
                if (entry.getTemperature() > 0.0f) {
                    readingBin.setTemperatureCelsius(entry.getTemperature());
                }

                if (!entry.noSymptoms()) {
                    readingBin.setSymptoms(entry.getSymptomList());
                }
                readingBin.setUserTime(GarbevoDateUtils.getServerFormatTimeString(entry.getTimestamp()));

                if (entry.getReadingType() != null) {
                    if (entry.getReadingType() == ReadingType.WATERBATH) {
                        readingBin.setType(ReadingType.UNKNOWN.name());
                    } else {
                        readingBin.setType(entry.getReadingType().name());
                    }
                }

                dataStore.updateReadingEntrySyncState(entry.getId(), SyncState.UPDATING);

                // The owner update below runs even when the main update failed; the first failure
                // is kept and rethrown afterwards, so the entry is not marked SYNCED.
                Exception updateException = null;

                try {
                    mReadingsApi.updateReading(entry.getServerId(), readingBin);
                } catch (Exception ex) {
                    updateException = ex;
                }

                // A RetrofitError from this owner call propagates at once and is handled by the
                // RetrofitError catch like a main-update failure.
                if (StringUtils.isNotBlank(profileServerId)) {
                    mReadingsApi.updateReadingWithOwner(entry.getServerId(), profileServerId, "");
                }

                if (updateException != null) {
                    throw updateException;
                }
                dataStore.updateReadingEntrySyncState(entry.getId(), SyncState.SYNCED);
            } catch (RetrofitError error) {
                Timber.e(error, "Some retrofit error");
                Timber.d("Error updating entry id %d with syncState %s , T = %f", entry.getId(), entry.getSyncState(), entry.getTemperature());
                // On a network error the entry stays UPDATING and is retried once the timeout
                // passes; a 4XX sets the skip-sync flag, and other errors restore UPDATE.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    return;
                }
                if (error.getResponse() != null && is4XXDomainCode(error.getResponse().getStatus())) {
                    dataStore.setReadingEntrySkipSync(entryId, true);
                } else {
                    dataStore.updateReadingEntrySyncState(entry.getId(), SyncState.UPDATE);
                }
            } catch (Exception ex) {
            }
        }

        /**
         * The profile id is set only when the server id is not blank after trimming; otherwise the
         * bin is sent without one.
         */
        private DiagnosisBin getDiagnosisBin(ReadingEntry entry, String profileServerId) {
            DiagnosisBin bin = new DiagnosisBin(getApplicationContext(), entry);

            if (StringUtils.stripToNull(profileServerId) != null) {
                bin.setProfileId(profileServerId);
            }

            return bin;
        }

        private SymptomsBin getSymptomsBin(ReadingEntry entry) {
            return new SymptomsBin(getApplicationContext(), entry);
        }

        /**
         * Reads the entry fresh from the store, so the bin reflects the stored row rather than the
         * caller's copy.
         */
        private ReadingBin getReadingBin(long entryId) {
            ReadingEntry e = dataStore.getReadingEntry(entryId);
            return new ReadingBin(getApplicationContext(), e);
        }
    }

    /**
     * Sends queued group message actions in a fixed order: new posts, flags, likes, then unlikes.
     * Each queued row is deleted locally on success or after a 4XX response; a network error
     * leaves it SENDING, and any other error sets it back to SEND.
     */
    private class PostGroupMessagesHandler extends BaseActionHandler {
        private final String TAG = getClass().getSimpleName();

        @Override
        public void Execute(Bundle extrasBundle) {
            Timber.d("Execute in");
            if (!networkIsAvailable(getBaseContext())) {
                Timber.d("Execute Network is OFF. exit");
                return;
            }

            Timber.d("Execute Network is ON. continue");

            List<GroupMessage> messagesToSend = groupMessagesDataStore.getMessagesWithAction(MessageType.TO_SEND);
            postMessages(mGroupMessagesApi, messagesToSend);

            List<GroupMessage> messagesToFlag = groupMessagesDataStore.getMessagesWithAction(MessageType.TO_FLAG);
            flagMessages(mGroupMessagesApi, messagesToFlag);

            List<GroupMessage> messagesToLike = groupMessagesDataStore.getMessagesWithAction(MessageType.TO_LIKE);
            likeMessages(mGroupMessagesApi, messagesToLike);

            List<GroupMessage> messagesToUnlike = groupMessagesDataStore.getMessagesWithAction(MessageType.TO_UNLIKE);
            unlikeMessages(mGroupMessagesApi, messagesToUnlike);

            Timber.d("Execute out");
        }

        /**
         * The request is built before the try block, so only failures of the store update and the
         * API call are handled by the catch.
         */
        private void postMessages(GroupMessagesApi mGroupMessagesApi, List<GroupMessage> messagesList) {
            for (GroupMessage message : messagesList) {

                PostMessageRequest request = getRequestForMessage(message);

                try {
                    groupMessagesDataStore.updateMessageSyncState(message.getLocalMesageId(), SyncState.SENDING);
                    mGroupMessagesApi.postMessage(message.getGroupId(), request);
                    groupMessagesDataStore.deleteMessage(message.getLocalMesageId());
                    Timber.d("Message " + message.getLocalMesageId() + " sent successful");
                } catch (RetrofitError e) {
                    Timber.d("Message " + message.getLocalMesageId() + " sent failure");
                    if (e.getKind() == RetrofitError.Kind.NETWORK) {
                        // Skips to the next message, leaving this one in SENDING.
                        continue;
                    }
                    if (e.getResponse() != null && is4XXDomainCode(e.getResponse().getStatus())) {
                        groupMessagesDataStore.deleteMessage(message.getLocalMesageId());
                    } else {
                        groupMessagesDataStore.updateMessageSyncState(message.getLocalMesageId(), SyncState.SEND);
                    }
                }
            }
        }

        /**
         * Every flag is sent with the INAPPROPRIATE mark and identifies this device by its
         * installation UUID.
         */
        private void flagMessages(GroupMessagesApi mGroupMessagesApi, List<GroupMessage> messagesList) {
            MessageMark messageMark = MessageMark.INAPPROPRIATE;
            for (GroupMessage message : messagesList) {
                try {
                    groupMessagesDataStore.updateMessageSyncState(message.getLocalMesageId(), SyncState.SENDING);
                    mGroupMessagesApi.flagMessage(message.getMessageId(), Installation.getUuid(getApplicationContext()), messageMark, "");
                    groupMessagesDataStore.deleteMessage(message.getLocalMesageId());
                    Timber.d("Message %s flagged successful", message.getLocalMesageId());
                } catch (RetrofitError e) {
                    Timber.d("Message %s flag failure", message.getLocalMesageId());
                    if (e.getKind() == RetrofitError.Kind.NETWORK) {
                        continue;
                    }
                    if (e.getResponse() != null && is4XXDomainCode(e.getResponse().getStatus())) {
                        groupMessagesDataStore.deleteMessage(message.getLocalMesageId());
                    } else {
                        groupMessagesDataStore.updateMessageSyncState(message.getLocalMesageId(), SyncState.SEND);
                    }
                }
            }
        }

        /**
         * Likes are keyed by the server message id plus the installation UUID.
         */
        private void likeMessages(GroupMessagesApi mGroupMessagesApi, List<GroupMessage> messagesList) {
            for (GroupMessage message : messagesList) {
                try {
                    groupMessagesDataStore.updateMessageSyncState(message.getLocalMesageId(), SyncState.SENDING);
                    mGroupMessagesApi.likeMessage(new LikeMessageRequest(message.getMessageId(), Installation.getUuid(getApplicationContext())));
                    groupMessagesDataStore.deleteMessage(message.getLocalMesageId());
                    Timber.d("Message %s like successful", message.getLocalMesageId());
                } catch (RetrofitError e) {
                    Timber.d("Message %s like failure", message.getLocalMesageId());
                    if (e.getKind() == RetrofitError.Kind.NETWORK) {
                        continue;
                    }
                    if (e.getResponse() != null && is4XXDomainCode(e.getResponse().getStatus())) {
                        groupMessagesDataStore.deleteMessage(message.getLocalMesageId());
                    } else {
                        groupMessagesDataStore.updateMessageSyncState(message.getLocalMesageId(), SyncState.SEND);
                    }
                }
            }
        }

        /**
         * Uses the same request shape as likes but calls unlikeMessage; success removes the queued
         * unlike row.
         */
        private void unlikeMessages(GroupMessagesApi mGroupMessagesApi, List<GroupMessage> messagesList) {
            for (GroupMessage message : messagesList) {
                try {
                    groupMessagesDataStore.updateMessageSyncState(message.getLocalMesageId(), SyncState.SENDING);
                    mGroupMessagesApi.unlikeMessage(new LikeMessageRequest(message.getMessageId(), Installation.getUuid(getApplicationContext())));
                    groupMessagesDataStore.deleteMessage(message.getLocalMesageId());
                    Timber.d("Message %s like successful", message.getLocalMesageId());
                } catch (RetrofitError e) {
                    Timber.d("Message %s like failure", message.getLocalMesageId());
                    if (e.getKind() == RetrofitError.Kind.NETWORK) {
                        continue;
                    }
                    if (e.getResponse() != null && is4XXDomainCode(e.getResponse().getStatus())) {
                        groupMessagesDataStore.deleteMessage(message.getLocalMesageId());
                    } else {
                        groupMessagesDataStore.updateMessageSyncState(message.getLocalMesageId(), SyncState.SEND);
                    }
                }
            }
        }

        /**
         * Copies the stored message fields one to one into the post request, including the
         * client-side message id and sent time.
         */
        private PostMessageRequest getRequestForMessage(GroupMessage message) {
            PostMessageRequest request = new PostMessageRequest();
            request.setDevice_identifier(message.getDeviceId());
            request.setMessageId(message.getMessageId());
            request.setSender(message.getSender());
            request.setSentAt(message.getSentAt());
            request.setText(message.getText());
            return request;
        }
    }

    /**
     * Uploads master events that are waiting to be sent; the network check comes first and leaves
     * all events untouched when offline.
     */
    private class SyncMasterEventsHandler extends BaseActionHandler {

        @Override
        public void Execute(Bundle extrasBundle) {
            Timber.d("Execute in");
            if (!networkIsAvailable(getBaseContext())) {
                Timber.d("Execute Network is OFF. exit");
                return;
            }

            Timber.d("Execute Network is ON. continue");

            List<MasterEvent> events = eventsDataStore.getEventsToSend();

            postEvents(events);
        }

        /**
         * The profile server id is added only when the local profile exists and has a server id,
         * so events stay sendable without one; the user timestamp is converted to the server time
         * format.
         */
        private MasterEventBin getMasterEventBin(MasterEvent event) {
            MasterEventBin eventBin = new MasterEventBin();
            UserProfileV2 profileV2 = dataStore.getProfileById(event.getProfileId());
            eventBin.setEvent(event.getEvent());
            eventBin.setDeviceId(event.getDeviceId());
            if (profileV2 != null && profileV2.getServerId() != null) {
                eventBin.setProfileId(profileV2.getServerId());
            }
            eventBin.setLatitude(event.getLatitude());
            eventBin.setLongitude(event.getLongitude());
            eventBin.setUserTimestamp(GarbevoDateUtils.getServerFormatTimeString(event.getUserTimestamp()));
            eventBin.setParameters(event.getParameters());
            return eventBin;
        }

        /**
         * SEND events are posted at once. SENDING events are posted again only when at least
         * SYNC_RETRY_TIMEOUT has passed since their sync timestamp, e.g. 60 or more minutes; other
         * states are skipped.
         */
        private void postEvents(List<MasterEvent> events) {
            for (MasterEvent event : events) {
                switch (event.getSyncState()) {
                    case SEND:
                        postEvent(event);
                        break;
                    case SENDING:
                        if (System.currentTimeMillis() - event.getSyncTimestamp() >= SYNC_RETRY_TIMEOUT) {
                            postEvent(event);
                        }
                        break;
                }
            }
        }

        private void postEvent(MasterEvent event) {
            MasterEventBin eventBin = getMasterEventBin(event);
            try {
                // Writing SENDING with the current time restarts the retry clock, so an
                // interrupted upload waits a full timeout before the next attempt.
                eventsDataStore.updateEventSyncState(event.getId(), SyncState.SENDING, System.currentTimeMillis());
                MasterEventResponseBin responseBin = masterEventsApi.sendMasterEvent(eventBin);
                // The server event id is stored before SYNCED, so a synced event always has it
                // unless that store call fails.
                eventsDataStore.updateEventServerId(event.getId(), responseBin.getEventId());
                eventsDataStore.updateEventSyncState(event.getId(), SyncState.SYNCED, System.currentTimeMillis());
            } catch (RetrofitError e) {
                // On a network error the event stays SENDING until the retry timeout passes.
                if (e.getKind() == RetrofitError.Kind.NETWORK) {
                    return;
                }
                if (e.getResponse() != null && is4XXDomainCode(e.getResponse().getStatus())) {
                    // A 4XX response marks the event to skip sync and logs the status code,
                    // wrapping the error in MasterEventSyncError.
                    eventsDataStore.updateEventSkipSync(event.getId(), true);
                    Timber.e(new MasterEventSyncError(e), "failed to sync master event. response code: %d, error: %s", e.getResponse().getStatus(), e.toString());
                } else {
                    eventsDataStore.updateEventSyncState(event.getId(), SyncState.SEND, System.currentTimeMillis());
                }
            } catch (Exception e) {
                // Other exceptions are only logged and leave the event in the state last written,
                // usually SENDING.
                Timber.e(e, "exception while syncing event");
            }
        }
    }

}
