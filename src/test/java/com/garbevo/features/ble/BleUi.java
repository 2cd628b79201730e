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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.user_profiles.ProfileUi;
import com.dalsatra.ble_sdk.BaseBleSdkCallback;
import com.dalsatra.ble_sdk.BleSdk;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.OpCode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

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

    public static final String EAR_V1 = "00:00:00:00:00:11";
    public static final String EAR_V2 = "00:00:00:00:00:22";
    public static final String STICK = "00:00:00:00:00:33";

    private static BackendServer server;
    private static volatile boolean clockSet;

    private BleUi() {
    }

    /** A new app process with the terms accepted and onboarding done. */
    @SuppressWarnings("unchecked")
    public static Application startApp() throws Exception {
        if (server == null) {
            server = BackendServer.start(new BackendState());
        }
        System.setProperty("garbevo.backend.url", server.url());
        System.setProperty("garbevo.ble.mock", "true");
        // one default bus per process, as a new process has
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // the phone has Bluetooth LE (the host reports no such feature by default)
        Field features = ShadowPackageManager.class.getDeclaredField("systemFeatureList");
        features.setAccessible(true);
        ((Map<String, Boolean>) features.get(null)).put(PackageManager.FEATURE_BLUETOOTH_LE, true);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        clockSet = false;
        sdk(app).addListener(new BaseBleSdkCallback() {
            @Override
            public void onKciCommandResponse(ConnectedDevice device, KCICommandResponse response) {
                clockSet |= response.getOpCode() == OpCode.SET_RTC;
            }
        });
        return app;
    }

    public static BleSdk sdk(Application app) {
        return GarbevoApplication.get(app).getBleSdk();
    }

    /** The launcher opens the main screen. */
    public static ActivityController<MainActivity> startMain(Application app) throws InterruptedException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<LaunchActivity> launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent main = next(launcher.get(), MainActivity.class, 5000).intent;
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    /** Runs the main looper (and lets the SDK's threads work) until the condition holds. */
    public static void until(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The next screen of the given type that the activity starts, other screens passed over. */
    public static IntentForResult next(Activity from, Class<? extends Activity> type, long timeoutMs)
            throws InterruptedException {
        IntentForResult[] found = new IntentForResult[1];
        until(() -> {
            IntentForResult started;
            while ((started = shadowOf(from).getNextStartedActivityForResult()) != null) {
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
            IntentForResult offer = next(host.get(), NewBleDeviceFoundActivity.class, 15000);
            host.pause();
            ActivityController<NewBleDeviceFoundActivity> found =
                    Robolectric.buildActivity(NewBleDeviceFoundActivity.class, offer.intent).setup();
            boolean wanted = address.equals(offer.intent.getStringExtra("device.address"));
            if (wanted) {
                found.get().findViewById(R.id.alert_connect).performClick();
                until(() -> found.get().isFinishing(), 20000);
            } else {
                found.get().onBackPressed();
            }
            found.pause().stop().destroy();
            if (offer.requestCode >= 0) {
                shadowOf(host.get()).receiveResult(offer.intent, shadowOf(found.get()).getResultCode(),
                        shadowOf(found.get()).getResultIntent());
            }
            if (host.get().isFinishing()) {
                return;
            }
            host.resume();
            if (wanted) {
                return;
            }
        }
    }

    /** Waits until the connected stick or ear V2 has set its clock, when it takes temperatures. */
    public static void awaitReady() throws InterruptedException {
        until(() -> clockSet, 15000);
    }

    /** Taps the list row that shows the text. */
    public static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (ProfileUi.find(row, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) != null) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Takes a temperature on the connected simulated thermometer. */
    public static void measure(Application app, float celsius) {
        app.sendBroadcast(new Intent("Mock.Ble.Command.Received").putExtra("temperature", celsius));
    }
}
