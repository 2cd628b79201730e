/*
 * Robolectric tests of the add-event screen, opened from the main screen of a freshly onboarded
 * profile through the floating add menu or a profile-home button. openStep empties the main
 * screen's list of started activities, runs the action, and builds AddHealthEventActivity from the
 * one intent it started. The tests fill in the screen, save through save(), which waits for the
 * enabled save item, and read the profile's stored readings back. The photo tests grant storage
 * permission, answer the picker with a PNG written to the cache directory, and some turn or cycle
 * the screen through its controller to check that the picked data survives.
 */
package com.garbevo.features.illness_history.new_event;

import static com.garbevo.features.illness_history.HistoryUi.addMore;
import static com.garbevo.features.illness_history.HistoryUi.dataStore;
import static com.garbevo.features.illness_history.HistoryUi.profileAfterOnboarding;
import static com.garbevo.features.illness_history.HistoryUi.select;
import static com.garbevo.features.illness_history.HistoryUi.withText;
import static com.garbevo.features.user_profiles.ProfileUi.open;
import static com.garbevo.features.user_profiles.ProfileUi.startMain;
import static com.garbevo.features.user_profiles.ProfileUi.type;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.settings.SetupThermFragment;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.server_api.profile_v2.Gender;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * From the profile home the user adds a temperature (a value out of range is refused),
 * symptoms, an illness, a photo and a note, each saved as a reading of the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class AddHealthEventTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Id of the onboarded profile, used to read its readings back.
     */
    private long profileId;
    /**
     * Main screen started before each test; every add action starts from it.
     */
    private MainActivity main;

    @Before
    public void profileHome() throws InterruptedException {
        profileId = profileAfterOnboarding(app, "Ada", Gender.FEMALE);
        main = startMain(app);
    }

    @Test
    public void temperatureOutOfRangeIsRefusedThenAFeverIsSaved() throws InterruptedException {
        AddHealthEventActivity add = openStep(() -> addMore(main, R.string.fab_add_temperature));
        EditText temperature = add.findViewById(R.id.temperature);

        // 120 is out of range: save must neither close the screen nor store a reading.
        type(temperature, "120");
        select(add, R.id.save);
        assertFalse(add.isFinishing());
        assertEquals(0, readings().size());

        // The same screen is reused after the refusal, with the field emptied first.
        temperature.setText("");
        type(temperature, "101.5");
        until(() -> saveEnabled(add), 5000);
        select(add, R.id.save);
        assertTrue(add.isFinishing());
        // Stored in Celsius: (101.5 − 32) × 5/9 ≈ 38.61, within 0.05 of 38.6.
        assertEquals(38.6f, readings().get(0).getTemperature(), 0.05f);
    }

    @Test
    public void aClearedTemperatureIsNotSaved() throws InterruptedException {
        AddHealthEventActivity add = openStep(() -> addMore(main, R.string.fab_add_temperature));
        EditText temperature = add.findViewById(R.id.temperature);
        type(temperature, "101.5");
        until(() -> saveEnabled(add), 5000);

        // The value is cleared after save was already enabled, and pressing save must still do
        // nothing.
        temperature.setText("");
        select(add, R.id.save);
        assertFalse(add.isFinishing());
        assertEquals(0, readings().size());
    }

    @Test
    public void symptomsAreSaved() throws InterruptedException {
        // The symptom picker is opened by its own button on the profile home.
        AddHealthEventActivity add = openStep(() -> main.findViewById(R.id.default_profile_add_symptom).performClick());
        until(() -> withText(add.findViewById(R.id.symptoms_list), Symptom.COUGH.getDisplayName()) != null, 5000);
        ((View) withText(add.findViewById(R.id.symptoms_list), Symptom.COUGH.getDisplayName()).getParent()).performClick();

        save(add);
        assertEquals(Symptom.COUGH, readings().get(0).getSymptomList().get(0));
    }

    @Test
    public void symptomsPickedBeforeTheScreenTurnsOffAreSaved() throws InterruptedException {
        main.findViewById(R.id.default_profile_add_symptom).performClick();
        until(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 5000);
        // Kept as a controller so that the test can take the screen through its lifecycle.
        ActivityController<AddHealthEventActivity> screen = Robolectric.buildActivity(AddHealthEventActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup();
        AddHealthEventActivity add = screen.get();
        until(() -> withText(add.findViewById(R.id.symptoms_list), Symptom.COUGH.getDisplayName()) != null, 5000);
        ((View) withText(add.findViewById(R.id.symptoms_list), Symptom.COUGH.getDisplayName()).getParent()).performClick();

        // Pause, stop, restart and resume after picking; the pick must still be saved.
        screen.pause().stop().restart().resume();
        save(add);
        assertEquals(Symptom.COUGH, readings().get(0).getSymptomList().get(0));
    }

    @Test
    public void anIllnessIsSaved() throws InterruptedException {
        AddHealthEventActivity add = openStep(() -> main.findViewById(R.id.default_profile_add_illness).performClick());
        until(() -> withText(add.findViewById(R.id.diagnoses_list), "Flu") != null, 5000);
        ((View) withText(add.findViewById(R.id.diagnoses_list), "Flu").getParent())
                .findViewById(R.id.diagnosis_checkbox).performClick();

        save(add);
        // The illness is stored by its id, not its label.
        assertEquals("FLU", readings().get(0).getDiagnosisId());
    }

    @Test
    public void aNoteIsSaved() throws InterruptedException {
        AddHealthEventActivity add = openStep(() -> addMore(main, R.string.fab_add_note));
        type(add.findViewById(R.id.note), "Ate a little soup");

        save(add);
        assertEquals("Ate a little soup", readings().get(0).getNote());
    }

    @Test
    public void aPickedPhotoIsSaved() throws Exception {
        // Storage permission is granted before the photo step, which then starts a picker for a
        // result.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddHealthEventActivity add = openStep(() -> addMore(main, R.string.fab_add_photo));
        until(() -> shadowOf(add).peekNextStartedActivityForResult() != null, 5000);
        IntentForResult chooser = shadowOf(add).getNextStartedActivityForResult();

        // The picker returns RESULT_OK with a file URI for the written PNG.
        shadowOf(add).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        save(add);
        // The saved image path must point to a file that exists.
        assertTrue(new File(readings().get(0).getImagePath()).exists());
    }

    @Test
    public void aPhotoPickedBeforeTheScreenTurnsIsSaved() throws Exception {
        ActivityController<AddHealthEventActivity> screen = openPhotoScreen();
        shadowOf(screen.get()).receiveResult(shadowOf(screen.get()).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // Save is enabled only once the image is attached, so the wait comes before the turn.
        until(() -> saveEnabled(screen.get()), 10000);

        // recreate stands for a turn of the screen; the attached photo must survive it.
        screen.recreate();
        save(screen.get());
        assertTrue(new File(readings().get(0).getImagePath()).exists());
    }

    @Test
    public void aPhotoThatFailsAfterTheScreenTurnsShowsTheError() throws Exception {
        ActivityController<AddHealthEventActivity> screen = openPhotoScreen();
        // The picker request is taken before the turn, so that its result is delivered to the new
        // instance.
        IntentForResult chooser = shadowOf(screen.get()).getNextStartedActivityForResult();

        screen.recreate();
        AddHealthEventActivity add = screen.get();
        // gone.png is never written, so attaching it fails and the screen must show the
        // cannot-attach message.
        shadowOf(add).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "gone.png"))));
        until(() -> withText(add.getWindow().getDecorView(), add.getString(R.string.cant_attach_image)) != null, 5000);
    }

    @Test
    public void takeTemperatureOnAPhoneWithoutBluetoothLeOffersTheSetup() throws InterruptedException {
        main.findViewById(R.id.default_profile_add_temp).performClick();
        // Passes once the thermometer setup fragment fills main_content.
        until(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof SetupThermFragment, 5000);
    }

    /**
     * Like Runnable, but its run may throw the InterruptedException that the waits throw.
     */
    private interface Step {
        void run() throws InterruptedException;
    }

    /** Does what opens the add screen and opens the screen the app asked for. */
    private AddHealthEventActivity openStep(Step step) throws InterruptedException {
        // Empties the list of started activities; only what the step starts counts.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // only what the step starts counts
        }
        step.run();
        until(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 5000);
        // The request the step started, turned into the running add screen by open.
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        return open(request, AddHealthEventActivity.class);
    }

    /** Opens the photo step as its own controller, so that a test can turn the screen; the picker is then open. */
    private ActivityController<AddHealthEventActivity> openPhotoScreen() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The photo add screen starts its picker by itself, and the method waits for that start.
        addMore(main, R.string.fab_add_photo);
        until(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 5000);
        ActivityController<AddHealthEventActivity> screen = Robolectric.buildActivity(AddHealthEventActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup();
        until(() -> shadowOf(screen.get()).peekNextStartedActivityForResult() != null, 5000);
        return screen;
    }

    private void save(AddHealthEventActivity add) throws InterruptedException {
        // Save may be enabled only after loading finishes, so save waits for it before pressing.
        until(() -> saveEnabled(add), 10000);
        select(add, R.id.save);
        // A finished screen means the save was accepted.
        assertTrue(add.isFinishing());
    }

    private static boolean saveEnabled(AddHealthEventActivity add) {
        // The item is null until the toolbar menu exists.
        MenuItem save = add.getToolbar().getMenu().findItem(R.id.save);
        return save != null && save.isEnabled();
    }

    private List<ReadingEntry> readings() {
        // The profile's readings, asked for with 0 and 10.
        return dataStore(app).getReadingEntriesForProfile(profileId, 0, 10);
    }

    private File picture() throws IOException {
        // A fixed name in the cache directory; each call writes the file anew.
        File file = new File(app.getCacheDir(), "rash.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 ARGB bitmap written as a PNG at quality 100.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
