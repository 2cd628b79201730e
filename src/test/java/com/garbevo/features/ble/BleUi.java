/*
 * Helpers shared by the BLE screen tests. All are static and keep state between tests in one JVM:
 * a backend server started once, the activity controllers opened since the last process start, and
 * a flag raised when a device answers the set-clock command. A test calls startApp first, which
 * resets process-wide singletons, then startMain to go through the launcher, and pair or
 * pickDrawerRow to act on screens. The until method runs the main looper while it polls, and next,
 * pair and awaitReady build on it. The flag is volatile, so a write from an SDK thread is seen by
 * the polling loop.
 */
package com.garbevo.features.ble;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.user_profiles.ProfileUi;
import com.garbevo.server_api.profile_v2.Gender;
import com.dalsatra.ble_sdk.BaseBleSdkCallback;
import com.dalsatra.ble_sdk.BleSdk;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.OpCode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * What the BLE screen tests do as the system and the user would: start the app process on a phone
 * with Bluetooth LE, with the SDK on its simulator and the backend stand-in; open the screens the
 * app starts; take a temperature on the simulated thermometer. Test classes using it are
 * {@code @LazyApplication(LazyLoad.ON)}, so that the process starts in {@link #startApp()}.
 */
public final class BleUi {

    /**
     * Simulated device addresses. The pair method matches them against the "device.address" extra
     * of an offer, and the tests look for them in scan results.
     */
    public static final String EAR_V1 = "00:00:00:00:00:11";
    public static final String EAR_V2 = "00:00:00:00:00:22";
    public static final String STICK = "00:00:00:00:00:33";

    /**
     * Created on the first startApp and reused by every later one, so all processes in this JVM
     * share one server and its BackendState.
     */
    private static BackendServer server;
    /** The screens the test opened in this process, ended when the next process starts. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Reset to false on each startApp and set by the SDK listener. Once true it stays true until
     * the next startApp.
     */
    private static volatile boolean clockSet;

    private BleUi() {
    }

    /** A new app process with the terms accepted and onboarding done, with its profile "Ada". */
    public static Application startApp() throws Exception {
        // Only the first call in the JVM creates the server.
        if (server == null) {
            server = BackendServer.start(new BackendState());
        }
        // The backend URL goes into a system property before the application is fetched.
        Application app = newProcess(server.url());
        // The location and notification permissions are granted on the shadow application, and the
        // shadow adapter is turned on, before any screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        // One profile named Ada with the "default" icon, in SyncState.SEND.
        GarbevoApplication.get(app).graph().dataStore()
                .createProfile("Ada", 1262304000000L, Gender.FEMALE, "default", SyncState.SEND);
        clockSet = false;
        // The listener is added to this process's SDK. The |= keeps clockSet true once any SET_RTC
        // response arrives, even if other responses follow.
        sdk(app).addListener(new BaseBleSdkCallback() {
            @Override
            public void onKciCommandResponse(ConnectedDevice device, KCICommandResponse response) {
                clockSet |= response.getOpCode() == OpCode.SET_RTC;
            }
        });
        return app;
    }

    /**
     * A new app process on a phone with Bluetooth LE (the SDK on its simulator) and the backend stand-in at the
     * given address: the previous test's screens ended, one default bus, and taps enabled, as a new process has.
     */
    public static Application newProcess(String backendUrl) throws Exception {
        // The previous process's screens are ended first, while their controllers are still in the
        // list.
        endScreens();
        // Both properties are set before getApplication, which with lazy loading is where the
        // application is first created.
        System.setProperty("garbevo.backend.url", backendUrl);
        System.setProperty("garbevo.ble.mock", "true");
        // Clears EventBus's static default instance through reflection, so the next getDefault
        // builds a new bus and subscribers from an earlier test get no events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Turns ButterKnife's static debounce flag back on. A click in an earlier test can leave
        // it false if its re-enable task never ran, and the first click here would then be
        // dropped.
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.set(null, true);
        // The feature has to be in place before getApplication creates the application.
        withBluetoothLe();
        return RuntimeEnvironment.getApplication();
    }

    /** The phone has Bluetooth LE (the host reports no such feature by default); set before the Application is created. */
    @SuppressWarnings("unchecked")
    public static void withBluetoothLe() throws ReflectiveOperationException {
        // Robolectric keeps the feature map in a static field of ShadowPackageManager. Adding
        // FEATURE_BLUETOOTH_LE there makes the package manager report the feature.
        Field features = ShadowPackageManager.class.getDeclaredField("systemFeatureList");
        features.setAccessible(true);
        ((Map<String, Boolean>) features.get(null)).put(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    /** Opens the screen the intent names, as Android does when it is started. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // Recorded before setup, so endScreens can still end it if setup throws.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        opened.add(screen);
        // The setup call runs create, start, postCreate, resume and visible in turn.
        return screen.setup();
    }

    /**
     * The previous test's process is gone: its screens are paused, stopped and destroyed, so they
     * no longer scan or start screens in this one.
     */
    private static void endScreens() {
        // The lifecycle monitor's stage decides which steps are left, since each controller step
        // expects the one before it. A resumed screen goes through pause, stop and destroy, a
        // started one through stop and destroy, and a created or stopped one straight to destroy.
        for (ActivityController<?> screen : opened) {
            try {
                Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(screen.get());
                if (stage == Stage.RESUMED) {
                    screen.pause();
                    // Updated by hand, so the stop below also runs for a screen that was resumed.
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
        // Cleared, so each controller is ended only once.
        opened.clear();
    }

    public static BleSdk sdk(Application app) {
        // The SDK held by this process's application.
        return GarbevoApplication.get(app).getBleSdk();
    }

    /** The launcher opens the main screen. */
    public static ActivityController<MainActivity> startMain(Application app) throws InterruptedException {
        // The same intent the home screen's launcher would send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<LaunchActivity> launcher = open(LaunchActivity.class, launch);
        // Runs 400 ms of looper time so the launcher can post its start of the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The next method skips any other screens the launcher started and waits up to 5 s for the
        // MainActivity intent.
        Intent main = next(launcher.get(), MainActivity.class, 5000).intent;
        // the launcher goes behind the main screen
        launcher.pause().stop();
        // Opened with the launcher's own intent, so any extras it added reach the main screen.
        return open(MainActivity.class, main);
    }

    /**
     * Opens the drawer (as a swipe from the edge does) and picks the row; the drawer's closing
     * slide, which the host does not animate, ends at once.
     */
    public static void pickDrawerRow(MainActivity main, int row) throws InterruptedException {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Passing false skips the animation, so the drawer is open at once. The same holds for the
        // close below.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView rows = main.findViewById(R.id.left_drawer);
        // performIdentifierAction is false when the menu has no such row, so a missing row fails
        // the test here.
        assertTrue(rows.getMenu().performIdentifierAction(row, 0));
        drawer.closeDrawer(GravityCompat.START, false);
        // Half a second of looper time for the work the row starts, such as a fragment change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the main looper (and lets the SDK's threads work) until the condition holds. */
    public static void until(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // The deadline is wall-clock time, because idleFor advances only the looper's clock.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            // Checked before every round, so a condition that never holds fails with this message
            // after timeoutMs.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // Each round runs 50 ms of main-looper tasks and then sleeps 20 ms of real time so
            // other threads can post work. A 10000 ms timeout therefore allows at most about 500
            // rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The next screen of the given type that the activity starts, other screens passed over. */
    public static IntentForResult next(Activity from, Class<? extends Activity> type, long timeoutMs)
            throws InterruptedException {
        // A one-slot array, because the lambda can only write through an effectively final
        // reference.
        IntentForResult[] found = new IntentForResult[1];
        until(() -> {
            IntentForResult started;
            // Drains the started-activity queue. Intents that do not match are consumed here, so a
            // later call will not see them.
            while ((started = shadowOf(from).getNextStartedActivityForResult()) != null) {
                // An intent without a component is skipped.
                if (started.intent.getComponent() != null
                        && type.getName().equals(started.intent.getComponent().getClassName())) {
                    found[0] = started;
                    return true;
                }
            }
            return false;
        }, timeoutMs);
        return found[0];
    }

    /**
     * The host screen offers the devices the scan finds one by one; the user refuses the others
     * (back) and connects the one at the address. The host is paused while an offer is shown and
     * resumed after it, as Android does; an offer made for a result hands it back.
     */
    public static void pair(ActivityController<? extends Activity> host, String address) throws InterruptedException {
        while (true) {
            // Each device the scan finds arrives as a start of NewBleDeviceFoundActivity from the
            // host. Each offer gets up to 15 s.
            IntentForResult offer = next(host.get(), NewBleDeviceFoundActivity.class, 15000);
            // Paused before the offer opens, as Android pauses the screen underneath a new one.
            host.pause();
            ActivityController<NewBleDeviceFoundActivity> found = open(NewBleDeviceFoundActivity.class, offer.intent);
            // An exact, case-sensitive match on the address extra.
            boolean wanted = address.equals(offer.intent.getStringExtra("device.address"));
            if (wanted) {
                found.get().findViewById(R.id.alert_connect).performClick();
                // After the connect click the offer screen finishes by itself, and up to 20 s is
                // allowed for it.
                until(() -> found.get().isFinishing(), 20000);
            } else {
                // Back refuses the device. In both cases the offer screen is then paused, stopped
                // and destroyed below.
                found.get().onBackPressed();
            }
            found.pause().stop().destroy();
            // Robolectric records requestCode as -1 for a plain startActivity. Only a start for
            // result gets the offer's result code and intent delivered to the host.
            if (offer.requestCode >= 0) {
                shadowOf(host.get()).receiveResult(offer.intent, shadowOf(found.get()).getResultCode(),
                        shadowOf(found.get()).getResultIntent());
            }
            // A host that finished in response to the result is not resumed.
            if (host.get().isFinishing()) {
                return;
            }
            host.resume();
            // After a refused offer the loop waits for the next one. The wanted device ends the
            // loop once the host is resumed.
            if (wanted) {
                return;
            }
        }
    }

    /** Waits until the connected stick or ear V2 has set its clock, when it takes temperatures. */
    public static void awaitReady() throws InterruptedException {
        // Reads the flag set by the listener from startApp, so startApp must have run for this
        // process. Fails after 15 s.
        until(() -> clockSet, 15000);
    }

    /** Taps the list row that shows the text. */
    public static void clickRow(RecyclerView list, String text) {
        // Only children currently laid out are searched, so a row scrolled out of view is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // contentEquals compares the row's text with the given string whether that text is
            // styled or plain.
            if (ProfileUi.find(row, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) != null) {
                row.performClick();
                return;
            }
        }
        // Thrown when no laid-out row shows the text.
        throw new AssertionError("no row shows " + text);
    }

    /** Takes a temperature on the connected simulated thermometer. */
    public static void measure(Application app, float celsius) {
        // Sends the temperature in Celsius as a float extra. Nothing waits here, so callers idle
        // the looper or use until to see the reading.
        app.sendBroadcast(new Intent("Mock.Ble.Command.Received").putExtra("temperature", celsius));
    }
}
