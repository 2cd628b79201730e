/*
 * newInstance packs everything into the arguments, and onCreateView builds the list once per
 * fragment instance and picks a starting profile. Save stays disabled until a profile is selected.
 * "Someone else" opens AddEditProfileActivity; its result stores the new id in createdProfileId,
 * and onResume then reloads the list and selects it. onSaveClicked writes readings and medication
 * entries to the chosen profile, starts a sync and reports to the Listener found at attach time.
 */
package com.garbevo.features.user_profiles.select_profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.base.IActionBarActivity;
import com.garbevo.data.DataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.features.user_profiles.AddEditProfileActivity;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.services.GarbevoService;
import com.garbevo.utils.GarbevoUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * Asks whose readings (and medication entries) these are, saves them to the chosen profile and
 * tells the Listener. "Someone else" creates a new profile first and selects it.
 */
public class SelectProfileFragment extends FragmentScreen implements SelectProfileAdapter.Listener {

    /**
     * Everything the screen needs travels in the arguments, so a recreated fragment reads the same
     * values.
     */
    private static final String ARG_ENTRY_IDS = "SelectProfileFragment.entry.ids";
    private static final String ARG_SELECTED_PROFILE_IDS = "SelectProfileFragment.selected.profile.ids";
    private static final String ARG_ASSIGNED_NEW_PROFILE = "SelectProfileFragment.assigned.new.profile";
    private static final String ARG_ALLOW_MOVE = "SelectProfileFragment.allow.move";
    private static final String ARG_MEDICATION_ENTRY_IDS = "SelectProfileFragment.medication.entry.ids";
    private static final String ARG_TITLE = "SelectProfileFragment.title";

    /**
     * Matches the profile-creation result in onActivityResult.
     */
    private static final int REQUEST_CODE_CREATE_PROFILE = 250;

    public interface Listener {
        void selectProfile_onCompleted(long profileId, long[] entryIds, String profileName);
    }

    @Inject DataStore dataStore;
    @Inject MedicationDataStore medicationDataStore;

    /**
     * Null after onDetach; a save then still writes the data but reports to no one.
     */
    private Listener listener;
    private SelectProfileAdapter adapter;
    private Button saveButton;
    private long[] entryIds;
    /**
     * Carries the new profile's id from onActivityResult to onResume, which clears it after use.
     */
    @Nullable
    private Long createdProfileId;

