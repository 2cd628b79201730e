/*
 * Shared helpers for the wired stick tests. They start the app process, reach the main screen,
 * plug the stick in, tap views, and move from one activity to the next. Callers use startApp
 * first, because every other helper takes the Application it returns, and then startMain. Screen
 * changes go through BleUi.next and BleUi.open. Each helper that clicks also advances the main
 * looper, so the work it posted runs before the caller checks the result.
 */
package com.garbevo.features.thermometer.stick;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.garbevo.activities.main.MainActivity;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.ble.BleUi;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.server_api.profile_v2.Gender;
import com.garbevo.services.GarbevoService;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * What the wired stick screen tests do as the user and the system would: start the app with its
 * profile "Ada" on the backend stand-in, plug the simulated stick (stubs/native/CoreStick) into the
 * phone's jack, and run the services the app starts. Test classes using it are
 * {@code @LazyApplication(LazyLoad.ON)}, so that each test's process starts in {@link #startApp}, which ends
 * the screens of the test before.
 */
public final class StickUi {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private StickUi() {
    }

    /** A new app process after onboarding, with the audio, location and notification permissions. */
    public static Application startApp(BackendState state) throws Exception {
        // Set before the new process is made. It is a JVM-wide system property, so it stays set
        // for any later test in the same run.
        System.setProperty("garbevo.stick.sampleMs", "1");
        // The process is pointed at a BackendServer started from the given state, so whatever the
        // app sends ends up in that state object, where the test can read it.
        Application app = BleUi.newProcess(BackendServer.start(state).url());
        // Granted up front so that no permission prompt comes between the steps of a test.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        // Creates the single profile that the tests using this helper later take as the first
        // active profile. The birth value and the other arguments are used as they stand.
        GarbevoApplication.get(app).graph().dataStore()
                .createProfile("Ada", 1262304000000L, Gender.FEMALE, "default", SyncState.SEND);
        return app;
    }

    /** The launcher opens the main screen on the profile home. */
    public static ActivityController<MainActivity> startMain(Application app) throws InterruptedException {
        // Uses the package's own launcher intent, so the app is entered as it would be from the
        // home screen rather than through a deeplink.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<LaunchActivity> launcher = BleUi.open(LaunchActivity.class, launch);
        // Advances the main looper clock by 400 ms, so that work the launcher has delayed can run
        // before its started MainActivity is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent main = BleUi.next(launcher.get(), MainActivity.class, 5000).intent;
        // The launcher is paused and stopped before the main screen opens, matching what happens
        // to a screen that goes fully behind another.
        launcher.pause().stop();
        return BleUi.open(MainActivity.class, main);
    }

    /** The user plugs the stick into the jack: the system's sticky headset broadcast, with a microphone line. */
    public static void plugIn(Application app) {
        // A sticky broadcast stays available, so receivers registered after this call still get
        // the plug state. Here state 1 is plugged and microphone 1 means a microphone line is
        // present.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The media volume the stick is driven with is at its top, as the user sets it. */
    public static void volumeUp(Application app) {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream to its own maximum. With flags 0, no volume UI is shown.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
    }

    /** Taps a view, then lets the screen handle it (and the tap debouncer reset). */
    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps a view inside another (one of several alike on the screen). */
    public static void tap(Activity screen, int parent, int id) {
        screen.findViewById(parent).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The caller goes behind the screen it started, which opens. */
    public static <T extends Activity> ActivityController<T> follow(ActivityController<? extends Activity> from,
            Class<T> type, long timeoutMs) throws InterruptedException {
        // Waits up to timeoutMs for an activity of the given type to be started. The caller is
        // paused before the new screen opens, as in startMain.
        IntentForResult started = BleUi.next(from.get(), type, timeoutMs);
        from.pause();
        return BleUi.open(type, started.intent);
    }

    /** Starts each sync service the app asked for (master events, sync), as the system does; they work on their own thread. */
    public static void runStartedServices(Application app) {
        Intent intent;
        // Start ids count up from 1 across the services started in one call, because each
        // onStartCommand gets ++id.
        int id = 0;
        // getNextStartedService removes each intent it returns, so this loop drains every pending
        // start and stops at null.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Only GarbevoService intents are run. Any other started service is taken off the
            // queue without being created.
            if (GarbevoService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(GarbevoService.class, intent).create().startCommand(0, ++id);
            }
        }
    }
}
