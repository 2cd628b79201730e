/*
 * Builds the care-options activity directly, with the partner-key extra the profile home sends,
 * then finds buttons by label in its RecyclerView and checks the intent each one starts. The first
 * button gives a dial intent with a phone number, and the third starts the urgent-care activity.
 * The second opens the partner app's store page, or the partner app itself once the package
 * manager has a launcher activity for that package. No activity is actually run; each check reads
 * the next intent Robolectric recorded for the screen.
 */
package com.garbevo.features.partnerships.fab;

import static com.garbevo.features.user_profiles.ProfileUi.find;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.garbevo.R;
import com.garbevo.features.default_profile.DefaultProfileFragment;
import com.garbevo.features.partnerships.PartnersUi;
import com.garbevo.features.urgent_care.CareCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The care options of the insurer, opened as its button on the profile home opens them:
 * call the nurse line, open the telehealth partner (its store page while it is not installed), find
 * urgent care.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnersActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshTaps() {
        // Runs PartnersUi.tapsOn before each test, ahead of the presses made through
        // PartnersUi.press.
        PartnersUi.tapsOn();
    }

    @Test
    public void theInsurersOptionsCallOpenThePartnerAppAndFindCare() throws InterruptedException {
        // The extra carries the partner key under the same constant the profile home uses, so the
        // screen lists that partner's options.
        Intent intent = new Intent(app, PartnersActivity.class).putExtra(DefaultProfileFragment.KEY_PARTNERS_FLAG, "aetna");
        PartnersActivity screen = Robolectric.buildActivity(PartnersActivity.class, intent).setup().get();
        // The list's adapter fills after setup, so this waits up to 5000 ms for the first button
        // to be found by label.
        until(() -> button(screen, R.string.aetna_services_button1) != null, 5000);

        PartnersUi.press(button(screen, R.string.aetna_services_button1));
        // getNextStartedActivity removes each intent from the queue as it is read, so the three
        // checks read the three presses in order.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI opens the dialler with the number filled in, without placing
        // the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1-800-555-0103", dial.getDataString());

        // The test's package manager has no activity for the partner package here, so the second
        // button must open the store page URL for that package id.
        PartnersUi.press(button(screen, R.string.aetna_services_button2));
        assertEquals("https://play.google.com/store/apps/details?id=com.teladoc.members",
                shadowOf(screen).getNextStartedActivity().getDataString());

        PartnersUi.press(button(screen, R.string.aetna_services_button3));
        assertEquals(CareCenterActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theInstalledPartnerAppIsOpened() throws Exception {
        // Registers an activity for the partner package together with a MAIN/LAUNCHER intent
        // filter, so a launch-intent lookup for the package can resolve it; the button must then
        // start exactly this component instead of the store page.
        ComponentName partner = new ComponentName("com.teladoc.members", "com.teladoc.members.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(partner);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(partner, launcher);

        Intent intent = new Intent(app, PartnersActivity.class).putExtra(DefaultProfileFragment.KEY_PARTNERS_FLAG, "aetna");
        PartnersActivity screen = Robolectric.buildActivity(PartnersActivity.class, intent).setup().get();
        until(() -> button(screen, R.string.aetna_services_button2) != null, 5000);
        PartnersUi.press(button(screen, R.string.aetna_services_button2));
        assertEquals(partner, shadowOf(screen).getNextStartedActivity().getComponent());
    }

    /** The list's button with that label, scrolled into view. */
    private static View button(PartnersActivity screen, int text) {
        // Walks the adapter positions in order, scrolling each one into view and idling the main
        // looper so the RecyclerView lays it out. findViewHolderForAdapterPosition gives null for
        // a row that is not laid out, and such rows are skipped. Returns the first Button whose
        // text equals the label, or null when there is no adapter or no row has it; the waits poll
        // on that null.
        String label = screen.getString(text);
        RecyclerView list = screen.findViewById(R.id.recycler);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // contentEquals compares the label with the button's CharSequence text directly, so
            // styled text still matches on its characters.
            View button = row == null ? null : find(row.itemView, v -> v instanceof Button && label.contentEquals(((Button) v).getText()));
            if (button != null) {
                return button;
            }
        }
        return null;
    }
}
