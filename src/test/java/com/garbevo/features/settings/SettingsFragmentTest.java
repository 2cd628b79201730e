/*
 * Opens settings and the thermometer setup chooser through deep links, following the chain
 * LaunchActivity starts, with DeeplinkHandlerActivity in between when it appears, into
 * MainActivity. Tests tap views and then reopen through the same link to check that choices
 * persist. Every reopen builds a new MainActivity, so a value seen again can only come from what
 * the app stored, not from the old views. The chooser test reads the intents its two buttons start
 * rather than running the setups.
 */
package com.garbevo.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.deeplinks.DeeplinkDispatcher;
import com.garbevo.features.deeplinks.DeeplinkHandlerActivity;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.thermometer.ear.SetupBleActivity;
import com.garbevo.features.thermometer.stick.calibration.CalibrationActivity;
import com.garbevo.server_api.profile_v2.Gender;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screens and the thermometer setup chooser, opened by their links as the drawer
 * opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void afterOnboarding() {
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        // Creates one profile, so the main screen has a profile to open on when a link is
        // followed.
        GarbevoApplication.get(app).graph().dataStore()
                .createProfile("Ada", 1262304000000L, Gender.FEMALE, "default", SyncState.SEND);
    }

    /** Follows the link through the launcher (and the forwarding hop) into the main screen. */
    static MainActivity follow(Application app, Uri link) {
        // Builds LaunchActivity from the dispatcher's intent for the link and reads the activity
        // it started. When that is the handler, the handler is built and its started intent is
        // used instead; only this single hop is followed. The main looper is idled after
        // MainActivity setup so posted work runs before callers look up views. Package-private and
        // static, so other tests in this package can call it.
        Activity activity = Robolectric.buildActivity(LaunchActivity.class,
                DeeplinkDispatcher.intentForDeeplink(app, link)).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(DeeplinkHandlerActivity.class.getName())) {
            activity = Robolectric.buildActivity(DeeplinkHandlerActivity.class, next).setup().get();
            next = shadowOf(activity).getNextStartedActivity();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Reads a TextView's text as a plain String for the equality checks.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aUnitChangedInSettingsHolds() {
        MainActivity main = follow(app, DeeplinkDispatcher.settingsDeeplink());
        // Before anything is changed, the Fahrenheit option must be the checked one.
        assertTrue(((CompoundButton) main.findViewById(R.id.settings_units_fahrenheit)).isChecked());

        main.findViewById(R.id.settings_units_celsius).performClick();

        // A new main screen from the same link must show Celsius, proving the choice was stored
        // rather than left in the old views.
        main = follow(app, DeeplinkDispatcher.settingsDeeplink());
        assertTrue(((CompoundButton) main.findViewById(R.id.settings_units_celsius)).isChecked());
    }

    @Test
    public void nightModeIsTurnedOnWithItsHoursAndHolds() {
        MainActivity main = follow(app, DeeplinkDispatcher.settingsDeeplink());
        // Opening night mode takes a click and an idle; the 'from' field must already exist but
        // stay disabled until night mode is switched on.
        main.findViewById(R.id.settings_night_mode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.night_mode_from) != null);
        assertTrue(!main.findViewById(R.id.night_mode_from).isEnabled());

        main.findViewById(R.id.night_mode_enabled).performClick();
        main.findViewById(R.id.night_mode_from).performClick();
        // After tapping 'from', the latest dialog is the time picker; updateTime(22, 30) and the
        // positive button must set the field to "22:30", in 24-hour HH:mm form.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(22, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("22:30", text(main, R.id.night_mode_from));

        main = follow(app, DeeplinkDispatcher.settingsDeeplink());
        main.findViewById(R.id.settings_night_mode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CompoundButton) main.findViewById(R.id.night_mode_enabled)).isChecked());
        // After the reopen the switch and the start time hold; 'to' must show 09:00 even though
        // this test never changed it.
        assertEquals("22:30", text(main, R.id.night_mode_from));
        assertEquals("09:00", text(main, R.id.night_mode_to));
    }

    @Test
    public void theSetupChooserOpensBleSetupOrTheStickFlow() {
        MainActivity main = follow(app, DeeplinkDispatcher.setupThermometerLink());

        // The BLE stick button must start SetupBleActivity with args.stick.mode set to true.
        main.findViewById(R.id.setup_therm_ble_stick).performClick();
        Intent ble = shadowOf(main).getNextStartedActivity();
        assertEquals(SetupBleActivity.class.getName(), ble.getComponent().getClassName());
        assertTrue(ble.getBooleanExtra("args.stick.mode", false));

        // Each getNextStartedActivity call takes the next intent from the queue, so after the
        // first read this one belongs to the wired-stick click and must target calibration.
        main.findViewById(R.id.setup_therm_wired_stick).performClick();
        assertEquals(CalibrationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
