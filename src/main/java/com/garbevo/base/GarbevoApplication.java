/*
 * Application entry point that, on start, sets up the Branch, Leanplum and analytics libraries,
 * injects its dependencies from a lazily built Dagger component, and starts BLE support when the
 * device has it. After that it acts as a shared registry. It lazily creates single instances
 * (serialization manager, stick SDK, fever guidance manager) and caches per-screen subcomponents
 * in int-keyed SparseArrays, each built by a factory method and dropped by a matching destroy
 * method. The ApplicationStateHandler callbacks compare the time since the last recorded user
 * action with a timeout to decide whether a new session is reported.
 */
package com.garbevo.base;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.NotificationCompat;
import android.util.SparseArray;

import com.garbevo.GarbevoThermometersHolder;
import com.garbevo.R;
import com.garbevo.ab_testing.LeanplumVariables;
import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.activities.state.ApplicationStateHandler;
import com.garbevo.analytics.sdk.generated.LAUN_session_continued;
import com.garbevo.analytics.sdk.generated.Platform;
import com.garbevo.analytics.sdk.generated.UserAttributes;
import com.garbevo.dagger.GarbevoComponent;
import com.garbevo.data.entries.MasterEvent;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.fever_guidance.FeverGuidanceManager;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.group.details.model.GroupDetailsGraph;
import com.garbevo.features.group.details.model.GroupDetailsModule;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementGraph;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementModule;
import com.garbevo.features.group.join_flow.model.JoinGroupGraph;
import com.garbevo.features.group.join_flow.model.JoinGroupModule;
import com.garbevo.features.group.settings.model.GroupSettingsGraph;
import com.garbevo.features.group.settings.model.GroupSettingsModule;
import com.garbevo.features.illness_history.edit.model.IllnessDetailManager;
import com.garbevo.features.illness_history.medication.MedicationRemindersScheduler;
import com.garbevo.features.illness_history.model.IllnessHistoryGraph;
import com.garbevo.features.illness_history.model.IllnessHistoryModule;
import com.garbevo.features.notifications.NotificationChannels;
import com.garbevo.features.partnerships.model.AetnaRegistrationGraph;
import com.garbevo.features.partnerships.model.AetnaRegistrationModule;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.serialization.SerializationManager;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.thermometer.ear.BleApplicationCallback;
import com.garbevo.features.unassigned.model.UnassignedReadingsGraph;
import com.garbevo.features.unassigned.model.UnassignedReadingsModule;
import com.garbevo.stick.StickSdk;
import com.garbevo.utils.Installation;
import com.garbevo.utils.KAnalytics;
import com.garbevo.utils.KAttributeAnalytics;
import com.garbevo.utils.LocationKeeper;
import com.garbevo.utils.PolarisApp;
import com.garbevo.utils.UIStyler;
import com.garbevo.utils.storage.SessionStorage;
import com.garbevo.utils.storage.impl.SessionStorageImpl;
import com.dalsatra.ble_sdk.BleSdk;
import com.dalsatra.ble_sdk.BleTemperatureRecord;
import com.dalsatra.ble_sdk.firmware_manager.api.FirmwareApi;
import com.leanplum.Leanplum;
import com.leanplum.LeanplumActivityHelper;
import com.leanplum.LeanplumPushNotificationCustomizer;
import com.leanplum.LeanplumPushService;

