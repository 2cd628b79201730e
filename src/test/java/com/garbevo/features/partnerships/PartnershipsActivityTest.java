/*
 * Checks under Robolectric that the registration flag decides whether the main screen's drawer has
 * a Partnerships row, that tapping the row starts the hub, and that the hub's single programme row
 * either starts registration or shows a status. Each test sets the flag or the completion setting
 * before it builds any activity, so the screen is created with that value already in place.
 * Robolectric records started activities instead of running them, so every hop is checked by
 * reading the recorded intent and then building the next activity from it by hand.
 */
package com.garbevo.features.partnerships;

import static com.garbevo.features.user_profiles.ProfileUi.startMain;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.activities.main.DrawerManager;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.features.partnerships.aetna.AetnaRegistrationActivity;
import com.garbevo.features.settings.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With the registration flag on, the drawer has a Partnerships row; it opens the hub, which
 * lists the insurer's programme with a register button until registration is complete.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnershipsActivityTest {
    /**
     * The Robolectric application is handed to the setup helpers and used to resolve string
     * resources, so the expected texts match whatever the resources hold.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void afterOnboarding() {
        // Runs before every test, so each test starts past onboarding and the main screen opens
        // directly.
        PartnersUi.afterOnboarding(app);
    }

    @Test
    public void theDrawerRowOpensTheProgrammesAndRegisterStartsRegistration() throws InterruptedException {
        // The flag is set before startMain, so the main screen is built with the Partnerships row
        // in its drawer.
        PartnersUi.registrationFlag(true);
        MainActivity main = startMain(app);
        // performIdentifierAction with flags 0 fires the menu item as a tap would; the hub is not
        // launched, only its intent is recorded.
        openDrawer(main).getMenu().performIdentifierAction(DrawerManager.NAV_BUTTON_PARTNERSHIPS, 0);
        PartnersUi.frames(main);
        // The hub is then built from this same recorded intent, so any extras the drawer put on it
        // reach the activity under test.
        Intent hubIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(PartnershipsActivity.class.getName(), hubIntent.getComponent().getClassName());

        PartnershipsActivity hub = Robolectric.buildActivity(PartnershipsActivity.class, hubIntent).setup().get();
        ViewGroup programmes = hub.findViewById(R.id.listView);
        // The list fills after setup, so this polls for up to 5000 ms until exactly one programme
        // row exists; any other row count keeps the condition false.
        until(() -> programmes.getChildCount() == 1, 5000);
        assertEquals(app.getString(R.string.partnerships_aetna), ((TextView) programmes.findViewById(R.id.text)).getText().toString());

        // With only one row, searching the whole list by id finds that programme's register
        // button.
        PartnersUi.press(programmes.findViewById(R.id.register));
        assertEquals(AetnaRegistrationActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheFlagTheDrawerHasNoPartnershipsRow() throws InterruptedException {
        // With the flag off the assertion expects findItem to give null, meaning the menu has no
        // item with that id at all, not merely a hidden one.
        PartnersUi.registrationFlag(false);
        MainActivity main = startMain(app);
        assertNull(openDrawer(main).getMenu().findItem(DrawerManager.NAV_BUTTON_PARTNERSHIPS));
    }

    /** Opens the drawer with the toolbar's button. */
    private static NavigationView openDrawer(MainActivity main) {
        // Clicks every ImageButton child of the toolbar, which must include the drawer toggle,
        // then checks that the drawer is open before returning the NavigationView, so callers
        // always read the menu of an open drawer.
        for (int i = 0; i < main.getToolbar().getChildCount(); i++) {
            if (main.getToolbar().getChildAt(i) instanceof ImageButton) {
                main.getToolbar().getChildAt(i).performClick();
            }
        }
        // PartnersUi.frames runs between the click and the check, so the assertion sees the state
        // that follows the click.
        PartnersUi.frames(main);
        assertTrue(main.getDrawerManager().drawerIsOpen());
        return main.findViewById(R.id.left_drawer);
    }

    @Test
    public void aCompletedRegistrationShowsItsStatusInsteadOfTheButton() {
        // Completion is stored first; the hub is then started without an intent or the drawer,
        // because only the row's state is under test.
        AppSettings.setAetnaRegistrationComplete(app, true);
        PartnershipsActivity hub = Robolectric.buildActivity(PartnershipsActivity.class).setup().get();
        ViewGroup programmes = hub.findViewById(R.id.listView);
        // GONE rather than INVISIBLE is expected, so the missing button takes no space while the
        // status view shows in its place.
        assertEquals(View.GONE, programmes.findViewById(R.id.register).getVisibility());
        assertEquals(View.VISIBLE, programmes.findViewById(R.id.status).getVisibility());
    }
}
