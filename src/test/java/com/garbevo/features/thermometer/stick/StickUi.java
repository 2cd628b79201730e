package com.garbevo.features.thermometer.stick;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * What the wired stick screen tests do as the user and the system would: start the app with its
 * profile "Ada" on the backend stand-in, plug the simulated stick (stubs/native/CoreStick) into the
 * phone's jack, and run the services the app starts. Test classes using it are
 * {@code @LazyApplication(LazyLoad.ON)}, so that each test's process starts in {@link #startApp}, which ends
 * the screens of the test before.
 */
public final class StickUi {

    /** The screens the test opened in this process, ended when the next process starts. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private StickUi() {
    }

    /** A new app process after onboarding, with the audio, location and notification permissions. */
    @SuppressWarnings("unchecked")
    public static Application startApp(BackendState state) throws Exception {
        endScreens();
        System.setProperty("garbevo.backend.url", BackendServer.start(state).url());
        System.setProperty("garbevo.stick.sampleMs", "1");
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.set(null, true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);

        // a phone with Bluetooth LE (on the BLE SDK's simulator), with no BLE thermometer
        System.setProperty("garbevo.ble.mock", "true");
        Field features = ShadowPackageManager.class.getDeclaredField("systemFeatureList");
        features.setAccessible(true);
        ((Map<String, Boolean>) features.get(null)).put(PackageManager.FEATURE_BLUETOOTH_LE, true);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        GarbevoApplication.get(app).graph().dataStore()
                .createProfile("Ada", 1262304000000L, Gender.FEMALE, "default", SyncState.SEND);
        return app;
    }

    /** The launcher opens the main screen on the profile home. */
    public static ActivityController<MainActivity> startMain(Application app) throws InterruptedException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<LaunchActivity> launcher = open(LaunchActivity.class, launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent main = BleUi.next(launcher.get(), MainActivity.class, 5000).intent;
        launcher.pause().stop();
        return open(MainActivity.class, main);
    }

    /** Opens the screen the intent names, as Android does when it is started. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        opened.add(screen);
        return screen.setup();
    }

    /** The previous test's process is gone: its screens are paused, stopped and destroyed. */
    private static void endScreens() {
        for (ActivityController<?> screen : opened) {
            try {
                Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(screen.get());
                if (stage == Stage.RESUMED) {
                    screen.pause();
                    stage = Stage.PAUSED;
                }
                if (stage == Stage.PAUSED || stage == Stage.STARTED) {
                    screen.stop();
                }
                if (stage != Stage.DESTROYED) {
                    screen.destroy();
                }
            } catch (RuntimeException gone) {
                // a screen the host no longer knows
            }
        }
        opened.clear();
    }

    /** The user plugs the stick into the jack: the system's sticky headset broadcast, with a microphone line. */
    public static void plugIn(Application app) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The media volume the stick is driven with is at its top, as the user sets it. */
    public static void volumeUp(Application app) {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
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
        IntentForResult started = BleUi.next(from.get(), type, timeoutMs);
        from.pause();
        return open(type, started.intent);
    }

    /** Starts each sync service the app asked for (master events, sync), as the system does; they work on their own thread. */
    public static void runStartedServices(Application app) {
        Intent intent;
        int id = 0;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (GarbevoService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(GarbevoService.class, intent).create().startCommand(0, ++id);
            }
        }
    }
}
