/*
 * Drives the main activity from the drawer's add-thermometer row to the setup fragment, clicks one
 * of its chooser buttons and captures the SetupBleActivity intent started for result. That intent
 * is then opened in its own controller and paired with a given address. pairFromSetup holds the
 * whole path for all three tests: it checks that the setup screen finishes, checks the type of the
 * device the SDK reports as connected, and returns the intent so a test can open the screen again.
 */
package com.garbevo.features.thermometer.ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.garbevo.R;
import com.garbevo.activities.main.DrawerManager;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.features.ble.BleUi;
import com.garbevo.features.settings.SetupThermFragment;
import com.garbevo.utils.GarbevoThermometerType;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The drawer's "add thermometer" chooser opens the setup screen for an ear or a stick, which
 * offers the thermometers the simulator shows and closes once the chosen one is connected.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SetupBleActivityTest {
    private Application app;

    @Before
    public void start() throws Exception {
        // A fresh application from BleUi per test; pairFromSetup and the last test read the SDK
        // and shared preferences through this same instance.
        app = BleUi.startApp();
    }

    private Intent pairFromSetup(int chooserButton, String address, DeviceType type) throws Exception {
        ActivityController<MainActivity> main = BleUi.startMain(app);
        BleUi.pickDrawerRow(main.get(), DrawerManager.NAV_BUTTON_ADD_THERMOMETER);
        // Polls for up to 5000 ms because the chooser button is looked up on this fragment's view
        // and must not be searched before the fragment is in place.
        BleUi.until(() -> screen(main) instanceof SetupThermFragment, 5000);
        screen(main).getView().findViewById(chooserButton).performClick();

        // The setup screen is never launched automatically; its intent is taken from what
        // MainActivity started for result.
        IntentForResult setup = BleUi.next(main.get(), SetupBleActivity.class, 5000);
        // The main activity is paused before the setup screen opens, the order the system uses
        // when one activity covers another.
        main.pause();
        ActivityController<SetupBleActivity> screen = BleUi.open(SetupBleActivity.class, setup.intent);
        BleUi.pair(screen, address);

        assertTrue(screen.get().isFinishing());
        assertEquals(type, BleUi.sdk(app).getConnectedDevice().getType());
        return setup.intent;
    }

    /**
     * Returns whatever fragment sits in the main content slot, or null before any is added, so the
     * instanceof check above simply stays false.
     */
    private static Fragment screen(ActivityController<MainActivity> main) {
        return main.get().getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void pairsAnEar() throws Exception {
        pairFromSetup(R.id.setup_therm_ble_ear, BleUi.EAR_V2, DeviceType.EAR_V2_BLE);
    }

    @Test
    public void pairsAStick() throws Exception {
        pairFromSetup(R.id.setup_therm_ble_stick, BleUi.STICK, DeviceType.STICK_V1_BLE);
    }

    @Test
    public void reopenedWithTheStickConnectedClosesAndKeepsItAStick() throws Exception {
        Intent setup = pairFromSetup(R.id.setup_therm_ble_stick, BleUi.STICK, DeviceType.STICK_V1_BLE);
        // Opening the same intent while the stick is still connected must finish at once instead
        // of offering devices again.
        assertTrue(BleUi.open(SetupBleActivity.class, setup).get().isFinishing());
        // The stored set must hold exactly the stick's name, so reopening neither added a second
        // thermometer nor changed its type.
        assertEquals(Collections.singleton(GarbevoThermometerType.BLE_STICK.name()),
                app.getSharedPreferences("GarbevoThermometersHolder", Context.MODE_PRIVATE).getStringSet("thermometers", null));
    }
}
