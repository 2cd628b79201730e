/*
 * Two tests of the wired stick on a phone model the app treats specially. The model is set through
 * ShadowBuild before the main screen starts. The first test goes through the setup chooser to the
 * incompatible dialog and checks that the wizard opens only after the dialog's connect button is
 * pressed. The second test records an earlier calibration and then changes the model. It then
 * follows the sheet, the upgraded dialog and the wizard's order-adapter menu through a filled-in
 * form, and checks the survey response the backend received. The helpers at the end find the
 * dialog, the wizard's current step and the form fields.
 */
package com.garbevo.features.thermometer.stick.calibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.backend.BackendState;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.ble.BleUi;
import com.garbevo.features.settings.SetupThermFragment;
import com.garbevo.features.thermometer.DeviceIncompatibleDialog;
import com.garbevo.features.thermometer.stick.StickUi;
import com.garbevo.features.thermometer.stick.calibration.adapter_ordered.CalibrationAdapterOrderedFragment;
import com.garbevo.features.thermometer.stick.calibration.order_adapter.CalibrationOrderAdapterFragment;
import com.garbevo.features.user_profiles.ProfileUi;
import com.garbevo.utils.GarbevoThermometerType;
import com.garbevo.utils.LastCalibratedDevice;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowBuild;

/**
 * For a phone that can't read the wired stick as it is: setting the stick up from the
 * profile home tells the user so; after a phone upgrade, the recalibration the stick's sheet leads to
 * takes an order for the adapter, which reaches the stand-in's survey API.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AdapterOrderTest {

    @Test
    public void aPhoneWithoutAJackIsToldItCantUseTheStickAsItIs() throws Exception {
        // The model is set before startApp, so every check the app makes on the model, from its
        // first start on, sees this value.
        ShadowBuild.setModel("Pixel 3");
        Application app = StickUi.startApp(new BackendState());
        ActivityController<MainActivity> main = StickUi.startMain(app);

        StickUi.tap(main.get(), R.id.default_profile_add_temp);
        FragmentManager fragments = main.get().getSupportFragmentManager();
        BleUi.until(() -> fragments.findFragmentById(R.id.main_content) instanceof SetupThermFragment, 5000);
        StickUi.tap(main.get(), R.id.setup_therm_wired_stick);

        // The wait in incompatible only ends once the dialog's view exists, so getTextView can be
        // read straight away.
        DeviceIncompatibleDialog dialog = incompatible(fragments);
        assertEquals(app.getString(R.string.calibration_incompatible__message),
                dialog.getTextView().getText().toString());
        Intent started;
        // getNextStartedActivity removes what it returns. Draining the queue here proves the
        // wizard did not open on its own, and it leaves only activities started after the button
        // click for BleUi.next to find.
        while ((started = shadowOf(main.get()).getNextStartedActivity()) != null) {
            assertNotEquals(CalibrationActivity.class.getName(), started.getComponent().getClassName());
        }

        // with an adapter at hand the user goes on to the wizard
        dialog.getView().findViewById(R.id.connect_button).performClick();
        assertNotNull(BleUi.next(main.get(), CalibrationActivity.class, 5000));
    }

    @Test
    public void afterAPhoneUpgradeTheWizardTakesAnAdapterOrderThatReachesTheStandIn() throws Exception {
        BackendState backend = new BackendState();
        Application app = StickUi.startApp(backend);
        // the stick was calibrated on the phone before this one
        LastCalibratedDevice.get(app).save();
        GarbevoApplication.get(app).getThermometersHolder().addThermometer(GarbevoThermometerType.STICK_V1);
        ShadowBuild.setModel("Galaxy S9");
        ActivityController<MainActivity> main = StickUi.startMain(app);

        // a site picked on the plugged stick's sheet is met by the phone-upgraded dialog
        StickUi.plugIn(app);
        View sheet = main.get().findViewById(R.id.snackbar_wired_stick);
        BleUi.until(sheet::isShown, 5000);
        StickUi.tap(main.get(), R.id.snackbar_wired_stick, R.id.modal_snackbar_oral);
        FragmentManager fragments = main.get().getSupportFragmentManager();
        // The dialog is looked up by tag. Its view must also exist, because the recalibrate button
        // is found through getView, which is null before the view is created.
        BleUi.until(() -> fragments.findFragmentByTag("DeviceUpgradedDialog") != null
                && fragments.findFragmentByTag("DeviceUpgradedDialog").getView() != null, 5000);
        fragments.findFragmentByTag("DeviceUpgradedDialog").getView().findViewById(R.id.recalibrate_button).performClick();

        // follow pauses the main screen and opens the wizard from the intent it started.
        CalibrationActivity wizard = StickUi.follow(main, CalibrationActivity.class, 5000).get();
        // CalibrationFragment3 must be the shown step before the menu is used. The order_adapter
        // item is expected in the options menu at that point.
        BleUi.until(() -> shown(wizard) instanceof CalibrationFragment3, 5000);

        assertNotNull(shadowOf(wizard).getOptionsMenu().findItem(R.id.order_adapter));
        shadowOf(wizard).clickMenuItem(R.id.order_adapter);
        // The view is awaited together with the fragment, because fill looks the fields up in the
        // wizard's view tree.
        BleUi.until(() -> shown(wizard) instanceof CalibrationOrderAdapterFragment && shown(wizard).getView() != null, 5000);
        fill(wizard, R.id.calibrationOrderAdapter_name, "Ada Lovelace");
        fill(wizard, R.id.calibrationOrderAdapter_email, "ada@mail.example");
        fill(wizard, R.id.calibrationOrderAdapter_address, "12 Main St");
        fill(wizard, R.id.calibrationOrderAdapter_city, "Springfield");
        fill(wizard, R.id.calibrationOrderAdapter_state, "IL");
        fill(wizard, R.id.calibrationOrderAdapter_zip, "62701");
        fill(wizard, R.id.calibrationOrderAdapter_country, "US");
        StickUi.tap(wizard, R.id.calibrationOrderAdapter_submit);

        // Reaching the ordered screen is taken as the sign that the submit has finished. The
        // timeout is longer, at 10000, because the form goes to the backend first.
        BleUi.until(() -> shown(wizard) instanceof CalibrationAdapterOrderedFragment, 10000);
        // Exactly one response is expected, so a repeated submit would fail here.
        assertEquals(1, backend.all("survey_responses").size());
        JsonObject order = backend.all("survey_responses").get(0);
        // The field keys are matched as the backend stored them. Each expected value is the text
        // typed into one form field, and data[18] must hold 1.
        assertEquals("Ada Lovelace", order.get("data[3][value]").getAsString());
        assertEquals("ada@mail.example", order.get("data[13][value]").getAsString());
        assertEquals("62701", order.get("data[11][value]").getAsString());
        assertEquals("1", order.get("data[18][value]").getAsString());

        StickUi.tap(wizard, R.id.calibrationAdapterOrdered_done);
        // The done button on the ordered screen ends the wizard itself.
        assertTrue(wizard.isFinishing());
    }

    /**
     * Waits for the dialog to appear and then returns it. It fetches the dialog again because the
     * lambda cannot hand its result out.
     */
    private static DeviceIncompatibleDialog incompatible(FragmentManager fragments) throws InterruptedException {
        BleUi.until(() -> dialogIn(fragments) != null, 5000);
        return dialogIn(fragments);
    }

    /**
     * Scans every fragment that is added and returns the first DeviceIncompatibleDialog whose view
     * exists. It returns null when there is none, including while the dialog is added but has no
     * view yet.
     */
    private static DeviceIncompatibleDialog dialogIn(FragmentManager fragments) {
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof DeviceIncompatibleDialog && f.getView() != null) {
                return (DeviceIncompatibleDialog) f;
            }
        }
        return null;
    }

    /**
     * The wizard's current step is the fragment in calibration_content_frame. This is null before
     * the first step is added.
     */
    private static Fragment shown(CalibrationActivity wizard) {
        return wizard.getSupportFragmentManager().findFragmentById(R.id.calibration_content_frame);
    }

    /**
     * Types through ProfileUi.type instead of setting the text directly. The cast assumes every id
     * passed in is an EditText.
     */
    private static void fill(CalibrationActivity wizard, int field, String text) {
        ProfileUi.type((EditText) wizard.findViewById(field), text);
    }
}
