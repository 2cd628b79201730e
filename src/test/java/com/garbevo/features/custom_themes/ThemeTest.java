/*
 * Sets up a profile past onboarding, opens the main screen, then follows the edit menu to
 * AddEditProfileActivity and its color circle to SelectProfileColorActivity. The first icon after
 * the grid's last header is tapped and confirmed, and the picker's result is passed back by hand.
 * The current-theme preference is checked at that point, before the profile is saved. Saving the
 * edit and returning its result to main must store an icon name with the sesame_ prefix on the
 * profile.
 */
package com.garbevo.features.custom_themes;

import static com.garbevo.features.user_profiles.ProfileUi.open;
import static com.garbevo.features.user_profiles.ProfileUi.returnResult;
import static com.garbevo.features.user_profiles.ProfileUi.startMain;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.user_profiles.AddEditProfileActivity;
import com.garbevo.features.user_profiles.select_profile_color.IconsAdapter;
import com.garbevo.features.user_profiles.select_profile_color.SelectProfileColorActivity;
import com.garbevo.server_api.profile_v2.Gender;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The bundled themes are unpacked at start; picking an icon of the co-branded theme for a profile
 * makes that theme the app's theme.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSesameIconAppliesTheSesameTheme() throws InterruptedException {
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        DataStore dataStore = GarbevoApplication.get(app).graph().dataStore();
        // The id is kept to read the profile back at the end.
        long adaId = dataStore.createProfile("Ada", 1262304000000L, Gender.FEMALE, "default", SyncState.SEND);
        MainActivity main = startMain(app);

        shadowOf(main).clickMenuItem(R.id.menu_profile_edit);
        // The menu click starts the editor for a result. The request is taken from main's queue so
        // the editor can be opened with its intent.
        IntentForResult editRequest = shadowOf(main).getNextStartedActivityForResult();
        AddEditProfileActivity edit = open(editRequest, AddEditProfileActivity.class);
        // The color circle may not be in the layout at once, so the test polls for it for up to 5
        // s.
        until(() -> edit.findViewById(R.id.screenCreateProfileColorCircle) != null, 5000);
        edit.findViewById(R.id.screenCreateProfileColorCircle).performClick();

        IntentForResult pickRequest = shadowOf(edit).getNextStartedActivityForResult();
        SelectProfileColorActivity picker = open(pickRequest, SelectProfileColorActivity.class);
        RecyclerView grid = picker.findViewById(R.id.recycler);
        // The photo slot and the default theme come first; the other theme's icons follow its header.
        List<Integer> headers = ((IconsAdapter) grid.getAdapter()).getHeaderPositions();
        // The last header begins the last theme's section, so the next position holds that theme's
        // first icon. For example, headers at 1 and 9 give position 10.
        int firstSesameIcon = headers.get(headers.size() - 1) + 1;
        // Scrolling first makes the grid bind a view holder at that position, which
        // findViewHolderForAdapterPosition needs.
        grid.scrollToPosition(firstSesameIcon);
        until(() -> grid.findViewHolderForAdapterPosition(firstSesameIcon) != null, 5000);
        grid.findViewHolderForAdapterPosition(firstSesameIcon).itemView.performClick();
        picker.findViewById(R.id.screenSelectProfileColor_Next).performClick();
        // The Next button finishes the picker, and the test waits for that before reading its
        // result.
        until(picker::isFinishing, 5000);
        // Hands the picker's result to the editor under pickRequest.
        returnResult(edit, pickRequest, picker);

        // The theme preference already names THEME_SESAME after the pick, before the profile is
        // saved.
        assertEquals(ThemeManager.THEME_SESAME, PreferenceManager.getDefaultSharedPreferences(app)
                .getString("ThemeManager.CurrentTheme", null));
        // The click goes to the submit button's action_view child.
        edit.findViewById(R.id.submitButton).findViewById(R.id.action_view).performClick();
        returnResult(main, editRequest, edit);
        // The profile read back by its id must carry the picked icon name.
        assertTrue(dataStore.getProfileById(adaId).getIconName().startsWith("sesame_"));
    }
}