import io.branch.referral.Branch;
import io.branch.referral.BranchUtil;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GarbevoApplication extends BaseApplication implements ApplicationStateHandler {

    /**
     * Set in onCreate only after injection, so getInstance returns null before the application has
     * been created and never returns an uninjected instance.
     */
    private static GarbevoApplication sInstance;
    /**
     * Built lazily by graph(). Tests can assign it beforehand, and in that case graph() returns
     * the assigned component without building or injecting.
     */
    @VisibleForTesting GarbevoComponent component;

    @Inject LocationKeeper locationKeeper;

    @Inject IllnessDetailManager illnessDetailManager;

    @Inject FirmwareApi firmwareApi;
    @Inject ThemeManager themeManager;

    @Inject MedicationRemindersScheduler remindersScheduler;
    @Inject ActivityCallbackManager activityCallbackManager;
    @Inject UpdateManager updateManager;

    @Inject AppRater appRater;

    /**
     * Ten minutes, 10 * 60 * 1000 = 600,000 ms; onEnterForeground starts a new session only when
     * strictly more time than this has passed since the last recorded user action.
     */
    public static final long APPLICATION_BACKGROUND_SESSION_TIMEOUT_MILLIS = 10 * 60 * 1000L;

    private UnassignedReadingsGraph unassignedReadingsGraph;
    /**
     * Subcomponent caches keyed by an int the caller chooses (an activity key, or a UUID hash for
     * thermometer management); an entry lives until its destroy method removes it, and a later
     * request for that key builds a fresh one.
     */
    private SparseArray<IllnessHistoryGraph> illnesshistoryGraph = new SparseArray<>();
    private SparseArray<JoinGroupGraph> joinFlowGraph = new SparseArray<>();
    private SparseArray<GroupDetailsGraph> groupDetailsGraph = new SparseArray<>();
    private SparseArray<ThermometerManagementGraph> thermometerManagementGraph = new SparseArray<>();
    private AetnaRegistrationGraph aetnaRegistrationGraph;

    /**
     * Filled from StickSdk only when getStickSdk creates the SDK successfully; until then both
     * keep their initial values.
     */
    private String mMedicalCoreVersion = "";
    private String mMedicalVersion = "";

    /**
     * Stays null on devices without Bluetooth LE, so callers of getBleSdk must check for null.
     */
    @Nullable private BleSdk mBleSdk;
    private BleApplicationCallback bleSdkCallback;

    /**
     * Created on the first getStickSdk call; it stays null if creation failed, and the next call
     * tries again.
     */
    @Nullable private StickSdk stickSdk;

    /**
     * Cleared in onEnterForeground whenever a new session starts, so whatever it holds lasts for
     * one session.
     */
    SessionStorage sessionStorage = new SessionStorageImpl();

    /**
     * Registered in onCreate; isForeground reads its foreground flag.
     */
    GarbevoActivityCallbacks activityCallbacks = new GarbevoActivityCallbacks();

    private FeverGuidanceManager mFeverGuidanceManager;
    private GarbevoThermometersHolder mThermometersHolder;

    SerializationManager serializationManager;

    public static GarbevoApplication getInstance() {return sInstance;}

    @Override public void onCreate() {
        super.onCreate();
        initBranchIo();
        // Branch and Leanplum are started before injection, so this step uses no injected field.
        initAnalytics();
        // Injection must come before setAnalyticsAttributes (reads themeManager), setBleSdk
        // (passes firmwareApi), setupActivityLifecycleCallbacks and illnessDetailManager.init,
        // because each of them uses injected fields.
        graph().inject(this);
        sInstance = this;
        registerActivityLifecycleCallbacks(activityCallbacks);
        setAnalyticsAttributes(this);
        mThermometersHolder = new GarbevoThermometersHolder(this);
        setBleSdk();
        UIStyler.loadFonts(getAssets());
        setupActivityLifecycleCallbacks();
        illnessDetailManager.init();
    }

    /**
     * Chooses the test or the live Branch instance from BranchUtil's test-mode flag, then also
     * calls getAutoInstance.
     */
    private void initBranchIo() {
        // Initialize Branch SDK.
        if (!BranchUtil.isTestModeEnabled(this)) {
            Branch.getInstance(this);
        } else {
            Branch.getTestInstance(this);
        }

        Branch.getAutoInstance(this);
    }

    public SessionStorage sessionStorage() {
        return sessionStorage;
    }

    public boolean isForeground() {
        return activityCallbacks.appForeground();
    }

    /**
     * Returns null when StickSdk.create throws IOException, after logging it; the version fields
     * are written only after create has returned.
     */
    private StickSdk setupStickSdk() {
        StickSdk stickSdk = null;
        try {
            stickSdk = StickSdk.create(GarbevoApplication.this);
            mMedicalVersion = StickSdk.getVersion();
            mMedicalCoreVersion = StickSdk.getCoreVersion();
        } catch (IOException e) {
            Timber.e(e, "Failed to create stick sdk");
        }
        return stickSdk;
    }

    /**
     * Sends device-level user attributes once at startup; sesameMode is true only when the current
     * theme name equals "sesame".
     */
    private void setAnalyticsAttributes(@NonNull Context context) {
        new UserAttributes()
                .operatingSystem(Platform.android)
                .deviceId(Installation.id(context))
                .firstUseDate(KAttributeAnalytics.getFirstUseDate(context))
                .firstUseVersion(KAttributeAnalytics.getFirstUseVersion(context))
                .sesameMode("sesame".equals(themeManager.getCurrentTheme()))
                .send();
    }

    /**
     * Sets Leanplum's context and declares its variables first, then configures lifecycle
     * tracking, ids, the push sender and the notification look, and calls Leanplum.start last,
     * after everything it uses is configured.
     */
    private void initAnalytics() {
        Leanplum.setApplicationContext(this);
        LeanplumVariables.Companion.declareAllVariables();

        LeanplumActivityHelper.enableLifecycleCallbacks(this);
        KAnalytics.init(this);
        new NotificationChannels(this).general();
        Leanplum.setAppIdForProductionMode("YOUR_LEANPLUM_APP_ID",
                                           "YOUR_LEANPLUM_PRODUCTION_KEY");

        Leanplum.setDeviceId(Installation.id(this));
        LeanplumPushService.setGcmSenderId(getString(R.string.google_push_notifications_id));
        // Both customize overloads apply the same icon, brand colour and default sound, so pushes
        // look alike whichever Notification builder type is passed in.
        LeanplumPushService.setCustomizer(
                new LeanplumPushNotificationCustomizer() {
                    @Override
                    public void customize(NotificationCompat.Builder builder, Bundle extras) {
                        builder.setSmallIcon(R.drawable.push_notification_icon)
                                .setColor(getResources().getColor(R.color.brand_blue))
                                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                    }

                    @Override
                    public void customize(Notification.Builder builder, Bundle extras,
                                          @Nullable Notification.Style style) {
                        builder.setSmallIcon(R.drawable.push_notification_icon)
                                .setColor(getResources().getColor(R.color.brand_blue))
                                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                    }
                });
        Leanplum.start(this, Installation.id(this));
    }

    /**
     * The work runs on subscription, on whatever scheduler the subscriber uses. The first run
     * builds the model and caches the manager, and later runs return the cached manager.
     */
    public Observable<FeverGuidanceManager> getFeverGuidanceManagerObservable() {
        return Observable.fromCallable(() -> {
            if (mFeverGuidanceManager == null) {
                // Only publish the manager once its model has been built.
                FeverGuidanceManager manager = new FeverGuidanceManager(GarbevoApplication.this);
                manager.buildModel();
                mFeverGuidanceManager = manager;
            }
            return mFeverGuidanceManager;
        });
    }

    /**
     * Does nothing on devices without Bluetooth LE, leaving mBleSdk and bleSdkCallback null;
     * otherwise it registers the application callback as an SDK listener and schedules a
     * WakeUpJob.
     */
    private void setBleSdk() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // The system property garbevo.ble.mock=true selects the SDK's BLE simulator; by default
            // the real adapter is used.
            mBleSdk = BleSdk.from(GarbevoApplication.this, firmwareApi, Boolean.getBoolean("garbevo.ble.mock"));
            bleSdkCallback = new BleApplicationCallback();
            mBleSdk.addListener(bleSdkCallback);
            new WakeUpJob().schedule(GarbevoApplication.this);
        }
    }

    /**
     * Hands the records to the superclass first, then to the callback created in setBleSdk.
     */
    @Override protected void onTemperatureRecordsReceived(List<BleTemperatureRecord> records) {
        super.onTemperatureRecordsReceived(records);
        bleSdkCallback.onTemperature(records);
    }

    /**
     * State actions are subscribed on the io scheduler and delivered on the main thread, where
     * each one is invoked with this application; errors are only logged.
     */
    private void setupActivityLifecycleCallbacks() {
        activityCallbackManager.getApplicationStateObservable()
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(action -> action.invoke(GarbevoApplication.this),
                                          e -> Timber.e(e, "error in application state observable"));
    }

    public GarbevoThermometersHolder getThermometersHolder() {
        return mThermometersHolder;
    }

    public LocationKeeper getLocationKeeper() {return locationKeeper;}

    /**
     * Synchronized lazy creation, so concurrent first calls produce a single SerializationManager.
     */
    @NonNull public synchronized SerializationManager getSerializationManager() {
        if (serializationManager == null) {
            serializationManager = new SerializationManager(this);
        }
        return serializationManager;
    }

    public final String getMedicalCoreVersion() {
        return mMedicalCoreVersion;
    }

    public final String getMedicalVersion() {
        return mMedicalVersion;
    }

    @Nullable public BleSdk getBleSdk() {
        return mBleSdk;
    }

    /**
     * Synchronized lazy creation; a failed setup returns null and leaves the field null, so the
     * next call tries again.
     */
    @Nullable public synchronized StickSdk getStickSdk() {
        if (stickSdk == null) {
            stickSdk = setupStickSdk();
        }
        return stickSdk;
    }

    public void debugLogStickSdk() {
    }

    /**
     * Builds the component on the first call and injects this application into it before returning
     * it.
     */
    public GarbevoComponent graph() { if (component == null) {
                                        component = GarbevoComponent.Initializer.init(this);
                                        component.inject(this);
                                    }
        return component; }

    /**
     * Cached by key only: now and userId are used just when the entry is first built, so a later
     * call with the same key but different values returns the earlier graph.
     */
    public IllnessHistoryGraph illnessHistoryGraph(long now,
                                                   int userId,
                                                   int key) {
        IllnessHistoryGraph illnessHistoryGraph = this.illnesshistoryGraph.get(key);
        if (illnessHistoryGraph == null) {
            illnessHistoryGraph = graph().plus(new IllnessHistoryModule(now, userId));
            this.illnesshistoryGraph.put(key, illnessHistoryGraph);
        }
        return illnessHistoryGraph;
    }

    public void destroyIllnessGraph(int key) {
        illnesshistoryGraph.remove(key);
    }

    /**
     * Single cached instance, which destroyUnassignedReadingsGraph resets to null.
     */
    public UnassignedReadingsGraph unassignedReadingsGraph() {
        if (unassignedReadingsGraph == null) {
            unassignedReadingsGraph = graph().plus(new UnassignedReadingsModule());
        }
        return unassignedReadingsGraph;
    }

    public void destroyUnassignedReadingsGraph() {
        unassignedReadingsGraph = null;
    }

    /**
     * Built on top of the group details graph for the same activityKey, which is created and
     * cached as well if absent. groupId and fromInvite matter only on first creation.
     * destroyJoinGroupGraph removes only the join entry, so the group details entry stays until
     * destroyGroupDetailsGraph.
     */
    public JoinGroupGraph joinGroupGraph(UUID groupId, boolean fromInvite, int activityKey) {
        JoinGroupGraph joinGroupGraph = joinFlowGraph.get(activityKey);
        if (joinGroupGraph == null) {
            joinGroupGraph = groupDetailsGraph(groupId, activityKey)
                    .plus(new JoinGroupModule(groupId, fromInvite));
            joinFlowGraph.put(activityKey, joinGroupGraph);
        }
        return joinGroupGraph;
    }

    /**
     * Returns null when no join graph has been built for this key.
     */
    public JoinGroupGraph joinGroupGraph(int activityKey) {
        return joinFlowGraph.get(activityKey);
    }

    public void destroyJoinGroupGraph(int activityKey) {
        joinFlowGraph.remove(activityKey);
    }

    /**
     * groupId matters only when the key has no entry yet; a later call with another groupId but
     * the same key returns the cached graph.
     */
    public GroupDetailsGraph groupDetailsGraph(UUID groupId, int activityKey) {
        GroupDetailsGraph graph = groupDetailsGraph.get(activityKey);
        if (graph == null) {
            graph = graph().plus(new GroupDetailsModule(groupId));
            groupDetailsGraph.put(activityKey, graph);
        }
        return graph;
    }

    public GroupDetailsGraph groupDetailsGraph(int activityKey) {
        return groupDetailsGraph.get(activityKey);
    }

    public void destroyGroupDetailsGraph(int activityKey) {
        groupDetailsGraph.remove(activityKey);
    }

    /**
     * Not cached: each call creates a new settings subcomponent. The group details graph for the
     * key must already exist, otherwise get returns null and plus throws NullPointerException.
     */
    public GroupSettingsGraph groupSettingsGraph(int activityKey) {
        return groupDetailsGraph.get(activityKey).plus(new GroupSettingsModule());
    }

    /**
     * Uses groupId.hashCode() as the key in both the thermometer cache and the group details
     * cache. For example, a UUID whose hashCode is 42 reads and writes entry 42 in both arrays,
     * sharing the group details graph stored there.
     */
    public ThermometerManagementGraph thermometerManagementGraph(UUID groupId) {
        int groupHashCode = groupId.hashCode();
        ThermometerManagementGraph graph = thermometerManagementGraph.get(groupHashCode);
        if (graph == null) {
            graph = groupDetailsGraph(groupId, groupHashCode)
                    .plus(new ThermometerManagementModule());
            thermometerManagementGraph.put(groupHashCode, graph);
        }
        return graph;
    }

    /**
     * Removes only the thermometer entry; the group details graph under the same hash stays
     * cached.
     */
    public void destroyThermometerManagementGraph(UUID groupId) {
        thermometerManagementGraph.remove(groupId.hashCode());
    }

    /**
     * Reuses the existing registration graph when there is one; the getter below returns null
     * until this runs and again after destroy.
     */
    public AetnaRegistrationGraph createAetnaRegistrationGraph() {
        if (aetnaRegistrationGraph == null) {
            aetnaRegistrationGraph = graph().plus(new AetnaRegistrationModule());
        }
        return aetnaRegistrationGraph;
    }

    public void destroyAetnaRegistrationGraph() {
        aetnaRegistrationGraph = null;
    }

    public AetnaRegistrationGraph getAetnaRegistrationGraph() {
        return aetnaRegistrationGraph;
    }

    public static GarbevoApplication get(Context context) {
        // Throws ClassCastException if the application context is not a GarbevoApplication.
        return (GarbevoApplication) context.getApplicationContext();
    }

    /**
     * Records when the app went to the background, which onEnterForeground later compares against
     * the session timeout.
     */
    @Override public void onEnterBackground() {
        AppSettings.setLastUserActionTimestamp(this, System.currentTimeMillis());
    }

    @Override public void onEnterForeground() {
        long lastUserActionDate = AppSettings.getLastUserActionTimestamp(this);
        // For example, returning after 12 minutes gives 720,000 ms > 600,000, so a new session is
        // reported; after exactly 10 minutes the difference is not greater, so the session counts
        // as continued.
        boolean shouldSendSessionStarted =
                System.currentTimeMillis() - lastUserActionDate >
                APPLICATION_BACKGROUND_SESSION_TIMEOUT_MILLIS;
        if (shouldSendSessionStarted) {
            new MasterEvent.Builder().event("MASTER_session_started").send();
            new UserAttributes().polarisInstalled(PolarisApp.Companion.installed(this)).send();
        } else {
            new LAUN_session_continued().send();
        }

        // New-session side effects: notify state observers, clear session storage and ask the
        // update manager for its once-per-session check.
        if (shouldSendSessionStarted) {
            activityCallbackManager.publishSessionStarted();
            sessionStorage.clear();
            updateManager.checkUpdateAvailableOnceInSession();
        }
        // Refreshed on every return to the foreground, so the next comparison measures from this
        // moment.
        AppSettings.setLastUserActionTimestamp(this, System.currentTimeMillis());
    }
}
