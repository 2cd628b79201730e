/*
 * The static starters put the step type and profile id in the intent, plus an entry id or profile
 * name for some steps; onCreate reads them back and adds the matching step fragment. The step
 * drives the save action through OnEntryUpdated. The activity calls the step's save with the entry
 * and profile ids and expects onEntrySaved to report the stored id. For medication, a dosage step
 * is pushed on the back stack over the medication step, and either back or a calculated dose pops
 * it.
 */
package com.garbevo.features.illness_history.new_event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.garbevo.R;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.IActionBarActivity;
import com.garbevo.data.entries.MedicationDosageEntry;
import com.garbevo.features.illness_history.medication.AddEditMedicationDosageFragment;
import com.garbevo.features.illness_history.medication.AddMedicationEntryFragment;

/**
 * Hosts one add step (temperature, symptoms, diagnosis, note, photo or medication) under a toolbar
 * with a save action. Save is enabled while the step reports valid input; a saved entry finishes
 * the screen with RESULT_OK, the entry type under "type" and the saved id under "entry_result_id".
 */
public class AddHealthEventActivity extends GarbevoActivity implements IActionBarActivity, OnEntryUpdated,
        AddMedicationEntryFragment.MedicationDoseListener {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ENTRY_RESULT_ID = "entry_result_id";
    /**
     * Only the static starters below set these private extras, so only they can pass a profile, an
     * entry or a name.
     */
    private static final String EXTRA_PROFILE_ID = "AddHealthEventActivity.profile.id";
    private static final String EXTRA_ENTRY_ID = "AddHealthEventActivity.entry.id";
    private static final String EXTRA_PROFILE_NAME = "AddHealthEventActivity.profile.name";
    private static final String STATE_SAVE_ENABLED = "save.enabled";

    private Type type;
    private long profileId;
    /**
     * Read from the intent on every create. It stays -1 when no entry was passed, and
     * AddNoteFragment's save takes -1 to mean a new entry.
     */
    private long entryId;
    /**
     * Tracks whether the current step last reported valid input. It goes into the saved state
     * because the menu is rebuilt from it.
     */
    private boolean saveEnabled;

    public static void addTemperature(Fragment fragment, long profileId, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getContext(), Type.TEMPERATURE, profileId), requestCode);
    }

    /**
     * With an entry id the symptoms are added to that reading; null adds a new entry.
     */
    public static void addSymptoms(Fragment fragment, long profileId, @Nullable Long entryId, int requestCode) {
        Intent intent = intent(fragment.getContext(), Type.SYMPTOMS, profileId);
        if (entryId != null) {
            intent.putExtra(EXTRA_ENTRY_ID, entryId.longValue());
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void addSymptoms(Activity activity, long profileId, int requestCode) {
        activity.startActivityForResult(intent(activity, Type.SYMPTOMS, profileId), requestCode);
    }

    public static void addDiagnoses(Activity activity, long profileId, int requestCode) {
        activity.startActivityForResult(intent(activity, Type.DIAGNOSIS, profileId), requestCode);
    }

    public static void addNote(Activity activity, long profileId, String profileName, int requestCode) {
        activity.startActivityForResult(intent(activity, Type.NOTE, profileId)
                .putExtra(EXTRA_PROFILE_NAME, profileName), requestCode);
    }

    public static void addPhoto(Activity activity, long profileId, int requestCode) {
        activity.startActivityForResult(intent(activity, Type.PHOTO, profileId), requestCode);
    }

    public static void addMedication(Activity activity, long profileId, int requestCode) {
        activity.startActivityForResult(intent(activity, Type.MEDICATION_ENTRY, profileId), requestCode);
    }

    private static Intent intent(Context context, Type type, long profileId) {
        return new Intent(context, AddHealthEventActivity.class)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_PROFILE_ID, profileId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_health_event);
        setSupportActionBar(getToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The intent must carry a type, because the switches in titleFor and newStep throw on
        // null.
        type = (Type) getIntent().getSerializableExtra(EXTRA_TYPE);
        profileId = getIntent().getLongExtra(EXTRA_PROFILE_ID, -1);
        entryId = getIntent().getLongExtra(EXTRA_ENTRY_ID, -1);
        setActionBarTitle(getString(titleFor(type)));

        // On recreation the fragment manager restores the step being shown, so a new step is added
        // only on the first create.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.add_health_event_content, newStep(type))
                    .commit();
        } else {
            saveEnabled = savedInstanceState.getBoolean(STATE_SAVE_ENABLED);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SAVE_ENABLED, saveEnabled);
    }

    @NonNull
    private Fragment newStep(Type type) {
        // Medication and any unlisted type fall through to the medication step, the only step that
        // gets the profile id at construction.
        switch (type) {
            case TEMPERATURE:
                return AddTemperatureFragment.newInstance();
            case SYMPTOMS:
                return AddSymptomsFragment.newInstance();
            case DIAGNOSIS:
                return AddDiagnosesFragment.newInstance();
            case NOTE:
                return AddNoteFragment.newInstance(getIntent().getStringExtra(EXTRA_PROFILE_NAME));
            case PHOTO:
                return AddPhotoFragment.newInstance();
            case MEDICATION_ENTRY:
            default:
                return AddMedicationEntryFragment.newInstance(profileId);
        }
    }

    private static int titleFor(Type type) {
        switch (type) {
            case TEMPERATURE:
                return R.string.add_health_event_title_temperature;
            case SYMPTOMS:
                return R.string.add_health_event_title_symptoms;
            case DIAGNOSIS:
                return R.string.add_health_event_title_diagnosis;
            case NOTE:
                return R.string.add_health_event_title_note;
            case PHOTO:
                return R.string.add_health_event_title_photo;
            case MEDICATION_ENTRY:
            default:
                return R.string.add_health_event_title_medication;
        }
    }

    @Nullable
    private AddEditFragment currentStep() {
        // Returns null when the shown fragment is not an AddEditFragment, and save then does
        // nothing.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.add_health_event_content);
        return fragment instanceof AddEditFragment ? (AddEditFragment) fragment : null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_health_event, menu);
        // The menu is rebuilt after each invalidateOptionsMenu, so this reflects the latest
        // saveEnabled.
        menu.findItem(R.id.save).setEnabled(saveEnabled);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            AddEditFragment step = currentStep();
            // Save runs only when a step is found and its last report was valid; the step is
            // expected to call onEntrySaved, which finishes the screen.
            if (step != null && saveEnabled) {
                step.save(entryId, profileId);
            }
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves a dosage step pushed by onFindDose; the screen closes as cancelled
        // only when the back stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onEntryUpdated(boolean isValid) {
        saveEnabled = isValid;
        // Makes onCreateOptionsMenu run again so the save item picks up the new state.
        invalidateOptionsMenu();
    }

    @Override
    public void onEntrySaved(long entryId) {
        Intent data = new Intent()
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_ENTRY_RESULT_ID, entryId);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The dose worked out on the dosage step goes back to the medication step under it.
     */
    @Override
    public void onDoseCalculated(MedicationDosageEntry dose) {
        // popBackStackImmediate does the pop now, so currentStep below already returns the
        // medication step and not the dosage step.
        getSupportFragmentManager().popBackStackImmediate();
        AddEditFragment step = currentStep();
        if (step instanceof AddMedicationEntryFragment) {
            ((AddMedicationEntryFragment) step).setDoseInfo(dose);
            // Once the dose is set, save follows the medication step's own validity, which undoes
            // the disable from onFindDose.
            onEntryUpdated(step.isDataValid());
        }
    }

    @Override
    public void onFindDose(long profileId, String dosageDataJson) {
        // Save is turned off before the dosage step replaces the medication step; onDoseCalculated
        // turns it back on.
        onEntryUpdated(false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.add_health_event_content, AddEditMedicationDosageFragment.newInstance(profileId, dosageDataJson))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    public void setToolbarPrimaryBackground() {
    }

    @Override
    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void setToolbarTransparentBackground() {
    }

    @Override
    public void setDrawerIndicatorEnabled(boolean enabled) {
    }

    @Override
    public ActionBar getToolbarAsActionbar() {
        return getSupportActionBar();
    }
}
