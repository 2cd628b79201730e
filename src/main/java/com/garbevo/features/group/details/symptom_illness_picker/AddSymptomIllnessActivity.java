/*
 * Offers a choice between two AddHealthEventActivity flows, symptoms or diagnoses, for the profile
 * id the screen was started with. The caller builds the intent with intentForProfile and reads the
 * reply with the three static result helpers. onCreate sets a cancelled result up front. The first
 * successful reply from a child flow replaces it with the saved entry id and closes the screen.
 */
package com.garbevo.features.group.details.symptom_illness_picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import com.garbevo.R;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.illness_history.new_event.AddHealthEventActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lets the user log symptoms or an illness for one profile, each through the add-health-event
 * screen. The result always carries the profile, the caller's item id and the ids of the entries
 * saved, none when the user went back without saving.
 */
public class AddSymptomIllnessActivity extends GarbevoActivity {

    private static final String EXTRA_PROFILE_ID = "AddSymptomIllnessActivity.profile.id";
    private static final String EXTRA_ITEM_ID = "AddSymptomIllnessActivity.item.id";
    private static final String EXTRA_ENTRY_IDS = "AddSymptomIllnessActivity.entry.ids";

    /**
     * The request codes tell onActivityResult which child flow replied; both codes are handled the
     * same way.
     */
    private static final int REQUEST_ADD_SYMPTOMS = 1;
    private static final int REQUEST_ADD_ILLNESS = 2;

    @Inject Picasso picasso;

    private long profileId;

    /**
     * itemId is not interpreted here; it is only carried through and echoed back in every result.
     */
    public static Intent intentForProfile(Context context, long profileId, @Nullable String itemId) {
        return new Intent(context, AddSymptomIllnessActivity.class)
                .putExtra(EXTRA_PROFILE_ID, profileId)
                .putExtra(EXTRA_ITEM_ID, itemId);
    }

    @Nullable
    public static String itemIdFromResult(Intent data) {
        return data.getStringExtra(EXTRA_ITEM_ID);
    }

    public static long profileLocalIdFromResult(Intent data) {
        // Returns -1 when the extra is absent, the same default that onCreate uses.
        return data.getLongExtra(EXTRA_PROFILE_ID, -1);
    }

    /**
     * Copies the long array into a list; a missing array gives an empty list rather than null, and
     * a cancelled result also gives an empty list.
     */
    public static List<Long> entryIdsFromResult(Intent data) {
        List<Long> ids = new ArrayList<>();
        long[] entryIds = data.getLongArrayExtra(EXTRA_ENTRY_IDS);
        if (entryIds != null) {
            for (long id : entryIds) {
                ids.add(id);
            }
        }
        return ids;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GarbevoApplication.get(this).graph().inject(this);
        // This is -1 if the caller did not set the extra, and it is passed unchanged to both child
        // screens and to the result.
        profileId = getIntent().getLongExtra(EXTRA_PROFILE_ID, -1);

        setContentView(R.layout.activity_add_symptom_illness);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((ImageView) findViewById(R.id.add_symptoms_icon)).setImageResource(R.drawable.icon_symptom);
        ((ImageView) findViewById(R.id.add_illness_icon)).setImageResource(R.drawable.icon_diagnosis);
        findViewById(R.id.add_symptoms).setOnClickListener(
                v -> AddHealthEventActivity.addSymptoms(this, profileId, REQUEST_ADD_SYMPTOMS));
        findViewById(R.id.add_illness).setOnClickListener(
                v -> AddHealthEventActivity.addDiagnoses(this, profileId, REQUEST_ADD_ILLNESS));

        // Going back without saving still tells the caller which card and profile this was.
        setResult(Activity.RESULT_CANCELED, result(new long[0]));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply that has data counts. A cancelled child leaves the earlier cancelled
        // result in place and keeps this screen open so the user can choose again.
        if ((requestCode == REQUEST_ADD_SYMPTOMS || requestCode == REQUEST_ADD_ILLNESS)
                && resultCode == Activity.RESULT_OK && data != null) {
            // If the child omits its entry id, the result still holds one id, -1, so
            // entryIdsFromResult returns the list [-1].
            long entryId = data.getLongExtra(AddHealthEventActivity.EXTRA_ENTRY_RESULT_ID, -1);
            setResult(Activity.RESULT_OK, result(new long[]{entryId}));
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like back, so the screen finishes with the cancelled result
        // set in onCreate.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every reply is built from the launching intent, so the profile and item id always match the
     * request.
     */
    private Intent result(long[] entryIds) {
        return new Intent()
                .putExtra(EXTRA_PROFILE_ID, profileId)
                .putExtra(EXTRA_ITEM_ID, getIntent().getStringExtra(EXTRA_ITEM_ID))
                .putExtra(EXTRA_ENTRY_IDS, entryIds);
    }
}
