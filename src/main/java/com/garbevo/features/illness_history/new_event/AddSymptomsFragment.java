/*
 * Lets the user choose symptoms for a reading entry from a list and saves them. onResume creates
 * the list adapter, which reports changes through onSymptomsUpdated; that method forwards the
 * entry's validity to the hosting activity. A click on a single symptom is passed to the theme
 * manager with the symptom's server id. save reads the adapter's selections, creates or updates
 * the entry with its sync state, notifies the activity, and sends analytics.
 */
package com.garbevo.features.illness_history.new_event;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.UserAttributes;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.keventics.Kevent;
import com.garbevo.keventics.KeventType;
import com.garbevo.utils.KAnalytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class AddSymptomsFragment extends AddEditFragment implements SymptomListAdapter.SymptomsUpdatedListener {

    public static AddSymptomsFragment newInstance() {
        Bundle args = new Bundle();
        AddSymptomsFragment fragment = new AddSymptomsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bound in onCreateView; its adapter is not set until onResume.
     */
    @BindView(R.id.symptoms_list) RecyclerView symptomsList;

    @Inject DataStore dataStore;
    @Inject ThemeManager themeManager;

    /**
     * Hosting activity, kept only when it implements OnEntryUpdated; it is cleared in onDetach, so
     * each use checks for null.
     */
    private OnEntryUpdated onEntryUpdateListener;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_edit_symptoms, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here, before onCreateView, so dataStore and themeManager are ready for
        // every later callback.
        GarbevoApplication.getInstance().graph().inject(this);

        if (context instanceof OnEntryUpdated) {
            onEntryUpdateListener = ((OnEntryUpdated) context);
        }
    }

    @Override
    public void onDetach() {
        onEntryUpdateListener = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is created once per view, so the selections are kept when the fragment
        // pauses and resumes.
        if (symptomsList.getAdapter() == null) {
            symptomsList.setLayoutManager(new LinearLayoutManager(getContext()));
            SymptomListAdapter adapter = new SymptomListAdapter(getActivity().getLayoutInflater(), this);
            symptomsList.setAdapter(adapter);
        }
    }

    @Override
    public void save(long entryId, long profileId) {
        // The cast and the selections depend on onResume having already installed a
        // SymptomListAdapter.
        List<Symptom> symptoms = ((SymptomListAdapter) symptomsList.getAdapter()).getSelections();

        UserProfileV2 profile = dataStore.getProfileById(profileId);

        // -1 marks a new entry. It is built as a MANUAL entry with the selections and a location
        // taken from the context, then queued with SEND. Any other id has its symptoms replaced
        // and is marked UPDATE.
        if (entryId == -1) {
            ReadingEntry readingEntry = ReadingEntry.builder()
                .setProfileId(profileId)
                .addSymptoms(symptoms)
                .setSource(ReadingEntrySource.MANUAL)
                .setLocation(getContext())
                .build();

            entryId = dataStore.createReadingEntry(readingEntry);
            dataStore.updateReadingEntrySyncState(entryId, SyncState.SEND);

            // Only a new entry updates these user attributes, with the current time and the chosen
            // symptoms.
            new UserAttributes()
                    .lastSymptomEntryDate(new Date())
                    .lastSymptomEntry(KAnalytics.getAnalyticsSymptoms(symptoms))
                    .send();
        } else {
            dataStore.updateSymptoms(entryId, symptoms);
            dataStore.updateReadingEntrySyncState(entryId, SyncState.UPDATE);
        }

        // The activity is notified before the analytics event is built.
        if (onEntryUpdateListener != null) {
            onEntryUpdateListener.onEntrySaved(entryId);
        }

        HashMap<String, Object> properties = new HashMap<>(5);
        // Each symptom's name() is lowercased and the results are joined with commas; names FEVER
        // and COUGH give "fever,cough".
        List<String> symptomNames = new ArrayList<>(symptoms.size());
        for (Symptom symptom : symptoms) {
            symptomNames.add(symptom.name().toLowerCase());
        }
        properties.put("symptoms", TextUtils.join(",", symptomNames));
        properties.putAll(KAnalytics.getUserEventAttributes(profile));

        Kevent.builder()
            .setName("HIST_save_symptom_pressed")
            .setType(KeventType.UserContent)
            .setParams(properties)
            .build()
            .send();
    }

    @Override public boolean isDataValid() {
        // Valid when at least one symptom is selected; like save, this needs the adapter that
        // onResume sets.
        return ((SymptomListAdapter) symptomsList.getAdapter()).getSelections().size() > 0;
    }

    @Override public void onSymptomsUpdated() {
        Timber.d("symptoms updated");
        if (onEntryUpdateListener != null) {
            onEntryUpdateListener.onEntryUpdated(isDataValid());
        }
    }

    @Override public void onSymptomClicked(Symptom symptom) {
        // A click on a single symptom is handled by the theme manager, keyed only by the symptom's
        // server id.
        themeManager.handleAction(symptom.getServerId());
    }
}
