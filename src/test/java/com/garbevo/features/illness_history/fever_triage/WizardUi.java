package com.garbevo.features.illness_history.fever_triage;

import static com.garbevo.features.illness_history.HistoryUi.dataStore;
import static com.garbevo.features.illness_history.HistoryUi.HOUR;
import static com.garbevo.features.user_profiles.ProfileUi.find;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.garbevo.R;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.fever_guidance.Fever;
import com.garbevo.features.fever_guidance.FeverResolver;
import com.garbevo.features.illness_history.fever_triage.model.FragmentType;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.server_api.profile_v2.Gender;
import com.garbevo.server_api.reading_v2.ReadingType;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.UUID;

import org.robolectric.Robolectric;

/**
 * What the triage tests do as a user would: a synced profile two years old with an oral reading,
 * the wizard opened for it as the profile home opens it, the screen it shows, and a tap on what
 * shows a text.
 */
public final class WizardUi {

    private WizardUi() {
    }

    /** Terms accepted, onboarding done and one profile known to the server, born two years ago. */
    public static long profile(Application app, String serverId) {
        // A ButterKnife tap at the end of an earlier test leaves its static debounce off when the
        // looper reset drops the post that turns it on again: turn it on.
        try {
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        long born = System.currentTimeMillis() - 2L * 365 * 24 * HOUR - 10 * 24 * HOUR;
        return dataStore(app).createProfile("Ada", born, Gender.FEMALE, "default", serverId, SyncState.SEND);
    }

    public static long profile(Application app) {
        return profile(app, UUID.randomUUID().toString());
    }

    /** An oral reading taken now, in the middle of the fever band. */
    public static long reading(Application app, long profileId, Fever fever) {
        double fahrenheit = FeverResolver.getInstance().getTemperatureFor(fever, Fever.Type.Oral);
        return dataStore(app).createReadingEntry(ReadingEntry.builder().setProfileId(profileId)
                .setTemperature((float) ((fahrenheit - 32) * 5 / 9)).withReadingType(ReadingType.ORAL)
                .setSource(ReadingEntrySource.MANUAL).setTimestamp(System.currentTimeMillis()).build());
    }

    /** The wizard on the first screen the profile home chose, once that screen shows its cards. */
    public static FeverTriageWizardActivity open(Application app, long profileId, long readingId, FragmentType type)
            throws InterruptedException {
        FeverTriageWizardActivity wizard = Robolectric.buildActivity(FeverTriageWizardActivity.class,
                FeverTriageWizardActivity.Companion.newIntent(app, profileId, readingId, type, null)).setup().get();
        until(() -> shown(wizard) == type && count(wizard) > 0, 10000);
        return wizard;
    }

    /** The screen the wizard shows now. */
    public static FragmentType shown(FeverTriageWizardActivity wizard) {
        Fragment screen = wizard.getSupportFragmentManager().findFragmentById(R.id.main_container);
        return screen == null ? null : (FragmentType) screen.getArguments().getSerializable("fragment_type");
    }

    /** Waits until the wizard shows the screen with a card showing the text. */
    public static void waitFor(FeverTriageWizardActivity wizard, FragmentType type, String text) throws InterruptedException {
        until(() -> shown(wizard) == type && showing(wizard, text) != null, 10000);
    }

    /** Taps what shows the text: the view itself when it takes taps, else the first one of its card. */
    public static void tap(FeverTriageWizardActivity wizard, String text) throws InterruptedException {
        until(() -> showing(wizard, text) != null, 10000);
        View view = showing(wizard, text);
        if (!view.hasOnClickListeners()) {
            while (!(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            view = find(view, View::hasOnClickListeners);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the check box of the card that shows the text. */
    public static void check(FeverTriageWizardActivity wizard, String text) throws InterruptedException {
        until(() -> showing(wizard, text) != null, 10000);
        View card = showing(wizard, text);
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        find(card, v -> v instanceof CompoundButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static int count(FeverTriageWizardActivity wizard) {
        View screen = wizard.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        RecyclerView list = screen == null ? null : screen.findViewById(R.id.recycler);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The view showing the text in the screen's lists, each scrolled card by card. */
    private static View showing(FeverTriageWizardActivity wizard, String text) {
        Fragment screen = wizard.getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (screen == null || screen.getView() == null) {
            return null;
        }
        for (int id : new int[] {R.id.recycler, R.id.bottomRecycler}) {
            if (screen.getView() == null) {
                return null; // replaced by the next screen while the list scrolled
            }
            RecyclerView list = screen.getView().findViewById(id);
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                View found = find(list, v -> v instanceof TextView && v.isShown()
                        && text.contentEquals(((TextView) v).getText()));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
