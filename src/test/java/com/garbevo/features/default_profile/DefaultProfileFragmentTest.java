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
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.settings.SetupThermFragment;
import com.garbevo.server_api.profile_v2.Gender;

import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile home on the main screen: it shows the profile, take-temperature with no thermometer
 * yet opens the setup chooser, and "add more" opens the actions sheet whose rows reach the history.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultProfileFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void afterOnboarding() {
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        GarbevoApplication.get(app).graph().dataStore()
                .createProfile("Ada", 1262304000000L, Gender.FEMALE, "default", SyncState.SEND);
    }

    @Test
    public void showsTheProfileAndOpensTakeTemperatureAndMoreActions() throws InterruptedException {
        MainActivity main = startMain(app);
        FragmentManager fragments = main.getSupportFragmentManager();
        assertEquals("Ada", ((TextView) main.findViewById(R.id.default_profile_name)).getText().toString());

        main.findViewById(R.id.default_profile_add_temp).performClick();
        until(() -> fragments.findFragmentById(R.id.main_content) instanceof SetupThermFragment, 5000);

        main.onBackPressed();
        main.findViewById(R.id.default_profile_add_more).performClick();
        until(() -> fragments.findFragmentByTag(DefaultProfileFragment.TAG_MORE_ACTIONS) != null, 5000);
        MoreActionsFragment sheet = (MoreActionsFragment) fragments.findFragmentByTag(DefaultProfileFragment.TAG_MORE_ACTIONS);
        String temperature = app.getString(R.string.fab_add_temperature);
        Predicate<View> temperatureRow = v -> v instanceof TextView && temperature.contentEquals(((TextView) v).getText());
        until(() -> find(sheet.getView(), temperatureRow) != null, 5000);

        ((View) find(sheet.getView(), temperatureRow).getParent()).performClick();
        until(() -> fragments.findFragmentByTag(DefaultProfileFragment.TAG_MORE_ACTIONS) == null, 5000);
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }
}
