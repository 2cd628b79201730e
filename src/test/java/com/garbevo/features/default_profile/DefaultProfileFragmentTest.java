/*
 * Starts the app through BleUi.startApp before each test, then drives the profile home on
 * MainActivity with real clicks. ProfileUi.until is used to wait for fragment changes and list
 * rows that appear asynchronously. The one test goes from take-temperature to the thermometer
 * setup fragment and back. It then opens the more-actions sheet, picks its temperature row, and
 * expects the sheet to close and an activity to be started.
 */
package com.garbevo.features.default_profile;

import static com.garbevo.features.user_profiles.ProfileUi.find;
import static com.garbevo.features.user_profiles.ProfileUi.startMain;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.features.ble.BleUi;
import com.garbevo.features.settings.SetupThermFragment;

import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The profile home on the main screen: it shows the profile, take-temperature with no thermometer
 * yet opens the setup chooser, and "add more" opens the actions sheet whose rows reach the history.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class DefaultProfileFragmentTest {
    private Application app;

    /** The app runs on a phone with Bluetooth LE, after onboarding, with its profile "Ada". */
    @Before
    public void afterOnboarding() throws Exception {
        app = BleUi.startApp();
    }

    @Test
    public void showsTheProfileAndOpensTakeTemperatureAndMoreActions() throws InterruptedException {
        MainActivity main = startMain(app);
        FragmentManager fragments = main.getSupportFragmentManager();
        assertEquals("Ada", ((TextView) main.findViewById(R.id.default_profile_name)).getText().toString());

        main.findViewById(R.id.default_profile_add_temp).performClick();
        // With no thermometer set up, the add-temperature button puts SetupThermFragment into
        // main_content. until polls for up to 5000 ms.
        until(() -> fragments.findFragmentById(R.id.main_content) instanceof SetupThermFragment, 5000);

        // Back pops the setup fragment, so the profile home's add-more button is on screen again.
        main.onBackPressed();
        main.findViewById(R.id.default_profile_add_more).performClick();
        until(() -> fragments.findFragmentByTag(DefaultProfileFragment.TAG_MORE_ACTIONS) != null, 5000);
        MoreActionsFragment sheet = (MoreActionsFragment) fragments.findFragmentByTag(DefaultProfileFragment.TAG_MORE_ACTIONS);
        String temperature = app.getString(R.string.fab_add_temperature);
        // Rows are matched by the label text from the string resource. contentEquals compares
        // against any CharSequence, spanned text included.
        Predicate<View> temperatureRow = v -> v instanceof TextView && temperature.contentEquals(((TextView) v).getText());
        // The sheet can be attached before its rows are bound, so the test waits for the label and
        // not only for the fragment.
        until(() -> find(sheet.getView(), temperatureRow) != null, 5000);

        ((View) find(sheet.getView(), temperatureRow).getParent()).performClick();
        // The sheet removes itself from the fragment manager before the next activity is checked.
        // The test waits for the tag to be gone, then expects one recorded start.
        until(() -> fragments.findFragmentByTag(DefaultProfileFragment.TAG_MORE_ACTIONS) == null, 5000);
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }
}
