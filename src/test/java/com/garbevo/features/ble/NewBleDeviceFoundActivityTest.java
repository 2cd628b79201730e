/*
 * Drives the offer flow step by step instead of through BleUi.pair, so that each step can be
 * checked. Before pairing the drawer has no thermometer-settings row. A refused address lands on
 * the SDK's blacklist, and the next offer names a different address. After connecting, that
 * address is the SDK's connected device and the drawer row appears. The main screen is paused
 * while an offer is shown and resumed after it.
 */
package com.garbevo.features.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.design.widget.NavigationView;
import android.view.Menu;

import com.garbevo.R;
import com.garbevo.activities.main.DrawerManager;
import com.garbevo.activities.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * On the main screen a thermometer the phone has not seen before is offered; refused, it
 * is not offered again, and the next one, accepted, connects and has its row in the main screen's drawer.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NewBleDeviceFoundActivityTest {
    private Application app;

    @Before
    public void start() throws Exception {
        // A new process with the profile and permissions in place, before any screen opens.
        app = BleUi.startApp();
    }

    @Test
    public void offersANewDeviceToRefuseOrAccept() throws Exception {
        ActivityController<MainActivity> main = BleUi.startMain(app);
        // The Menu object is kept and read again after pairing, so this same menu must gain the
        // row.
        Menu drawer = ((NavigationView) main.get().findViewById(R.id.left_drawer)).getMenu();
        assertNull(drawer.findItem(DrawerManager.NAV_BUTTON_BLE_THERMOMETER_SETTINGS));

        IntentForResult offer = BleUi.next(main.get(), NewBleDeviceFoundActivity.class, 15000);
        String refused = offer.intent.getStringExtra("device.address");
        main.pause();
        // Back refuses the device. Unlike in BleUi.pair, no result is handed back to main.
        BleUi.open(NewBleDeviceFoundActivity.class, offer.intent).get().onBackPressed();
        assertTrue(BleUi.sdk(app).deviceInBlacklist(refused));

        main.resume();
        offer = BleUi.next(main.get(), NewBleDeviceFoundActivity.class, 15000);
        String accepted = offer.intent.getStringExtra("device.address");
        // Holds because the refused device is on the blacklist, so the next offer is a different
        // one.
        assertNotEquals(refused, accepted);
        main.pause();
        NewBleDeviceFoundActivity found = BleUi.open(NewBleDeviceFoundActivity.class, offer.intent).get();
        found.findViewById(R.id.alert_connect).performClick();
        BleUi.until(found::isFinishing, 20000);
        // Once the offer screen has finished, the SDK must report the accepted address as its
        // connected device.
        assertEquals(accepted, BleUi.sdk(app).getConnectedDevice().getAddress());

        main.resume();
        // The row must be in the menu once main has resumed, with no looper idle in between.
        assertNotNull(drawer.findItem(DrawerManager.NAV_BUTTON_BLE_THERMOMETER_SETTINGS));
    }
}
