/*
 * Holds the draft profiles in an AddEditProfileAdapter, which calls back into this screen through
 * AddEditProfileCallBackInterface to open the date picker, the icon picker and the delete warning,
 * and to ask for blank drafts. Picker results come back through onDateChanged and onActivityResult
 * and are handed to the adapter, which tracks the row last edited. onSubmit validates every row,
 * saves each through saveProfile, starts one sync and finishes with the last saved id;
 * deleteProfile ends the screen the same way with the next profile's id. currentProfileId and
 * editMode are fixed in onCreate and read by the save, icon and delete paths.
 */
package com.garbevo.features.user_profiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.data.ProfilesDataStore;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.default_profile.DeleteProfileDialogFragment;
import com.garbevo.features.illness_history.medication.MedicationRemindersScheduler;
import com.garbevo.features.user_profiles.select_profile_color.SelectProfileColorActivity;
import com.garbevo.server_api.profile_v2.Gender;
import com.garbevo.services.GarbevoService;
import com.garbevo.widget.DatePickerDialogFragment;
import com.garbevo.widget.StateButtonView;

import java.util.Date;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

/**
 * Creates one or more profiles, or edits one, in the rows of an AddEditProfileAdapter. The mode
 * comes from "screen.new.profile.mode.key"; edit mode reads the profile id from
 * "screen.new.profile.profile.to.edit.key". Saving returns RESULT_OK with the id of the last
 * saved profile, read back with savedProfileId(). While the placeholder default profile exists,
 * saving a profile takes over its readings, medications, subscriptions and photo and removes it.
 */
