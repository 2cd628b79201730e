/*
 * Robolectric tests of the fever triage wizard against a local BackendServer, started once for the
 * class and made known to the app through the system property garbevo.backend.url. Each test gets
 * a synced profile from WizardUi.profile. The first test follows the user's path from the launcher
 * through the main screen and the add screen to the wizard intent the main screen starts. The
 * others open the wizard directly on a chosen screen with a reading in a given fever band, tap
 * cards by their text through WizardUi, and check the last request recorded under "triage_steps"
 * in the backend's state.
 */
package com.garbevo.features.illness_history.fever_triage;

import static com.garbevo.features.illness_history.HistoryUi.addMore;
import static com.garbevo.features.illness_history.HistoryUi.select;
import static com.garbevo.features.illness_history.fever_triage.WizardUi.check;
import static com.garbevo.features.illness_history.fever_triage.WizardUi.open;
import static com.garbevo.features.illness_history.fever_triage.WizardUi.profile;
import static com.garbevo.features.illness_history.fever_triage.WizardUi.reading;
import static com.garbevo.features.illness_history.fever_triage.WizardUi.shown;
import static com.garbevo.features.illness_history.fever_triage.WizardUi.tap;
import static com.garbevo.features.illness_history.fever_triage.WizardUi.waitFor;
import static com.garbevo.features.user_profiles.ProfileUi.returnResult;
import static com.garbevo.features.user_profiles.ProfileUi.type;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.fever_guidance.Fever;
import com.garbevo.features.illness_history.fever_triage.model.FragmentType;
import com.garbevo.features.illness_history.new_event.AddHealthEventActivity;
import com.garbevo.features.symtoms.Symptom;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * A new fever reading opens the triage wizard; the serious-signs check, the symptoms, the
 * cough details and the surveys each lead to the screen their answers call for, and the care
 * recommendation comes from the care server with what was answered.
 */
@RunWith(RobolectricTestRunner.class)
public class FeverTriageWizardTest {
    /**
     * Static because the class-level start and stop methods are static; triage steps from all
     * tests collect in its state, which is why only the last one is read.
     */
    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();
    private long profileId;

    @BeforeClass
    public static void careServer() throws IOException {
        backend = BackendServer.start(new BackendState());
        // Set only after the server has started, since the value comes from its url().
        System.setProperty("garbevo.backend.url", backend.url());
    }

    @AfterClass
    public static void stopCareServer() {
        // Stops the server started for the class.
        backend.stop();
    }

    @Before
    public void syncedProfile() {
        // A profile with a random server id, so it is known to the server.
        profileId = profile(app);
    }

