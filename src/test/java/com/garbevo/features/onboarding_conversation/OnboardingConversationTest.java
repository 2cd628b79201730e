/*
 * Runs the first-run onboarding chat as it is reached from the app launcher and checks what the
 * answers produce. Setup accepts the terms, launches LaunchActivity, opens the onboarding activity
 * it requests and subscribes to chat events so the result can be caught when the chat finishes.
 * The helpers find a chat answer by the ConversationItemAction tag on its view, then tap it once
 * it appears. answerProfileQuestions types a name, picks a date and a gender, and waits for the
 * single profile to be saved. mainScreenAfter feeds the chat's result back to the launcher and
 * returns the MainActivity intent it starts. The tests check the extras of that intent for the two
 * endings, and that a blank name is refused.
 */
package com.garbevo.features.onboarding_conversation;

import static com.garbevo.features.user_profiles.ProfileUi.find;
import static com.garbevo.features.user_profiles.ProfileUi.open;
import static com.garbevo.features.user_profiles.ProfileUi.pickShownDate;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.home.onboarding.OnboardingActivity;
import com.garbevo.features.onboarding_conversation.model.ActionType;
import com.garbevo.features.onboarding_conversation.model.ConversationItemAction;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.server_api.profile_v2.Gender;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * The first run's chat, from the launcher: typed answers make the first profile, and the chat ends
 * on manual temperature entry or on the profile with the symptom just logged.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingConversationTest {
    /**
     * Timeout in milliseconds for each chat step to appear, long enough for the chat's delayed
     * messages.
     */
    private static final long STEP_MS = 20000;

    private final Application app = RuntimeEnvironment.getApplication();
    private LaunchActivity launcher;
    private IntentForResult onboardingRequest;
    private OnboardingActivity onboarding;
    /**
     * Stays null until the first chat event seen after the onboarding activity started finishing.
     */
    private Intent resultAtFinish;

    @Before
    public void openOnboardingFromTheLauncher() {
        // With the terms already accepted, the launcher is expected to start onboarding for a
        // result, which is then checked by request code 800.
        AppSettings.setTouAccepted(app, true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        // The launcher starts onboarding after a delay; idling 400 ms lets that start happen
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        onboardingRequest = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(800, onboardingRequest.requestCode);
        onboarding = open(onboardingRequest, OnboardingActivity.class);
        // Android hands back the result set when finish() was called (the host keeps the last one
        // set), so it is read after each chat event until the chat has finished.
        OnboardingConversationFragment chat = (OnboardingConversationFragment)
                onboarding.getSupportFragmentManager().findFragmentById(R.id.main_content);
        chat.viewModel.getConversationEventObservable().subscribe(event -> {
            // The null check keeps the first result seen after finishing, so later events cannot
            // overwrite it.
            if (resultAtFinish == null && onboarding.isFinishing()) {
                resultAtFinish = shadowOf(onboarding).getResultIntent();
            }
        });
    }

    private View chat() {
        return onboarding.findViewById(R.id.recycler_view);
    }

    /**
     * Returns the first chat view whose tag is an action of that type, or null while the chat has
     * not shown it yet.
     */
    private View answer(ActionType type) {
        return find(chat(), v -> v.getTag() instanceof ConversationItemAction
                && ((ConversationItemAction) v.getTag()).type == type);
    }

    private void tap(ActionType type) throws InterruptedException {
        // Waits because answers are added to the chat one by one; clicking earlier would find
        // nothing.
        until(() -> answer(type) != null, STEP_MS);
        answer(type).performClick();
    }

    private EditText nameField() throws InterruptedException {
        until(() -> chat().findViewById(R.id.onboarding_profile_name) != null, STEP_MS);
        return chat().findViewById(R.id.onboarding_profile_name);
    }

    /** Answers up to the question about thermometers: Ada, born this year, female. */
    private UserProfileV2 answerProfileQuestions() throws InterruptedException {
        tap(ActionType.WELL_THANKS_OR1);
        tap(ActionType.YES_ME_OR2);
        EditText name = nameField();
        name.setText("Ada");
        // The Done action is what submits the typed name, as the keyboard's button would.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);

        until(() -> chat().findViewById(R.id.onboarding_profile_bday) != null, STEP_MS);
        chat().findViewById(R.id.onboarding_profile_bday).performClick();
        Fragment chatFragment = onboarding.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // The date dialog is looked for in the chat fragment's child manager, because the chat
        // fragment is the one that shows it.
        pickShownDate(chatFragment.getChildFragmentManager());

        tap(ActionType.FEMALE_OR7);
        DataStore dataStore = GarbevoApplication.get(app).graph().dataStore();
        // The profile is saved asynchronously after the gender answer, so the test waits for it
        // and then expects exactly one.
        until(() -> !dataStore.getActiveProfiles().isEmpty(), STEP_MS);
        List<UserProfileV2> profiles = dataStore.getActiveProfiles();
        assertEquals(1, profiles.size());
        return profiles.get(0);
    }

    /** The launcher follows the chat's result to the main screen. */
    private Intent mainScreenAfter() throws InterruptedException {
        // Waits for the chat to finish, then checks the result code and hands the result caught at
        // finish to the launcher as its activity result.
        until(onboarding::isFinishing, STEP_MS);
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).getResultCode());
        shadowOf(launcher).receiveResult(onboardingRequest.intent, Activity.RESULT_OK, resultAtFinish);
        // The launcher is expected to react to that result by starting MainActivity, whose intent
        // carries the ending's extras.
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    @Test
    public void typedAnswersMakeTheProfileAndEndOnManualTemperature() throws InterruptedException {
        UserProfileV2 profile = answerProfileQuestions();
        assertEquals("Ada", profile.getName());
        assertEquals(Gender.FEMALE, profile.getGender());
        // A date was picked, so the stored birth timestamp is expected to be non-zero.
        assertNotEquals(0L, profile.getDobTimestamp());

        tap(ActionType.NOPE_OR11);
        tap(ActionType.LOG_TEMPERATURE_OR13);

        Intent main = mainScreenAfter();
        // The default of -1 makes a missing extra fail the comparison instead of passing silently.
        assertEquals(profile.getId(), main.getLongExtra("MainActivity.show.AddEditHealthActivity", -1L));
        assertFalse(main.hasExtra("MainActivity.show.profile"));
        assertTrue(AppSettings.getOnboardingComplete(app));
    }

    @Test
    public void aLoggedSymptomEndsOnTheProfile() throws InterruptedException {
        UserProfileV2 profile = answerProfileQuestions();
        tap(ActionType.NOPE_OR11);
        tap(ActionType.LOG_SYMPTOMS_OR12);
        tap(ActionType.SYMPTOM_ADDED);

        Intent main = mainScreenAfter();
        assertEquals(profile.getId(), main.getLongExtra("MainActivity.show.profile", -1L));
        // The first entry id is expected to be the symptom just logged, stored against the new
        // profile.
        long[] entries = main.getLongArrayExtra("MainActivity.entry.id");
        assertNotNull(entries);
        DataStore dataStore = GarbevoApplication.get(app).graph().dataStore();
        assertEquals(profile.getId(), dataStore.getReadingEntry(entries[0]).getProfileId());
    }

    @Test
    public void anEmptyNameIsRefused() throws InterruptedException {
        tap(ActionType.WELL_THANKS_OR1);
        tap(ActionType.YES_ME_OR2);
        EditText name = nameField();
        // A name of only spaces is treated as empty.
        name.setText("   ");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Three seconds of idling lets the validation run and the toast be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(app.getString(R.string.onboarding_empty_name), ShadowToast.getTextOfLatestToast());
        // The name field is still on screen and no profile exists, so the chat did not move past
        // the name question.
        assertNotNull(chat().findViewById(R.id.onboarding_profile_name));
        assertEquals(0, GarbevoApplication.get(app).graph().dataStore().getActiveProfiles().size());
    }
}