public class AddEditProfileActivity extends GarbevoActivity implements AddEditProfileCallBackInterface,
        DatePickerDialogFragment.OnDateChangedListener, DeleteProfileDialogFragment.DeleteProfileListener {

    /**
     * SelectProfileFragment writes the mode key and the new-profile mode value as literal strings,
     * so these values must not change on their own.
     */
    private static final String EXTRA_MODE = "screen.new.profile.mode.key";
    private static final String EXTRA_PROFILE_TO_EDIT = "screen.new.profile.profile.to.edit.key";
    private static final String EXTRA_SAVED_PROFILE_ID = "screen.saved.profile.id";

    private static final String MODE_NEW_PROFILE = "screen.new.profile.mode.new.profile";
    private static final String MODE_EDIT_PROFILE = "screen.new.profile.mode.edit.profile";

    /**
     * Only used to recognise the icon picker's answer in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_ICON = 10;

    @BindView(R.id.createProfileContainer) View mCreateProfileContainer;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.submitButton) StateButtonView submitButton;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.add_person_layout) LinearLayout addPersonLayout;
    @BindView(R.id.header_image) ImageView headerImage;
    @BindView(R.id.header_title) TextView headerTitle;
    @BindView(R.id.header_subtitle) TextView headerSubtitle;

    @Inject ProfileIconRepository profileIconRepository;
    @Inject ThemeManager themeManager;
    @Inject MedicationRemindersScheduler remindersScheduler;
    @Inject MedicationDataStore medicationDataStore;
    @Inject DataStore dataStore;
    @Inject ProfilesDataStore profilesDataStore;
    @Inject GroupsDataStore groupsDataStore;

    private AddEditProfileAdapter adapter;
    private String mode;
    /**
     * True only when edit mode was asked for and the profile was found; otherwise the screen
     * creates a new one.
     */
    private boolean editMode;
    /**
     * -1 while creating; the photo of a new profile is kept under this id until it is saved.
     */
    private long currentProfileId = -1;

    /**
     * The id the profile was saved under, or null when the result carries none.
     */
    @Nullable
    public static Long savedProfileId(@Nullable Intent data) {
        // Without hasExtra a missing id would read as -1; null lets callers tell a result with no
        // id apart from a real value.
        if (data == null || !data.hasExtra(EXTRA_SAVED_PROFILE_ID)) {
            return null;
        }
        return data.getLongExtra(EXTRA_SAVED_PROFILE_ID, -1L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GarbevoApplication.get(this).graph().inject(this);
        setContentView(R.layout.activity_add_edit_profile);
        // Must follow setContentView, since the bound views are looked up in that layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing mode means plain create; the mode is compared case-insensitively and passed on
        // to the adapter unchanged.
        mode = StringUtils.defaultString(getIntent().getStringExtra(EXTRA_MODE), MODE_NEW_PROFILE);
        // If the lookup yields null, editMode stays false and a blank draft is shown instead of
        // the profile.
        UserProfileV2 profileToEdit = MODE_EDIT_PROFILE.equalsIgnoreCase(mode)
                ? dataStore.getProfileById(getIntent().getLongExtra(EXTRA_PROFILE_TO_EDIT, -1L)) : null;
        editMode = profileToEdit != null;

        adapter = new AddEditProfileAdapter(this, mode);
        adapter.setEditMode(editMode);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        if (editMode) {
            currentProfileId = profileToEdit.getId();
            adapter.addProfile(profileToEdit);
        } else {
            adapter.addProfile(createNewProfile());
        }
        // Stays -1 in create mode, the id under which a new profile's photo is kept.
        adapter.setCurrentProfileId(currentProfileId);
        // Restoring the last edited row lets an icon result that arrives after recreation still
        // reach that row.
        if (savedInstanceState != null) {
            adapter.setLastPositionEdited(savedInstanceState.getInt(AddEditProfileAdapter.LAST_POSITION_EDITED_EXTRA, -1));
        }

        headerImage.setImageResource(R.drawable.default_profile_icon);
        headerTitle.setText(editMode ? R.string.add_edit_profile_edit_title : R.string.add_edit_profile_new_title);
        headerSubtitle.setText(editMode ? R.string.add_edit_profile_edit_subtitle : R.string.add_edit_profile_new_subtitle);
        // Only the plain create mode adds several people at once; the group and triage modes
        // return a single new profile to their caller.
        addPersonLayout.setVisibility(MODE_NEW_PROFILE.equalsIgnoreCase(mode) ? View.VISIBLE : View.GONE);
        addPersonLayout.setOnClickListener(v -> adapter.addProfile(createNewProfile()));
        submitButton.setOnClickListener(v -> onSubmit());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(AddEditProfileAdapter.LAST_POSITION_EDITED_EXTRA, adapter.getLastPositionEdited());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rows without a name are marked by the adapter and nothing is saved.
     */
    private void onSubmit() {
        if (!adapter.validateData()) {
            // Redraws the rows so the adapter's error marks appear.
            adapter.notifyDataSetChanged();
            return;
        }
        submitButton.showProgress();

        // Each draft is saved in list order and savedId keeps the last one: drafts that get ids
        // 11, 12 and 13 return 13. An empty list would return -1.
        long savedId = -1L;
        for (UserProfileV2 profile : adapter.getProfiles()) {
            savedId = saveProfile(profile);
        }
        // One sync after every profile is stored.
        GarbevoService.startSync(this);

        Intent data = new Intent();
        data.putExtra(EXTRA_SAVED_PROFILE_ID, savedId);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private long saveProfile(UserProfileV2 profile) {
        // Edit mode updates in place, except for the placeholder default profile, which is stored
        // as a new profile so that its data is taken over below.
        if (editMode && profile.getId() != UserProfileV2.DEFAULT_PROFILE_ID) {
            dataStore.updateProfile(profile);
            return profile.getId();
        }

        // SyncState.SEND marks the new row for the sync started in onSubmit.
        long newId = dataStore.createProfile(profile.getName(), profile.getDobTimestamp(), profile.getGender(),
                profile.getIconName(), SyncState.SEND);
        // A custom photo picked for the draft was kept under the draft's id, -1 when creating, and
        // moves to the new id.
        if (ProfileIconRepository.CUSTOM_ICON_NAME.equals(profile.getIconName())) {
            profileIconRepository.moveProfilePhoto(profile.getId(), newId);
        }
        // The placeholder is deleted during the first takeover, so when several drafts are saved
        // only the first one receives its data.
        if (dataStore.getDefaultProfile() != null) {
            takeOverDefaultProfile(newId);
        }
        return newId;
    }

    /**
     * The placeholder profile stands in until the user makes a real one; its data moves to the
     * new profile and the placeholder row is removed.
     */
    private void takeOverDefaultProfile(long newProfileId) {
        long defaultId = UserProfileV2.DEFAULT_PROFILE_ID;
        // Readings, medication entries and group subscriptions are reassigned before the
        // placeholder is deleted at the end.
        dataStore.assignEntries(defaultId, newProfileId);
        medicationDataStore.assignMedicationEntries(defaultId, newProfileId);
        groupsDataStore.assignSubscriptions(defaultId, newProfileId);
        // The photo moves only when a file exists for the placeholder.
        if (themeManager.getProfilePhotoPath(defaultId).exists()) {
            profileIconRepository.moveProfilePhoto(defaultId, newProfileId);
        }
        dataStore.deleteProfile(defaultId);
    }

    @Override
    public void showDatePickerDialog(long currentTime) {
        // The picker answers through onDateChanged.
        DatePickerDialogFragment.newInstance(currentTime).show(getSupportFragmentManager(), "date_picker");
    }

    @Override
    public void onDateChanged(Date date) {
        adapter.onDateChanged(date);
    }

    @Override
    public void showSelectProfileColorActivity(String currentIcon) {
        Intent intent = new Intent(this, SelectProfileColorActivity.class);
        intent.putExtra(SelectProfileColorActivity.ARG_SELECTED_ICON_NAME, currentIcon);
        // The picker also gets currentProfileId, -1 while creating, the same id saveProfile later
        // moves a custom photo from.
        intent.putExtra(SelectProfileColorActivity.ARG_PROFILE_ID, currentProfileId);
        startActivityForResult(intent, REQUEST_CODE_SELECT_ICON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a lost edit position leaves the icon unchanged.
        if (requestCode == REQUEST_CODE_SELECT_ICON && resultCode == Activity.RESULT_OK && data != null
                && adapter.getLastPositionEdited() >= 0) {
            adapter.setProfileImage(data.getStringExtra(SelectProfileColorActivity.RESULT_SELECTED_ICON_NAME));
        }
    }

    @Override
    public void scrollToBottom(int position) {
        recyclerView.scrollToPosition(position);
    }

    @Override
    public UserProfileV2 createNewProfile() {
        // A blank draft: id -1, empty name, unknown gender and the adapter's default image; its
        // empty name fails validateData until the user types one.
        return new UserProfileV2(-1L, "", null, Gender.UNKNOWN, 0L, SyncState.SEND, 0L, false,
                AddEditProfileAdapter.DEFAULT_IMAGE);
    }

    @Override
    public void showDeleteWarning() {
        // The dialog calls back deleteProfile on this activity.
        DeleteProfileDialogFragment dialog = new DeleteProfileDialogFragment();
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    /**
     * Deletes the edited profile; the result names the profile to show instead.
     */
    @Override
    public void deleteProfile() {
        UserProfileV2 profile = dataStore.getProfileById(currentProfileId);
        // profilesDataStore decides which profile comes next; that id, not the deleted one, goes
        // back through savedProfileId.
        long nextProfileId = profilesDataStore.deleteProfile(profile);
        GarbevoService.startSync(this);
        // The photo file and medication reminders are cleared by id after the row is deleted.
        profileIconRepository.deleteProfilePhotoFile(currentProfileId);
        remindersScheduler.cancelRemindersForProfiles(currentProfileId);

        Intent data = new Intent();
        data.putExtra(EXTRA_SAVED_PROFILE_ID, nextProfileId);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public Context getContext() {
        // Lets the adapter reach a Context through the callback interface.
        return this;
    }
}