    @Test
    public void aFeverReadingOpensTheWizardAtTheSeriousSignsCheck() throws InterruptedException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher is built from the package's own launch intent, as the system would start
        // the app.
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        until(() -> shadowOf(launcher).peekNextStartedActivity() != null, 5000);
        // The main screen is built from the intent the launcher started.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        MainActivity main = home.get();
        // The launcher's start of this screen is on the same list of started activities: drop it.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
        }
        // Opens the floating add menu entry for a temperature.
        addMore(main, R.string.fab_add_temperature);
        until(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 5000);
        // The request is kept so that the add screen's result can be handed back to the main
        // screen.
        IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        // The main screen is paused and stopped as it would be while the add screen covers it.
        home.pause().stop();
        AddHealthEventActivity addScreen = Robolectric.buildActivity(AddHealthEventActivity.class, add.intent).setup().get();
        // 101.5 is a Fahrenheit value: (101.5 − 32) × 5/9 ≈ 38.6 °C.
        type(addScreen.findViewById(R.id.temperature), "101.5");
        // Save is pressed only once its menu item exists and is enabled.
        until(() -> {
            MenuItem save = addScreen.getToolbar().getMenu().findItem(R.id.save);
            return save != null && save.isEnabled();
        }, 5000);
        select(addScreen, R.id.save);
        // Back on the profile home, as Android hands it the result and then resumes it.
        returnResult(main, add, addScreen);
        // Restart and resume come after the result, the order in which Android returns to a screen
        // that asked for one.
        home.restart().resume();

        until(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 10000);
        IntentForResult wizard = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FeverTriageWizardActivity.class.getName(), wizard.intent.getComponent().getClassName());
        // The wizard must start on the serious-signs screen, named in the fragment_type extra.
        assertEquals(FragmentType.SEE_IF_IT_IS_SERIOUS_W1, wizard.intent.getSerializableExtra("fragment_type"));
    }

    @Test
    public void seriousSignsGoStraightToCare() throws InterruptedException {
        // The wizard is opened on the serious-signs screen for a moderate fever reading.
        FeverTriageWizardActivity wizard = open(app, profileId, reading(app, profileId, Fever.Moderate),
                FragmentType.SEE_IF_IT_IS_SERIOUS_W1);
        // The first answer on that screen reports serious signs.
        tap(wizard, app.getString(R.string.fever_triage_rw1a_button));

        waitFor(wizard, FragmentType.CARE_RECOMMENDATION_W20, "Find urgent care");
        // The care server must have received serious set to true and the fever band as
        // moderate_fever.
        JsonObject request = lastTriageRequest();
        assertTrue(request.get("serious").getAsBoolean());
        assertEquals("moderate_fever", request.get("fever").getAsString());
    }

    @Test
    public void noSeriousSignsAskForSymptomsThatTheRecommendationWeighs() throws InterruptedException {
        FeverTriageWizardActivity wizard = open(app, profileId, reading(app, profileId, Fever.Mild),
                FragmentType.SEE_IF_IT_IS_SERIOUS_W1);
        // The second answer reports no serious signs, which leads to the symptom list.
        tap(wizard, app.getString(R.string.fever_triage_rw1b_button));
        waitFor(wizard, FragmentType.SYMPTOM_LIST_W10, Symptom.RUNNY_NOSE.getDisplayName());

        tap(wizard, Symptom.RUNNY_NOSE.getDisplayName());
        // One symptom is picked before moving on.
        tap(wizard, app.getString(R.string.fever_triage_w10_button_next));

        waitFor(wizard, FragmentType.CARE_RECOMMENDATION_W20, "Symptoms");
        JsonObject request = lastTriageRequest();
        // The picked symptom is sent by its enum name as the first entry of the symptoms array.
        assertEquals("RUNNY_NOSE", request.getAsJsonArray("symptoms").get(0).getAsString());
        assertFalse(request.get("serious").getAsBoolean());
    }

    @Test
    public void aCoughIsDetailedBeforeTheRecommendation() throws InterruptedException {
        // No fever here; the wizard starts on the full symptom list.
        FeverTriageWizardActivity wizard = open(app, profileId, reading(app, profileId, Fever.NoFever),
                FragmentType.FULL_SYMPTOM_LIST_W11);
        tap(wizard, Symptom.COUGH.getDisplayName());
        tap(wizard, app.getString(R.string.fever_triage_w10_button_next));
        // Picking a cough adds the cough details screen before the recommendation.
        waitFor(wizard, FragmentType.COUGH_DETAILS_W13, app.getString(R.string.fever_triage_w13_checkbox_1_3_7plus_days));

        tap(wizard, app.getString(R.string.fever_triage_w13_checkbox_1_3_7plus_days));
        tap(wizard, app.getString(R.string.fever_triage_w13_button));

        waitFor(wizard, FragmentType.CARE_RECOMMENDATION_W20, "Close");
        JsonObject request = lastTriageRequest();
        // The seven-days-plus choice is sent as the first of the cough's escalators.
        assertEquals("duration_7_plus_days",
                request.getAsJsonObject("cough").getAsJsonArray("escalators").get(0).getAsString());
        // The server's answer, stored in the same step, sends the user to call a doctor.
        assertEquals("call_doctor", lastTriageStep().get("screen").getAsString());
    }

    @Test
    public void symptomsAreCheckedAndUncheckedByTheirBoxes() throws InterruptedException {
        FeverTriageWizardActivity wizard = open(app, profileId, reading(app, profileId, Fever.Mild),
                FragmentType.SYMPTOM_LIST_W10);
        // Runny nose is checked once and headache twice; the second tap on headache unchecks it.
        check(wizard, Symptom.RUNNY_NOSE.getDisplayName());
        check(wizard, Symptom.HEADACHE.getDisplayName());
        check(wizard, Symptom.HEADACHE.getDisplayName());
        tap(wizard, app.getString(R.string.fever_triage_w10_button_next));

        waitFor(wizard, FragmentType.CARE_RECOMMENDATION_W20, "Symptoms");
        JsonArray symptoms = lastTriageRequest().getAsJsonArray("symptoms");
        // So only runny nose reaches the request.
        assertEquals(1, symptoms.size());
        assertEquals("RUNNY_NOSE", symptoms.get(0).getAsString());
    }

    @Test
    public void surveysLeadIntoTheTriageAndOutOfIt() throws InterruptedException {
        // The wizard starts on the first survey screen.
        FeverTriageWizardActivity wizard = open(app, profileId, reading(app, profileId, Fever.Mild),
                FragmentType.FULL_SCREEN_PRE_SURVEY_F1);
        // The same answer leads from the first survey to the second and from there to the
        // serious-signs check.
        tap(wizard, app.getString(R.string.fever_triage_survey_m1_button5));
        waitFor(wizard, FragmentType.FULL_SCREEN_PRE_SURVEY_F2, app.getString(R.string.fever_triage_survey_m1_button2));
        tap(wizard, app.getString(R.string.fever_triage_survey_m1_button5));
        waitFor(wizard, FragmentType.SEE_IF_IT_IS_SERIOUS_W1, app.getString(R.string.fever_triage_rw1a_button));

        // Unsure before, so leaving the recommendation asks again afterwards; any answer ends it.
        tap(wizard, app.getString(R.string.fever_triage_rw1a_button));
        waitFor(wizard, FragmentType.CARE_RECOMMENDATION_W20, "Find urgent care");
        // Closing the recommendation leads to the closing survey.
        select(wizard, R.id.menu_close);
        waitFor(wizard, FragmentType.FULL_SCREEN_POST_SURVEY_F3, app.getString(R.string.fever_triage_survey_m2_button1));
        tap(wizard, app.getString(R.string.fever_triage_survey_m2_button1));
        // Any answer on that survey finishes the wizard, and it still shows the survey, not
        // another screen.
        assertTrue(wizard.isFinishing());
        assertEquals(FragmentType.FULL_SCREEN_POST_SURVEY_F3, shown(wizard));
    }

    private static JsonObject lastTriageStep() {
        // Triage steps recorded by the server, read in order; with none, get(-1) throws
        // IndexOutOfBoundsException.
        List<JsonObject> steps = backend.state().all("triage_steps");
        return steps.get(steps.size() - 1);
    }

    private static JsonObject lastTriageRequest() {
        // The request the app sent, as stored inside that step.
        return lastTriageStep().getAsJsonObject("request");
    }
}