    /**
     * @param entryIds           readings to save to the chosen profile
     * @param selectedProfileIds profiles to start selected; the first one found is used
     * @param assignedNewProfile a profile was just made for these readings, so the newest profile
     *                           starts selected when none is given
     * @param allowMove          readings that already belong to a profile may move
     * @param medicationEntryIds medication entries to move along, or null
     * @param title              the question shown above the list, or null for the default one
     */
    public static SelectProfileFragment newInstance(List<Long> entryIds, List<Long> selectedProfileIds,
                                                    boolean assignedNewProfile, boolean allowMove,
                                                    @Nullable List<Long> medicationEntryIds, @Nullable String title) {
        Bundle args = new Bundle();
        args.putLongArray(ARG_ENTRY_IDS, GarbevoUtil.listToArray(entryIds));
        args.putLongArray(ARG_SELECTED_PROFILE_IDS, GarbevoUtil.listToArray(selectedProfileIds));
        args.putBoolean(ARG_ASSIGNED_NEW_PROFILE, assignedNewProfile);
        args.putBoolean(ARG_ALLOW_MOVE, allowMove);
        // Medication ids are stored only when given, so getLongArray later returns null and that
        // move is skipped.
        if (medicationEntryIds != null) {
            args.putLongArray(ARG_MEDICATION_ENTRY_IDS, GarbevoUtil.listToArray(medicationEntryIds));
        }
        // A null title is stored as null and leaves the layout's own text in place.
        args.putString(ARG_TITLE, title);
        SelectProfileFragment fragment = new SelectProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = GarbevoUtil.getFragmentListener(this, Listener.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GarbevoApplication.get(getContext()).graph().inject(this);
        // Read once per instance; onSaveClicked sends this array to the store and the Listener.
        entryIds = getArguments().getLongArray(ARG_ENTRY_IDS);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_profile, container, false);
        String title = getArguments().getString(ARG_TITLE);
        TextView titleView = view.findViewById(R.id.select_profile_title);
        if (title != null) {
            titleView.setText(title);
        }

        RecyclerView recycler = view.findViewById(R.id.select_profile_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter outlives the view, so when the view is rebuilt for the same fragment, the
        // list and selection stay and are not reloaded.
        if (adapter == null) {
            adapter = new SelectProfileAdapter(getContext(), this);
            List<UserProfileV2> profiles = dataStore.getActiveProfiles();
            adapter.setProfiles(profiles);
            selectInitialProfile(profiles);
        }
        recycler.setAdapter(adapter);

        saveButton = view.findViewById(R.id.select_profile_save);
        saveButton.setOnClickListener(v -> onSaveClicked());
        // Gives the right enabled state when the view is rebuilt with a selection already made.
        saveButton.setEnabled(adapter.getSelectedProfile() != null);
        style(view);
        return view;
    }

    private void selectInitialProfile(List<UserProfileV2> profiles) {
        long[] selectedIds = getArguments().getLongArray(ARG_SELECTED_PROFILE_IDS);
        // Ids are tried in order and the first one present in the list wins: with ids 9 and 4
        // given and only 4 listed, 4 is selected. If ids are given but none are listed, nothing is
        // selected and the newest-profile rule below is not tried.
        if (selectedIds != null && selectedIds.length > 0) {
            for (long id : selectedIds) {
                adapter.setSelectedProfile(id);
                if (adapter.getSelectedProfile() != null) {
                    return;
                }
            }
        } else if (getArguments().getBoolean(ARG_ASSIGNED_NEW_PROFILE) && !profiles.isEmpty()) {
            // The newest profile is taken to be the one with the largest id: ids 3, 7 and 5 select
            // 7.
            long newestId = profiles.get(0).getId();
            for (UserProfileV2 profile : profiles) {
                newestId = Math.max(newestId, profile.getId());
            }
            adapter.setSelectedProfile(newestId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IActionBarActivity actionBarActivity = getActionBarActivity();
        if (actionBarActivity != null) {
            actionBarActivity.setActionBarTitle(getString(R.string.toolbar_title_unassigned_batch));
        }
        // A profile made through "someone else" joins the list and is selected.
        if (createdProfileId != null) {
            // onActivityResult runs before onResume, so the id is already set here; the list is
            // reloaded because it was read before the profile existed.
            adapter.setProfiles(dataStore.getActiveProfiles());
            adapter.setSelectedProfile(createdProfileId);
            saveButton.setEnabled(adapter.getSelectedProfile() != null);
            // Cleared so a later resume does not reload again.
            createdProfileId = null;
        }
    }

    @Override
    public void onProfileSelected(@NonNull UserProfileV2 profile) {
        // A tap always leaves a profile selected, so Save can be enabled without checking.
        saveButton.setEnabled(true);
    }

    @Override
    public void onCreateProfileClicked() {
        Intent intent = new Intent(getContext(), AddEditProfileActivity.class);
        // Literal copies of AddEditProfileActivity's private mode key and new-profile value; they
        // must match those constants.
        intent.putExtra("screen.new.profile.mode.key", "screen.new.profile.mode.new.profile");
        startActivityForResult(intent, REQUEST_CODE_CREATE_PROFILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CREATE_PROFILE && resultCode == Activity.RESULT_OK) {
            // Null when the result carries no id, and then onResume changes nothing.
            createdProfileId = AddEditProfileActivity.savedProfileId(data);
        }
    }

    private void onSaveClicked() {
        UserProfileV2 profile = adapter.getSelectedProfile();
        if (profile == null) {
            return;
        }
        if (entryIds != null && entryIds.length > 0) {
            // Readings are written only when there are some, with the allow-move flag from the
            // arguments.
            dataStore.saveEntriesToProfile(profile.getId(), getArguments().getBoolean(ARG_ALLOW_MOVE), entryIds);
        }
        long[] medicationEntryIds = getArguments().getLongArray(ARG_MEDICATION_ENTRY_IDS);
        if (medicationEntryIds != null && medicationEntryIds.length > 0) {
            medicationDataStore.assignMedicationEntriesToProfile(profile.getId(), medicationEntryIds);
        }
        // One sync covers both readings and medication entries.
        GarbevoService.startSync(getContext());
        if (listener != null) {
            // entryIds is passed as read from the arguments and may be null.
            listener.selectProfile_onCompleted(profile.getId(), entryIds, profile.getName());
        }
    }
}
