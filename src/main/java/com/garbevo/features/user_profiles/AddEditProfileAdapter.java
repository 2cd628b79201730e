/*
 * Backs a RecyclerView list of editable profile rows, one per UserProfileV2, each showing an
 * index, a name field, a birth date, a gender dropdown, a profile icon and a delete button. The
 * profiles list and the parallel unknownGenderSelected list must stay the same length and order,
 * since a row reads both by its position. Tapping a row's date or icon stores that row in
 * lastPositionEdited and hands off to the callback. The host then passes the result back to
 * onDateChanged or setProfileImage, which write to the profile at the stored position.
 * validateData marks blank names so the next bind shows an error.
 */
package com.garbevo.features.user_profiles;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.PROF_create_profile_screen;
import com.garbevo.analytics.sdk.generated.PROF_edit_profile_screen;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.user_profiles.select_profile_color.IconItem;
import com.garbevo.server_api.profile_v2.Gender;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.widget.DropdownEditView;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class AddEditProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final String LAST_POSITION_EDITED_EXTRA = "lastPositionEdited";
    /**
     * Icon name for "no chosen icon": rows with it load the icon without the profile id, and
     * setProfileImage skips the refresh for it.
     */
    static final String DEFAULT_IMAGE = "default";

    private final LayoutInflater mLayoutInflater;
    private AddEditProfileCallBackInterface callBackInterface;
    private final Context mContext;

    private String modeStr;
    private DateFormat dateFormat;
    private int lastPositionEdited = -1; // Index of the last editProfile row that was altered
    private ArrayList<UserProfileV2> profiles;
    private ArrayList<Boolean> unknownGenderSelected; // Used to keep track of whether unknown sex button was clicked
    /**
     * Shared between validateData and validateProfileForSave, and reset to true at the start of
     * each validation pass.
     */
    private boolean dataIsValid;
    private boolean editMode;
    /**
     * Stays -1 until setCurrentProfileId is called; the value -2 hides the delete button in every
     * row (see getDeleteRowVisibility).
     */
    private long currentProfileId = -1;

    @Inject ProfileIconRepository profileIconRepository;
    @Inject Picasso picasso;
    @Inject ThemeManager themeManager;

    /**
     * Sentinel stored as a profile's name to mark a failed validation. setItem shows it as an
     * empty field with an error, and validation keeps treating it as invalid.
     */
    private static final String ERROR_TEXT = "error";
    /**
     * Dropdown label for the unknown gender choice.
     */
    private static final String GENDER_NULL_STRING = "--";

    AddEditProfileAdapter(@NonNull AddEditProfileCallBackInterface callBackInterface, @NonNull String modeStr) {
        this.callBackInterface = callBackInterface;
        this.mContext = callBackInterface.getContext();
        // Fills profileIconRepository, picasso and themeManager, which stay null until this runs;
        // mContext must already be set.
        GarbevoApplication.get(mContext).graph().inject(this);
        this.modeStr = modeStr;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.profiles = new ArrayList<>();
        this.unknownGenderSelected = new ArrayList<>();
        // Date format taken from the user's locale settings, used to render each row's birth date.
        this.dateFormat = android.text.format.DateFormat.getDateFormat(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = mLayoutInflater.inflate(R.layout.new_edit_profile_item, parent, false);
        return new ProfileViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ProfileViewHolder.
        ProfileViewHolder viewHolder = (ProfileViewHolder) holder;
        viewHolder.setItem(position);
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    int getLastPositionEdited() {
        return this.lastPositionEdited;
    }

    void setLastPositionEdited(int lastPositionEdited) {
        this.lastPositionEdited = lastPositionEdited;
    }

    void setCurrentProfileId(long currentProfileId) {
        this.currentProfileId = currentProfileId;
    }

    void addProfile(UserProfileV2 newProfile) {
        profiles.add(newProfile);
        // A matching false entry keeps unknownGenderSelected aligned with profiles, since setItem
        // reads both by the same position.
        unknownGenderSelected.add(false);
        notifyDataSetChanged();
    }

    /**
     * Removes the row and its unknown-gender flag at the same index; position must be in range or
     * ArrayList.remove throws.
     */
    public void deleteProfile(int position) {
        profiles.remove(position);
        unknownGenderSelected.remove(position);
        // If the list becomes empty, a fresh profile from the callback is added so at least one
        // row remains; addProfile does the refresh itself.
        if (profiles.size() == 0) {
            addProfile(callBackInterface.createNewProfile());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Checks every profile rather than stopping at the first failure, so each blank name gets the
     * error marker. Example: names "Ann", "" and "  " return false, and the second and third
     * become ERROR_TEXT.
     */
    boolean validateData() {
        dataIsValid = true;

        for (int i = 0; i < profiles.size(); i++) {
            validateProfileForSave(i);
        }

        return dataIsValid;
    }

    private void validateProfileForSave(int i) {
        UserProfileV2 profile = profiles.get(i);
        String name = profile.getName();
        // A name already set to ERROR_TEXT stays invalid, so validating again without edits still
        // fails.
        if (StringUtils.isBlank(name) || ERROR_TEXT.equals(name)) {
            dataIsValid = false;
            profiles.get(i).setName(ERROR_TEXT);
        }
    }

    public ArrayList<UserProfileV2> getProfiles() {
        return profiles;
    }

    /**
     * setItem reads unknownGenderSelected at the same positions, so that list must be at least as
     * long as this one; no refresh is requested here.
     */
    public void setProfiles(ArrayList<UserProfileV2> profiles) {
        this.profiles = profiles;
    }

    public ArrayList<Boolean> getUnknownGenderSelected() {
        return unknownGenderSelected;
    }

    public void setUnknownGenderSelected(ArrayList<Boolean> unknownGenderSelected) {
        this.unknownGenderSelected = unknownGenderSelected;
    }

    void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Relies on lastPositionEdited having been set by onShowDatePickerDialog; at the initial -1
     * the get call throws IndexOutOfBoundsException.
     */
    void onDateChanged(Date date) {
        // Set the date time stamp for the last edited profile
        profiles.get(lastPositionEdited).dobTimestamp = date.getTime();
        // Update the recycler view's data set
        notifyDataSetChanged();
    }

    /**
     * Puts the cursor after the last character so typing continues at the end; an empty field is
     * left alone.
     */
    private void moveCursorToTheEnd(EditText editText) {
        String nameString = editText.getText().toString();
        if(TextUtils.isEmpty(nameString))
            return;

        editText.setSelection(Math.max(nameString.length(), 0));
    }

    /**
     * Stores the picked icon name on the profile at lastPositionEdited. For "custom", that
     * profile's photo path is dropped from Picasso's cache first, so the refresh loads the new
     * photo rather than the cached one. Any other non-empty name except DEFAULT_IMAGE refreshes
     * the rows, and switches the app theme to "sesame" if the icon belongs to that theme.
     */
    void setProfileImage(String imageName) {
        profiles.get(lastPositionEdited).iconName = imageName;
        if (StringUtils.equals("custom", imageName)) {
            picasso.invalidate(themeManager.getProfilePhotoPath(profiles.get(lastPositionEdited).id));
            // Update the recycler view's data set
            notifyDataSetChanged();
        } else if (StringUtils.equals(DEFAULT_IMAGE, imageName)) {
            // The default image needs no refresh
        } else if (!TextUtils.isEmpty(imageName)) {
            // Update the recycler view's data set
            notifyDataSetChanged();
            String theme = IconItem.fromQualifiedName(imageName).getTheme();
            if ("sesame".equals(theme)) {
                themeManager.setTheme("sesame");
            }
        }
    }

    class ProfileViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.create_profile_name_layout) TextInputLayout mNameEditLayout;
        @BindView(R.id.screenCreateProfileName) EditText mNameEditText;
        @BindView(R.id.screenCreateProfileColorCircle) ImageView mProfileIcon;
        @BindView(R.id.screenCreateProfileDob) EditText mYearEditText;    // Text displaying the date of birth
        @BindView(R.id.index) TextView index;
        @BindView(R.id.delete) ImageView deleteRow;
        @BindView(R.id.grade_dropdown) View genderDropdownView;

        /**
         * Watchers this holder has added to the name field. A recycled holder is rebound to other
         * positions, so each bind removes the old watchers, whose closures hold the old profile
         * and position, before adding one.
         */
        private ArrayList<TextWatcher> textWatchers = new ArrayList<TextWatcher>();

        ProfileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Redraws the row from the profile at position and rebinds every listener, each of which
         * captures this position and profile.
         */
        void setItem(final int position) {
            final UserProfileV2 profile = profiles.get(position);
            // Remove the text change listeners before updating the view to prevent capturing unwarranted text changes
            for (TextWatcher watcher : textWatchers) {
                mNameEditText.removeTextChangedListener(watcher);
            }

            textWatchers = new ArrayList<>();

            // A new wrapper around the bound view on each bind, captured by the click listener
            // below.
            final DropdownEditView<String, Gender> dropdown = new DropdownEditView<>(genderDropdownView);
            final ProfileViewHolder holder = this;

            // Opens the date picker at the stored birth date, or at the current time when the
            // timestamp is 0 or less.
            mYearEditText.setOnClickListener(v -> {
                long timestamp = profile.dobTimestamp;
                if (timestamp > 0) {
                    holder.onShowDatePickerDialog(timestamp, position);
                } else {
                    // No birthday set yet, show current time
                    holder.onShowDatePickerDialog(System.currentTimeMillis(), position);
                }
            });

            // Put a number next to the name string
            index.setText(Integer.toString(position + 1));

            // Set the user name
            String name = profile.name;
            // An empty name shows the hint with no error. ERROR_TEXT shows an empty field with a
            // single-space error, which puts the layout in its error state with no visible
            // message. Any other name is shown as is.
            if ("".equals(name)) {
                mNameEditText.setHint(mContext.getString(R.string.join_flow_register_student_name));
                mNameEditText.setText("");
                mNameEditLayout.setError(null);
            } else if (ERROR_TEXT.equals(name)) {
                mNameEditText.setHint(mContext.getString(R.string.join_flow_register_student_name));
                mNameEditText.setText("");
                mNameEditLayout.setError(" ");
            } else {
                mNameEditLayout.setError(null);
                mNameEditText.setText(name);
            }

            // Set Birthday
            long dobTimestamp = profile.dobTimestamp;
            // Zero means no birth date; DateFormat.format accepts the long as a Number and reads
            // it as epoch milliseconds.
            if (dobTimestamp == 0) {
                mYearEditText.setHint(mContext.getString(R.string.screen_create_profile_set_dob));
                mYearEditText.setText("");
            } else {
                mYearEditText.setText(dateFormat.format(dobTimestamp));
            }

            // Set Sex
            if (profile.gender == null) {
                // A missing gender is written back to the profile as UNKNOWN, so binding also
                // changes the data.
                profile.gender = Gender.UNKNOWN;
            }
            Gender gender = profile.gender;
            // UNKNOWN covers both "never chosen" and "chose --", and unknownGenderSelected tells
            // them apart. Example: a new profile shows the sex hint, but after picking -- the row
            // shows --.
            if (gender == Gender.UNKNOWN) {
                if (unknownGenderSelected.get(position)) {
                    dropdown.setChoice(GENDER_NULL_STRING);
                } else {
                    dropdown.setLayoutHint(mContext.getString(R.string.aetna_registration_sex_label));
                    dropdown.setChoice(null);
                }
            } else {
                // Example: Gender.FEMALE gives "FEMALE", then "female", then "Female".
                dropdown.setChoice(StringUtils.capitalize(gender.name().toLowerCase()));
            }

            // Set profile icon
            String iconName = profile.iconName;
            // iconName must not be null here or equals throws; only non-default icons pass
            // profile.id to the repository.
            if (iconName.equals(DEFAULT_IMAGE)) {
                profileIconRepository.loadIconIntoView(mProfileIcon, iconName, picasso, R.drawable.default_profile_icon_gray);
            } else {
                profileIconRepository.loadIconIntoView(mProfileIcon, iconName, profile.id, picasso, R.drawable.default_profile_icon_gray);
            }

            dropdown.setOnClickListener(v -> {
                int grayColor = ContextCompat.getColor(mContext, R.color.text_grey3);
                dropdown.setTextColor(grayColor);
                // The labels and values arrays are parallel: index 0 is female, 1 is male, and 2
                // is UNKNOWN, shown as --.
                dropdown.showPopup(R.layout.view_grade_dropdown_item_small,
                        new String[] {
                                StringUtils.capitalize(Gender.FEMALE.name().toLowerCase()),
                                StringUtils.capitalize(Gender.MALE.name().toLowerCase()), GENDER_NULL_STRING},
                        new Gender[] {Gender.FEMALE, Gender.MALE, Gender.UNKNOWN},
                        (DropdownEditView.OnChoiceSelectedListener<String, Gender>) (item, text, value) -> {
                            dropdown.setLayoutHint(null);
                            holder.onGenderCheckedChanged(value, position);
                        });
            });
            dropdown.setFontWithTag("RB-R");
            dropdown.setFontSize(16);
            dropdown.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey3));

            // The three creation modes send the create-screen event and delete the row directly.
            // Edit mode below sends its own event and routes delete through the callback's
            // warning. Both events are sent on every bind, so once per row shown.
            if ("screen.new.profile.mode.new.profile".equalsIgnoreCase(modeStr) ||
                    "screen.new.profile.mode.new.profile.for.group".equalsIgnoreCase(modeStr) ||
                    "screen.new.profile.mode.new.profile.for.fever.triage".equalsIgnoreCase(modeStr)) {
                new PROF_create_profile_screen().send();

                deleteRow.setOnClickListener(v -> {
                    deleteProfile(position);
                    GarbevoUtil.hideSoftKeyboard(mContext, mNameEditText);
                });
                deleteRow.setVisibility(getDeleteRowVisibility());
            }

            if ("screen.new.profile.mode.edit.profile".equalsIgnoreCase(modeStr)) {
                new PROF_edit_profile_screen().send();

                deleteRow.setVisibility(getDeleteRowVisibility());
                deleteRow.setOnClickListener(v -> callBackInterface.showDeleteWarning());
            }

            // Reads profile.iconName at click time, so a later setProfileImage on the same object
            // is reflected.
            mProfileIcon.setOnClickListener(v -> holder.onCreateProfileClicked(profile.iconName, position));

            // Add a new text change listener to detect when the name has been edited.
            textWatchers.add(new TextWatcher() {

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Skips the name update for a stale watcher whose position no longer exists
                    // after rows were deleted.
                    if (profiles.size() > position) {
                        // Any change to the text updates the name; watchers are removed before
                        // setText during binding, so only user edits reach here.
                        if (count > 0 || before > 0) {
                            // Stores the trimmed name, so " Ann " is saved as "Ann" while the
                            // field keeps the spaces.
                            String newName = s.toString().trim();
                            profile.setName(newName);
                        }
                    }

                    // When the change inserted nothing, as with a deletion, the current name
                    // becomes the floating hint.
                    if (count == 0) {
                        mNameEditLayout.setHint(profile.name);
                    }
                    // Shows the delete button once the field has non-blank text and hides it again
                    // when it is blank.
                    setDeleteRowVisibility();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                    // Remove the hint text when editing the field
                    if (s.length() != 0) {
                        mNameEditLayout.setHint("");
                    }
                }
            });

            // Attached only after setText above, so filling the field during binding does not
            // overwrite the profile's name.
            mNameEditText.addTextChangedListener(textWatchers.get(textWatchers.size() - 1));
            moveCursorToTheEnd(mNameEditText);

            // Scroll to the bottom when binding the last row
            if (position == getItemCount() - 1) {
                callBackInterface.scrollToBottom(position);
            }
        }

        /**
         * The flag is only ever set to true here; picking Female or Male afterwards leaves it set,
         * but unused, since setItem reads it only for UNKNOWN.
         */
        private void onGenderCheckedChanged(Gender gender, int position) {
            if (gender == Gender.UNKNOWN) {
                unknownGenderSelected.set(position, true);
            }
            profiles.get(position).setGender(gender);
        }

        private void setDeleteRowVisibility() {
            deleteRow.setVisibility(getDeleteRowVisibility());
        }

        private int getDeleteRowVisibility() {
            // INVISIBLE rather than GONE keeps the button's space in the layout. The button is
            // hidden when the trimmed name is empty, and in every row when currentProfileId is -2.
            return mNameEditText.getText().toString().trim().isEmpty() || currentProfileId == -2 ? View.INVISIBLE : View.VISIBLE;
        }

        void onCreateProfileClicked(String currentIcon, int position) {
            // Saved before opening the picker, so the result passed to setProfileImage lands on
            // this profile.
            lastPositionEdited = position;
            callBackInterface.showSelectProfileColorActivity(currentIcon);
        }

        void onShowDatePickerDialog(long currentTime, int position) {
            // Saved before opening the dialog, so onDateChanged later writes to this row's
            // profile.
            lastPositionEdited = position;
            callBackInterface.showDatePickerDialog(currentTime);
        }
    }
}
