/*
 * Runs the partner registration flow against a local backend server that is filled once per class
 * with three member records: one who completes the whole flow, one stored with eligible:false, and
 * one used to exercise form validation. The server's URL is put into a system property before any
 * test runs and the server is stopped after the last one. Each test starts past onboarding with
 * the registration flag on. It then checks one of three outcomes: the registration the server
 * recorded, the refusal dialog, or the error snackbar left on the identity screen.
 */
package com.garbevo.features.partnerships.aetna;

import static com.garbevo.features.partnerships.PartnersUi.follow;
import static com.garbevo.features.user_profiles.ProfileUi.type;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.features.illness_history.fever_triage.FeverTriageWizardActivity;
import com.garbevo.features.illness_history.fever_triage.WizardUi;
import com.garbevo.features.illness_history.fever_triage.model.FragmentType;
import com.garbevo.features.partnerships.PartnersUi;
import com.garbevo.features.settings.AppSettings;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * An eligible member registers through the member id, identity, telehealth login and
 * shipping address and orders, ending on the completion screen; the care server refuses a member
 * the programme does not take; a form with an empty required field goes no further.
 */
@RunWith(RobolectricTestRunner.class)
public class AetnaRegistrationTest {
    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void careServer() throws Exception {
        BackendState state = new BackendState();
        // Each test uses its own member id, so shared server state does not couple them: W100
        // registers, W200 is refused, and W300 stops at the identity form.
        state.add("aetna_members", JsonParser.parseString("{id:'W100'}").getAsJsonObject());
        state.add("aetna_members", JsonParser.parseString("{id:'W200', eligible:false}").getAsJsonObject());
        state.add("aetna_members", JsonParser.parseString("{id:'W300'}").getAsJsonObject());
        backend = BackendServer.start(state);
        // The property is taken from the started server's url(), so it is only known once start
        // has returned.
        System.setProperty("garbevo.backend.url", backend.url());
    }

    @AfterClass
    public static void stopCareServer() {
        backend.stop();
    }

    @Before
    public void afterOnboarding() {
        PartnersUi.afterOnboarding(app);
        PartnersUi.registrationFlag(true);
    }

    @Test
    public void anEligibleMemberRegistersOrdersAndEndsOnTheCompletionScreen() throws InterruptedException {
        // The helper drives every registration step for member W100, and the server's
        // aetna_registrations collection is then looked up under that same id.
        AetnaRegistrationActivity registration = PartnersUi.register(app, "W100");

        // The stored firstName, state and username must match what the helper entered, and the
        // local completion setting must also be true, so a registration saved on only one side
        // fails.
        JsonObject registered = backend.state().get("aetna_registrations", "W100");
        assertEquals("Bea", registered.get("firstName").getAsString());
        assertEquals("IL", registered.get("state").getAsString());
        assertEquals("bealee", registered.get("username").getAsString());
        assertTrue(AppSettings.isAetnaRegistrationComplete(app));

        // Pressing next on the final screen leaves the registration activity; follow builds the
        // activity it started, which must reach the registration-complete step of the triage
        // wizard and show that step's title.
        PartnersUi.press(PartnersUi.screen(registration).getView().findViewById(R.id.nextButton));
        FeverTriageWizardActivity completion = follow(registration, FeverTriageWizardActivity.class);
        WizardUi.waitFor(completion, FragmentType.AETNA_REGISTRATION_COMPLETE, app.getString(R.string.fever_triage_w30_aetna_title));
    }

    @Test
    public void aMemberTheProgrammeRefusesIsTold() throws InterruptedException {
        AetnaRegistrationActivity registration = PartnersUi.startRegistration(app);
        PartnersUi.eligibility(registration, "W200");
        // The refusal arrives only after the server answers, so this waits up to 10000 ms for any
        // dialog and then compares its android.R.id.message text with the not-eligible string.
        until(() -> ShadowDialog.getLatestDialog() != null, 10000);
        assertEquals(app.getString(R.string.aetna_registration_eligibility_error_not_eligible),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // After a refusal the flow must not advance, so the current screen is still the
        // eligibility fragment.
        assertTrue(PartnersUi.screen(registration) instanceof EligibilityFragment);
    }

    @Test
    public void anEmptyRequiredFieldGoesNoFurther() throws InterruptedException {
        AetnaRegistrationActivity registration = PartnersUi.startRegistration(app);
        PartnersUi.eligibility(registration, "W300");
        // The eligibility answer comes from the server, so the identity screen has to be waited
        // for before the form is filled in.
        until(() -> PartnersUi.screen(registration) instanceof ConfirmIdentityFragment, 10000);
        // One of the four identity values is the empty string, so submitting must be rejected.
        PartnersUi.identity(registration, "Bea", "", "555-010-0199", "bea@mail.example");

        // The screen is read again after the submit; it must still be the identity fragment, and
        // its snackbar must carry the form error text.
        Fragment identity = PartnersUi.screen(registration);
        assertTrue(identity instanceof ConfirmIdentityFragment);
        assertEquals(app.getString(R.string.aetna_registration_form_error), PartnersUi.snackbarText(identity.getView()));
    }
}
