/*
 * Base activity that the app's screens extend. onCreate injects dependencies and reads which
 * interruptions the launching intent blocks. While resumed, the activity listens to the BLE SDK to
 * prompt for never-seen thermometers and to show a connection snackbar, and handles EventBus
 * reading events by opening the bubbles, readout or readout-error screen. The flag
 * promptingUserOnNewBleDevice is reset on each onResume and lets at most one new-device, bubbles
 * or readout prompt start per resume. Subscriptions bound through bindStartedSubscription are
 * cleared in onStop. Those bound through bindSubscription last until onDestroy.
 */
package com.garbevo.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garbevo.GarbevoThermometersHolder;
import com.garbevo.R;
import com.garbevo.activities.main.AppOpensCounter;
import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.activities.state.ApplicationStateHandler;
import com.garbevo.activities.state.SessionStateHandler;
import com.garbevo.auth.AuthorizationError;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.data.DataStore;
import com.garbevo.features.ble.BleDeviceSettingsFragment;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.navigation.NavigationManager;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.thermometer.ear.BleReadoutErrorEvent;
import com.garbevo.features.thermometer.ear.IntermediateBleReadingsAvailableEvent;
import com.garbevo.features.thermometer.ear.NewBleReadingsAvailableEvent;
import com.garbevo.features.thermometer.temp_taking.BleReadoutErrorActivity;
import com.garbevo.features.thermometer.temp_taking.BubblesActivity;
import com.garbevo.features.thermometer.temp_taking.ReadoutActivity;
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutError;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.PolarisApp;
import com.dalsatra.ble_sdk.BaseBleSdkCallback;
import com.dalsatra.ble_sdk.BleSdk;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.scanner.GarbevoScanResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.lang.ArrayUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public abstract class GarbevoActivity
        extends AppCompatActivity
        implements SessionStateHandler, ApplicationStateHandler {

    /**
     * Extra key holding a parcelable ArrayList of Interruption values; an activity started with it
     * suppresses those interruptions, read once in onCreate.
     */
    protected static final String EXTRA_BLOCKED_INTERRUPTIONS = "garbevo.activity.extra.blocked.interruptions";
    /**
     * Five minutes in milliseconds, 300000.
     */
    public static final long BACKGROUND_READOUT_ENTRIES_TIMESTAMP = TimeUnit.MINUTES.toMillis(5);
    /**
     * Preference key for the time of the last BLE temperature event, so the delta carries across
     * activities and restarts.
     */
    private static final String PREF_LAST_TEMP_FROM_BLE = "last.ble.temp.timestamp";

    /**
     * Passes the blocked-interruption list from one intent to the next so a chain of screens keeps
     * the same suppression; nothing happens if either intent is null, or if the source lacks the
     * extra or holds null under it.
     */
    public static void copyBlockedInterruptions(@Nullable Intent source, @Nullable Intent to) {
        if (source == null || to == null) {
            return;
        }

        if (source.hasExtra(EXTRA_BLOCKED_INTERRUPTIONS)) {
            ArrayList<Interruption> blockedInterruptions = source.getParcelableArrayListExtra(
                    EXTRA_BLOCKED_INTERRUPTIONS);
            if (blockedInterruptions != null) {
                to.putParcelableArrayListExtra(EXTRA_BLOCKED_INTERRUPTIONS,
                        source.getParcelableArrayListExtra(EXTRA_BLOCKED_INTERRUPTIONS));
            }
        }
    }

    /**
     * Appends to any list already on the intent instead of replacing it: an intent carrying
     * [READOUT] plus BLE_FOUND ends with [READOUT, BLE_FOUND]. Duplicates stay in the list but
     * collapse into the receiving activity's set.
     */
    public static void addBlockedInterruptions(@NonNull Intent to, Interruption... toAdd) {
        ArrayList list =
                to.getParcelableArrayListExtra(EXTRA_BLOCKED_INTERRUPTIONS);
        if (list == null) {
            list = new ArrayList();
        }
        Collections.addAll(list, toAdd);
        to.putParcelableArrayListExtra(EXTRA_BLOCKED_INTERRUPTIONS, list);
    }

    /**
     * Minimum gap, 2000 ms, since the previous BLE temperature event before an intermediate
     * reading opens the bubbles screen.
     */
    private static final long BUBBLE_GAME_ACTIVITY_DELAY = 2000;

    /**
     * Unsubscribed in onDestroy; after that an RxJava CompositeSubscription unsubscribes anything
     * added to it at once.
     */
    private final CompositeSubscription compSub = new CompositeSubscription();

    /**
     * Cleared in onStop; clear() keeps the composite usable, so the next onStart can add to it
     * again.
     */
    CompositeSubscription startedActivitySubscriptions = new CompositeSubscription();

    @Inject
    UpdateManager updateManager;
    @Inject
    AppRater appRater;
    @Inject
    AuthorizationStateMonitor authorizationStateMonitor;
    @Inject
    ActivityCallbackManager activityCallbackManager;

    /**
     * Created in onCreate and told of each onResume.
     */
    private AppOpensCounter mAppOpenCounter;
    /**
     * Stays null until an intent carries at least one blocked interruption; interruptionBlocked
     * treats null as nothing blocked.
     */
    private Set<Interruption> blockedInterruptions;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = { NO_SNACKBAR, SNACKBAR_NO_ACTION, SNACKBAR_ACTION })
    public @interface SnackbarMode {}

    /**
     * Modes returned by shouldShowSnackbar; showBleSnackbar only tests for NO_SNACKBAR.
     */
    public static final int NO_SNACKBAR = 0;
    public static final int SNACKBAR_NO_ACTION = 1;
    public static final int SNACKBAR_ACTION = 2;

    /**
     * Wall-clock millis of the last BLE temperature event, reloaded from prefs on each onResume; 0
     * if never stored, which makes the first delta the full current time.
     */
    private long lastBleTempTimestamp;
    /**
     * Set when any prompt is launched and cleared only in onResume, so later BLE events in the
     * same resume start nothing more.
     */
    private boolean promptingUserOnNewBleDevice = false;
    private BleSdk bleSdk;

    /**
     * Added to the SDK in onResume and removed in onPause, so these callbacks only reach a resumed
     * activity.
     */
    private BaseBleSdkCallback bleCallback = new BaseBleSdkCallback() {

        @Override
        public void onDeviceFound(@NonNull List<GarbevoScanResult> foundDevices) {
            if (interruptionBlocked(Interruption.BLE_FOUND)) {
                return;
            }

            GarbevoScanResult firstTimeSeenDevice = findFirstTimeSeenDevice(foundDevices);

            // Prompts for the first unseen device only, only if no prompt is already open in this
            // resume, and only when PolarisApp.Companion.installed reports false.
            if (firstTimeSeenDevice != null
                    && !promptingUserOnNewBleDevice
                    && !PolarisApp.Companion.installed(GarbevoActivity.this)) {
                promptingUserOnNewBleDevice = true;
                Timber.d("found new device. Starting NewBleDeviceFoundActivity...");
                startBleDeviceFoundActivity(firstTimeSeenDevice, isSesameBleDevice());
            }
        }

        @Override
        public void onDeviceConnected(@NonNull ConnectedDevice connectedDevice) {
            showBleSnackbar(connectedDevice);
        }
    };

    /**
     * Hook so subclasses can change how the new-device screen opens.
     */
    protected void startBleDeviceFoundActivity(GarbevoScanResult foundDevice, boolean sesameDevice) {
        NavigationManager.startBleDeviceFoundActivity(foundDevice, this, sesameDevice);
    }

    /**
     * Returns the milliseconds since the previous event and records now as the new mark in the
     * field and in prefs. Example: last mark 10000, now 13500 gives 3500 and stores 13500.
     */
    protected long updateBleTempTimestampAndGetDelta() {
        long curr = System.currentTimeMillis();
        long result = curr - lastBleTempTimestamp;
        lastBleTempTimestamp = curr;
        prefs.edit().putLong(PREF_LAST_TEMP_FROM_BLE, lastBleTempTimestamp).apply();
        return result;

    }

    /**
     * The first line holds the device name in bold. The second line reads updating or connected,
     * depending on whether a DFU is in progress. A null view shows nothing.
     */
    private void showBleSnackbar(ConnectedDevice connectedDevice, View view) {
        if (view == null) {
            return;
        }

        String start = getString(R.string.snackbar_device_connected_line1,
                BleDeviceSettingsFragment.getDeviceName(this, connectedDevice));

        String line2 = getString(connectedDevice.isDfuInProgress() ?
                R.string.snackbar_device_line2_updating :
                R.string.snackbar_device_line2_connected);
        // The leading newline puts the second text on its own line, so the bold span from 0 to
        // start.length() covers only the first line.
        line2 = new StringBuilder().append("\n").append(line2).toString();

        SpannableString greeting = new SpannableString(start + line2);
        greeting.setSpan(new StyleSpan(Typeface.BOLD), 0, start.length(), 0);

        Snackbar snackbar = Snackbar.make(view, greeting, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * With false the base shouldShowSnackbar always returns SNACKBAR_ACTION, so only an override
     * can suppress it here. The base getViewForSnackbar returns null, so a subclass must supply a
     * view.
     */
    private void showBleSnackbar(ConnectedDevice connectedDevice) {
        if (shouldShowSnackbar(false) == NO_SNACKBAR) {
            return;
        }
        showBleSnackbar(connectedDevice, getViewForSnackbar());
    }

    /**
     * White action text on the brand blue background.
     */
    private void styleSnackbar(Snackbar snackbar) {
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.getView().setBackgroundResource(R.color.brand_blue);
    }

    /**
     * Returns the first result, in scan order, whose address is neither blacklisted nor known to
     * the SDK; null for an empty list or when every result is filtered out.
     */
    @Nullable
    private GarbevoScanResult findFirstTimeSeenDevice(@NonNull List<GarbevoScanResult> foundDevices) {
        for (GarbevoScanResult c : foundDevices) {
            String deviceAddress = c.getDevice().getDevice().getAddress();
            if (!bleSdk.deviceInBlacklist(deviceAddress)) {
                if (bleSdk.getKnownDevice(deviceAddress) == null) {
                    return c;
                }
            }
        }

        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blockInterruptionsFromIntent(getIntent());
        // Injection fills prefs, dataStore and the managers; they are first used in onStart and
        // onResume.
        GarbevoApplication.get(this)
                .graph()
                .inject(this);

        // Hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        bleSdk = GarbevoApplication.get(this)
                .getBleSdk();
        setStatusBarColor();
        mAppOpenCounter = new AppOpensCounter(this);
        // Forces the English locale's left-to-right layout whatever the device language.
        setLayoutDirection();
    }

    @CallSuper
    @Override
    protected void onStart() {
        // Subscribing before super.onStart and before publishStateChange means this activity is
        // already listening when the state change is announced.
        subscribeToApplicationState();
        super.onStart();
        activityCallbackManager.publishStateChange(this);
    }

    private void subscribeToApplicationState() {

        // Each emitted invoker calls back into this activity as a SessionStateHandler or
        // ApplicationStateHandler; an error is only logged, and in RxJava it ends that stream.
        bindStartedSubscription(
                activityCallbackManager.getSessionStateHandler()
                        .subscribe(invoker -> invoker.invoke(GarbevoActivity.this),
                                e -> Timber.e(e, "error while listening for application callback "
                                        + "events")));

        bindStartedSubscription(
                activityCallbackManager.getApplicationStateObservable()
                        .subscribe(invoker -> invoker.invoke(GarbevoActivity.this),
                                e -> Timber.e(e, "error while listening for application state "
                                        + "" + "" + "events")));

        // Only TOKEN_EXPIRED triggers the hook; other authorization errors are ignored.
        bindStartedSubscription(
                authorizationStateMonitor.errorState()
                        .subscribe(e -> {
                            if (e == AuthorizationError.TOKEN_EXPIRED) {
                                GarbevoActivity.this.onAuthorizationTokenExpired();
                            }
                        }, e -> Timber.e(e, "error while listening for authorization state")));
    }

    /**
     * Empty by default; subclasses override it to react to an expired token.
     */
    protected void onAuthorizationTokenExpired() {

    }

    /**
     * Merges into the existing set instead of replacing it; null, missing or empty lists leave it
     * untouched.
     */
    private void blockInterruptionsFromIntent(@Nullable Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_BLOCKED_INTERRUPTIONS)) {
            return;
        }

        ArrayList<Interruption> blockedInterruptionArray =
                intent.getParcelableArrayListExtra(EXTRA_BLOCKED_INTERRUPTIONS);
        if (blockedInterruptionArray == null || blockedInterruptionArray.isEmpty()) {
            return;
        }

        if (blockedInterruptions == null) {
            blockedInterruptions = new HashSet<>();
        }
        blockedInterruptions.addAll(blockedInterruptionArray);
    }

    protected boolean interruptionBlocked(Interruption interruptionId) {
        return blockedInterruptions != null && blockedInterruptions.contains(interruptionId);
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        GarbevoApplication.get(this)
                .debugLogStickSdk();
        mAppOpenCounter.onResume();
        // Reloaded so a BLE event handled by another activity still counts toward the next delta.
        lastBleTempTimestamp = prefs.getLong(PREF_LAST_TEMP_FROM_BLE, 0);
        // A new prompt becomes possible each time the activity resumes.
        promptingUserOnNewBleDevice = false;
        // Registered here and unregistered in onPause, keeping EventBus registration balanced
        // across resumes.
        EventBus.getDefault()
                .register(this);
        if (bleSdk != null) {
            bleSdk.addListener(bleCallback);
            // Auto-scan is only switched on when PolarisApp is not installed, but onPause always
            // switches it off.
            if (!PolarisApp.Companion.installed(this)) {
                bleSdk.setAutoScanEnabled(true);
            }
        }
        checkAppUpdateAvailable();
    }

    /**
     * Checks once now and again whenever a newer version is announced; the value 7745L is passed
     * unchanged with the SDK level.
     */
    private void checkAppUpdateAvailable() {
        if (updateManager.shouldShowWarning(7745L, Build.VERSION.SDK_INT)) {
            NavigationManager.startAppUpdateAvailableActivity(this);
        }
        bindStartedSubscription(
                updateManager.newVersionAvailableObservable()
                        .subscribe(v -> {
                            if (updateManager.shouldShowWarning(7745L, Build.VERSION.SDK_INT)) {
                                NavigationManager.startAppUpdateAvailableActivity(this);
                            }
                        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault()
                .unregister(this);
        if (bleSdk != null) {
            bleSdk.setAutoScanEnabled(false);
            bleSdk.removeListener(bleCallback);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends every subscription bound through bindStartedSubscription.
        startedActivitySubscriptions.clear();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribed before super.onDestroy, so no callback from these streams runs during
        // teardown.
        compSub.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onEnterBackground() {
    }

    /**
     * Returns its argument so callers can keep the handle.
     */
    protected Subscription bindStartedSubscription(Subscription subscription) {
        startedActivitySubscriptions.add(subscription);
        return subscription;
    }

    protected Subscription bindSubscription(Subscription subscription) {
        compSub.add(subscription);
        return subscription;
    }

    private void setLayoutDirection() {
        Configuration config = getResources().getConfiguration();
        config.setLayoutDirection(Locale.ENGLISH);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    private void setStatusBarColor() {
        // Setting the status bar color needs API 21; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @CallSuper
    @Subscribe @SuppressWarnings("unused")
    public void onEvent(IntermediateBleReadingsAvailableEvent event) {
        // The delta is taken before the flag check, so the timestamp moves on every intermediate
        // event. Events 1000 ms apart never open bubbles; a 3000 ms gap does.
        long delta = updateBleTempTimestampAndGetDelta();
        Timber.d("onIntermediateBleTemperature: delta is %d", delta);

        if (promptingUserOnNewBleDevice) {
            return;
        }

        if (!interruptionBlocked(Interruption.TEMPERATURE_TAKING) && delta > BUBBLE_GAME_ACTIVITY_DELAY) {
            promptingUserOnNewBleDevice = true;
            // Only the first reading's Celsius value is used; the temperature mode comes from the
            // connected device's settings.
            float temperature = event.readings().get(0).getCelsiusTemperature();
            startActivityForResult(
                    BubblesActivity.intentWithBle(temperature,
                            GarbevoUtil.getTempModeFromDataLocation(bleSdk.getDeviceSettings(bleSdk.getConnectedDevice().getAddress())
                                    .getTemperatureLocationId()), this),
                    NavigationManager.REQUEST_CODE_BUBBLES);
        }

    }

    @CallSuper @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(NewBleReadingsAvailableEvent event) {
        if (promptingUserOnNewBleDevice) {
            return;
        }

        if (!interruptionBlocked(Interruption.READOUT)) {
            promptingUserOnNewBleDevice = true;
            // Boxed ids are copied into a primitive array for the readout intent.
            List<Long> readings = event.getNewReaidings();
            long[] ids = new long[readings.size()];
            for (int i = 0; i < readings.size(); i++) {
                ids[i] = readings.get(i);
            }
            startReadoutActivity(ids);
        }
    }

    @CallSuper
    @Subscribe @SuppressWarnings("unused")
    public void onEvent(BleReadoutErrorEvent event) {
        // LEGACY_FW_ERROR is ignored; any other error opens the error screen, without checking the
        // flag or blocked interruptions.
        if (event.getError() == BleReadoutError.LEGACY_FW_ERROR) {
            return;
        }
        startReadoutErrorActivity(event.getDevice(), event.getError());
    }

    /**
     * The result comes back under REQUEST_CODE_READOUT_ERROR.
     */
    protected void startReadoutErrorActivity(
            ConnectedDevice connectedDevice,
            BleReadoutError error) {
        Intent intent = BleReadoutErrorActivity.Companion.newIntent(this,
                connectedDevice.getAddress(), error);
        startActivityForResult(intent, NavigationManager.REQUEST_CODE_READOUT_ERROR);
    }

    protected void startReadoutActivity(long... readingIds) {
        Intent intent = ReadoutActivity.intentWithReadingId(GarbevoActivity.this, readingIds);
        startActivityForResult(intent, NavigationManager.REQUEST_CODE_READOUT);
    }

    @Override
    public void onSessionStarted() {
        appRater.onNewSessionStarted();
    }

    @Override
    public void onEnterForeground() {
        // On return to foreground, cached readings are shown unless READOUT is blocked.
        if (!interruptionBlocked(Interruption.READOUT)) {
            startCachedReadingsFlow();
        }
    }

    /**
     * Counts unassigned entries from the last 24 hours and returns if there are none. Otherwise
     * the ids come from getUnassignedReadingEntries(true), which takes no time bound, and are
     * marked processed right after the flow is started.
     */
    protected void startCachedReadingsFlow() {
        Long timestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
        int entriesCount = dataStore.getUnassignedEntriesCountSince(timestamp, true);
        if (entriesCount <= 0) {
            return;
        }

        long[] ids = ArrayUtils.toPrimitive(GarbevoUtil.getIds(dataStore.getUnassignedReadingEntries(true)));
        NavigationManager.showCachedReadingsFlow(this, ids);
        dataStore.markUnassignedReadingsAsProcessed(ids);
    }

    @Inject
    SharedPreferences prefs;
    @Inject
    DataStore dataStore;

    /**
     * Default false; subclasses override it to change the flag passed to the new-device screen.
     */
    protected boolean isSesameBleDevice() {
        return false;
    }

    /**
     * Returns NO_SNACKBAR only when a stick is required and the holder has none, otherwise
     * SNACKBAR_ACTION; the base never returns SNACKBAR_NO_ACTION.
     */
    protected int shouldShowSnackbar(boolean onlyIfStickIsConnected) {
        GarbevoThermometersHolder holder = GarbevoApplication.get(this)
                .getThermometersHolder();
        return onlyIfStickIsConnected && !holder.hasStick() ? NO_SNACKBAR : SNACKBAR_ACTION;
    }

    /**
     * Default null disables the BLE snackbar; subclasses return the view to anchor it.
     */
    @Nullable
    @SuppressWarnings("WeakerAccess")
    protected View getViewForSnackbar() {
        return null;
    }
}
