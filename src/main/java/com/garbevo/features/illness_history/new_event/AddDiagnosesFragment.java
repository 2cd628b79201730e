/*
 * Diagnosis step of an add/edit entry flow: lists the diagnosis options, tells the host activity
 * whether a choice is made, and saves the choice as a reading entry. Each onResume builds a fresh
 * adapter and registers an observer that sends the OnEntryUpdated host the current validity on
 * every data change; onPause unregisters it. save() sends an analytics event, then creates a new
 * entry when entryId is -1 or updates the existing one. It marks the entry's sync state and hands
 * the resulting id back to the host.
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
import com.garbevo.features.illness_history.new_event.user_diagnoses.UserDiagnosis;
import com.garbevo.keventics.Kevent;
import com.garbevo.keventics.KeventType;
import com.garbevo.utils.KAnalytics;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Screen to manage profile diagnose.
 * <p>
 */

public class AddDiagnosesFragment extends AddEditFragment {

    /**
     * Set in onAttach only when the host implements OnEntryUpdated and cleared in onDetach, so
     * each use checks it for null.
     */
    private OnEntryUpdated onEntryUpdateListener;

    @Inject
    Picasso picasso;

    @Inject
    DataStore dataStore;

    @BindView(R.id.diagnoses_list)
    RecyclerView recyclerView;

    /**
     * Fires on each notifyDataSetChanged from the adapter, which happens on every selection
     * toggle, so the host learns the new validity after each change.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (onEntryUpdateListener != null) {
                onEntryUpdateListener.onEntryUpdated(isDataValid());
            }
        }
    };

    public static AddDiagnosesFragment newInstance() {
        Bundle args = new Bundle();

        AddDiagnosesFragment fragment = new AddDiagnosesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills picasso and dataStore from the application's dependency graph; both must be set
        // before fragmentDidPresented and save run.
        GarbevoApplication.get(getContext()).graph().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_add_edit_diagnoses, container, false);
        ButterKnife.bind(this, fragment);

        return fragment;
    }

    public void fragmentDidPresented() {
        List<UserDiagnosis> diagnoses = UserDiagnosis.getDiagnosisList();

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        AddDiagnosesAdapter addDiagnosesAdapter = new AddDiagnosesAdapter(layoutInflater, picasso, getResources());
        // swapData runs before onResume registers the observer, so this initial load is not
        // reported to the host.
        addDiagnosesAdapter.swapData(diagnoses);

        recyclerView.setAdapter(addDiagnosesAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onAttach(Context context) {
        if (context instanceof OnEntryUpdated) {
            onEntryUpdateListener = (OnEntryUpdated) context;
        }
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentDidPresented();
        // The adapter set just above is a new instance on each resume, so a selection made before
        // a pause is not carried over.
        recyclerView.getAdapter().registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
        recyclerView.getAdapter().unregisterAdapterDataObserver(dataObserver);
    }

    @Override
    public void onDetach() {
        onEntryUpdateListener = null;
        super.onDetach();
    }

    @Override
    public boolean isDataValid() {
        // Needs onResume to have set the adapter. The data is valid when the selected identifier
        // is neither null nor empty.
        String selectionId = ((AddDiagnosesAdapter) recyclerView.getAdapter()).getSelectionId();
        return !TextUtils.isEmpty(selectionId);
    }

    @Override
    public void save(long entryId, long memberId) {
        // update db
        String selectionId = ((AddDiagnosesAdapter) recyclerView.getAdapter()).getSelectionId();
        UserDiagnosis userDiagnosisEnum = UserDiagnosis.getDiagnosisById(selectionId);
        HashMap<String, Object> params = new HashMap<>(5);
        // The analytics value is the lowercased identifier, or "Unknown" when the id maps to no
        // UserDiagnosis.
        params.put("diagnosis", userDiagnosisEnum != null ? userDiagnosisEnum.getIdentifier().toLowerCase() : "Unknown");
        params.putAll(KAnalytics.getUserEventAttributes(dataStore.getProfileById(memberId)));
        Kevent.builder().setName("HIST_save_diagnosis_pressed")
                .setType(KeventType.UserContent)
                .setParams(params)
                .build()
                .send();
        // -1 marks a new entry, which is created with a manual source and queued with SEND; an
        // existing entry has its diagnosis replaced and is queued with UPDATE.
        if (entryId == -1) {
            ReadingEntry readingEntry = ReadingEntry.builder()
                    .setProfileId(memberId)
                    .setDiagnosisId(selectionId)
                    .setSource(ReadingEntrySource.MANUAL)
                    .setLocation(getContext()).build();
            entryId = dataStore.createReadingEntry(readingEntry);
            dataStore.updateReadingEntrySyncState(entryId, SyncState.SEND);
            // The last-diagnosis user attributes are sent only for new entries whose diagnosis is
            // recognised.
            if (userDiagnosisEnum != null) {
                new UserAttributes()
                        .lastDiagnosisEntry(userDiagnosisEnum.getIdentifier())
                        .lastDiagnosisEntryDate(new Date())
                        .send();
            }
        } else {
            dataStore.updateDiagnosisId(entryId, selectionId);
            dataStore.updateReadingEntrySyncState(entryId, SyncState.UPDATE);
        }
        // notify listener
        if (onEntryUpdateListener != null) {
            // For a new entry this is the id returned by createReadingEntry, not -1.
            onEntryUpdateListener.onEntrySaved(entryId);
        }
    }
}
