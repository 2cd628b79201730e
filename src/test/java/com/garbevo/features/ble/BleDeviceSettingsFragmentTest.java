/*
 * Pairs the ear V2 simulator in one main screen, waits for its clock answer, stops that screen and
 * starts a fresh one through the launcher, then drives the settings fragment reached from the
 * drawer. The Fahrenheit button is checked by reloading the account settings. The ignore button is
 * checked by the SDK dropping the known device and the fragment leaving the content frame.
 */
package com.garbevo.features.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.activities.main.DrawerManager;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.data.AccountSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The drawer row of a paired thermometer opens its settings, where the temperature unit is
 * changed and the thermometer forgotten.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BleDeviceSettingsFragmentTest {
    private Application app;

    @Before
    public void start() throws Exception {
        // Runs before each test. This gives the test a new process, backend connection and SDK
        // listener, and sets the clock flag back to false.
        app = BleUi.startApp();
    }

    @Test
    public void changesTheUnitAndForgetsTheThermometer() throws Exception {
        ActivityController<MainActivity> first = BleUi.startMain(app);
        BleUi.pair(first, BleUi.EAR_V2);
        // Pairing returns once the offer screen finishes. Waiting for the set-clock response means
        // the device has answered a command before this screen is stopped and a second main screen
        // opens.
        BleUi.awaitReady();
        first.pause().stop();

        // A second main screen from the launcher, opened while the SDK still knows the paired
        // device.
        MainActivity main = BleUi.startMain(app).get();
        BleUi.pickDrawerRow(main, DrawerManager.NAV_BUTTON_BLE_THERMOMETER_SETTINGS);
        Fragment screen = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(screen instanceof BleDeviceSettingsFragment);
        String address = ((BleDeviceSettingsFragment) screen).getDeviceAddress();
        // The comparison ignores letter case, so a hex address in either case matches the
        // constant.
        assertTrue(BleUi.EAR_V2.equalsIgnoreCase(address));
        assertEquals("2.12.0", ((TextView) screen.getView().findViewById(R.id.firmware)).getText().toString());

        screen.getView().findViewById(R.id.device_settings_fahrenheit).performClick();
        // Reloading the shared settings from the app makes the assertion read what the click
        // stored.
        AccountSettings.getSharedInstance().loadSettings(app);
        assertTrue(AccountSettings.getSharedInstance().isUsMetric());

        screen.getView().findViewById(R.id.ignore).performClick();
        // Forgetting is not immediate. The main looper is run until the SDK no longer knows the
        // address, for up to 10 s.
        BleUi.until(() -> BleUi.sdk(app).getKnownDevice(address) == null, 10000);
        // The fragment then has up to 5 s more to leave the content frame.
        BleUi.until(() -> !(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof BleDeviceSettingsFragment), 5000);
    }
}
