package com.garbevo.features.illness_history;

import static com.garbevo.features.user_profiles.ProfileUi.find;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.conversation_model.IllnessHistoryAdapter;
import com.garbevo.features.default_profile.DefaultProfileFragment;
import com.garbevo.features.illness_history.model.CardType;
import com.garbevo.features.illness_history.model.IllnessHistoryItem;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.server_api.profile_v2.Gender;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.fakes.RoboMenuItem;

/**
 * What the illness-history tests do as a user would: a profile that finished onboarding, the
 * timeline cards as shown, a tap on a card, a toolbar action and a row of the "add more" sheet.
 */
public final class HistoryUi {

    public static final long HOUR = 3600_000L;

    private HistoryUi() {
    }

    /** Terms accepted, onboarding done and one profile, born two years ago; returns its id. */
    public static long profileAfterOnboarding(Application app, String name, Gender gender) {
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        long born = System.currentTimeMillis() - 2L * 365 * 24 * HOUR - 10 * 24 * HOUR;
        return dataStore(app).createProfile(name, born, gender, "default", SyncState.SEND);
    }

    public static DataStore dataStore(Application app) {
        return GarbevoApplication.get(app).graph().dataStore();
    }

    public static RecyclerView timeline(MainActivity main) {
        return main.findViewById(R.id.illness_history_list);
    }

    /** The entry cards of the timeline (not headers, promo or placeholders), top to bottom. */
    public static List<IllnessHistoryItem> entryCards(MainActivity main) {
        List<IllnessHistoryItem> cards = new ArrayList<>();
        RecyclerView list = timeline(main);
        if (list == null || !(list.getAdapter() instanceof IllnessHistoryAdapter)) {
            return cards;
        }
        IllnessHistoryAdapter adapter = (IllnessHistoryAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            IllnessHistoryItem item = adapter.getItem(i);
            if (item.entry != null || item.medicationEntry != null) {
                cards.add(item);
            }
        }
        return cards;
    }

    /** Scrolls the timeline to the first card of the type and taps it. */
    public static void tapCard(MainActivity main, CardType type) throws InterruptedException {
        card(main, type).performClick();
    }

    /** Scrolls the timeline to the first card of the type and returns its view. */
    public static View card(MainActivity main, CardType type) throws InterruptedException {
        RecyclerView list = timeline(main);
        IllnessHistoryAdapter adapter = (IllnessHistoryAdapter) list.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getItemCount() && position < 0; i++) {
            if (adapter.getItem(i).cardType == type) {
                position = i;
            }
        }
        final int at = position;
        list.scrollToPosition(at);
        until(() -> list.findViewHolderForAdapterPosition(at) != null, 5000);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    /** Picks a toolbar or options-menu action of the screen. */
    public static boolean select(Activity activity, int itemId) {
        return activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(itemId));
    }

    /** Opens "add more" on the profile home and taps the button of the row with the text. */
    public static void addMore(MainActivity main, int rowText) throws InterruptedException {
        FragmentManager fragments = main.getSupportFragmentManager();
        main.findViewById(R.id.default_profile_add_more).performClick();
        until(() -> fragments.findFragmentByTag(DefaultProfileFragment.TAG_MORE_ACTIONS) != null
                && fragments.findFragmentByTag(DefaultProfileFragment.TAG_MORE_ACTIONS).getView() != null, 5000);
        View sheet = fragments.findFragmentByTag(DefaultProfileFragment.TAG_MORE_ACTIONS).getView();
        String text = main.getString(rowText);
        until(() -> find(sheet, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) != null, 5000);
        View row = find(sheet, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        assertNotNull(row);
        ((View) row.getParent()).findViewById(R.id.button).performClick();
    }

    /** The first view under root showing the text. */
    public static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }
}
