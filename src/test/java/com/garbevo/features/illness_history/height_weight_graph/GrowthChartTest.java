/*
 * Checks the height percentile on the growth chart for a profile onboarded as a girl. It sets EU
 * units, opens the chart from the history menu, types a height and reads the percentile label.
 * chart looks the fragment up by class among the main screen's fragments on every call, since it
 * may not be attached yet.
 */
package com.garbevo.features.illness_history.height_weight_graph;

import static com.garbevo.features.illness_history.HistoryUi.profileAfterOnboarding;
import static com.garbevo.features.illness_history.HistoryUi.select;
import static com.garbevo.features.user_profiles.ProfileUi.startMain;
import static com.garbevo.features.user_profiles.ProfileUi.type;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.data.AccountSettings;
import com.garbevo.server_api.profile_v2.Gender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The growth chart places a two-year-old girl's height on the growth percentiles; the
 * median height of her age is the 50th percentile.
 */
@RunWith(RobolectricTestRunner.class)
public class GrowthChartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theMedianHeightIsTheFiftiethPercentile() throws InterruptedException {
        profileAfterOnboarding(app, "Ada", Gender.FEMALE);
        // The units are saved before the main screen starts, so the chart takes the typed height
        // in them.
        AccountSettings.getSharedInstance().setUnits(AccountSettings.UNITS_EU);
        AccountSettings.getSharedInstance().saveSettings(app);
        MainActivity main = startMain(app);
        // The history fragment must be attached before its menu item is selected.
        until(() -> main.getSupportFragmentManager().findFragmentByTag("IllnessHistoryFragment") != null, 10000);

        select(main, R.id.menu_height_weight_percentile);
        until(() -> chart(main) != null && chart(main).getView() != null, 5000);
        // The test expects this height to sit on the 50th percentile for her age.
        type(chart(main).getView().findViewById(R.id.height_input_field), "85.4");

        TextView percentile = chart(main).getView().findViewById(R.id.height_percentile);
        // The expected label is built from the same format string with the height label and 50, so
        // changes to the wording alone do not break the check.
        assertEquals(app.getString(R.string.percentile_Xth_percentile, app.getString(R.string.height), 50),
                percentile.getText().toString());
        assertTrue(percentile.getText().toString().contains("50"));
    }

    private static Fragment chart(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HeightWeightGraphFragment) {
                return fragment;
            }
        }
        return null;
    }
}
