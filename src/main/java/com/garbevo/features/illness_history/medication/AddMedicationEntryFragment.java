/*
 * Runs the screen for adding a medication entry: a name with autocomplete suggestions, a dose
 * value and unit, a taken-at time, notes and a reminder schedule. onCreate reads the profile id
 * from the arguments, injects the dependencies, then restores the entry and dose from saved state
 * or starts a fresh REMINDER entry. onCreateView and onViewCreated build the dropdowns and fill
 * them from that state, and onResume subscribes to text changes that keep medicationEntry and dose
 * in step with the fields and report validity to the host through OnEntryUpdated. save hands the
 * entry, dose and taken-at time to the view model off the main thread, and on success schedules
 * the reminder and tells the host.
 */
package com.garbevo.features.illness_history.medication;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.data.entries.MedicationDosageData;
import com.garbevo.data.entries.MedicationDosageEntry;
import com.garbevo.data.entries.MedicationEntry;
import com.garbevo.data.entries.MedicationEntryType;
import com.garbevo.features.illness_history.model.IllnessHistoryModule;
import com.garbevo.features.illness_history.model.IllnessHistoryViewModel;
import com.garbevo.features.illness_history.new_event.AddEditFragment;
import com.garbevo.features.illness_history.new_event.OnEntryUpdated;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.keventics.Kevent;
import com.garbevo.keventics.KeventType;
import com.garbevo.utils.KAnalytics;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.UIStyler;
import com.garbevo.widget.DropdownEditView;
import com.garbevo.widget.TimePickerDialogFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Besides the AddEditFragment contract (save, isDataValid), it receives picked times from
 * TimePickerDialogFragment in onTimeChanged and reminder settings from ReminderDialog in
 * onUpdateClicked.
 */
public class AddMedicationEntryFragment extends AddEditFragment implements
        TimePickerDialogFragment.OnTimeValueChangedListener, ReminderDialog.Listener {

    /**
     * Only the profile id travels in the arguments bundle; the entry and dose keys are used for
     * saved instance state.
     */
    private static final String ARG_PROFILE_ID = "profile_id";
    private static final String ARG_MEDICATION_ENTRY = "medication_entry";
    private static final String ARG_MEDICATION_DOSE = "medication_dose";


    @BindView(R.id.log_layout) View logLayout;
    @BindView(R.id.medication_entry_name) AutoCompleteTextView entryName;
    @BindView(R.id.medication_entry_find_dose) Button findDose;
    @BindView(R.id.add_to_timeline) Switch addToTimelineSwitch;
    @BindView(R.id.dose_input) EditText doseInput;
    @BindView(R.id.dose_units_input) View doseUnitsInputLayout;
    /**
     * Not bound by ButterKnife; onCreateView wraps remindAtLayout in it after binding.
     */
    DropdownEditView<String, MedicationEntryType> takenAt;
    @BindView(R.id.medication_entry_remind_at_layout) View remindAtLayout;
    @BindView(R.id.medication_entry_notes) EditText notes;
    @BindView(R.id.medication_entry_notes_char_count) TextView notesCharCount;
    @BindView(R.id.reminder_summary) TextView reminderSummary;
    @BindView(R.id.reminder_delete) ImageView reminderDelete;
    @BindView(R.id.reminder_layout) View reminderLayout;

    @Inject DataStore dataStore;
    @Inject MedicationDataStore medicationDataStore;
    @Inject MedicationRemindersScheduler remindersScheduler;
    @Inject Gson gson;
    @Inject IllnessHistoryViewModel viewModel;
    UserProfileV2 profile;

    DateFormat timeFormat;

    private long profileId;

    /**
     * Zero means no taken-at time. It is set to now when the view is created, replaced by the time
     * picker, and cleared when the timeline switch is turned off.
     */
    private long takenAtTs;

    private OnEntryUpdated onEntryUpdateListener;
    private MedicationDoseListener medicationDoseListener;

    /**
     * Serves as both keys and display values for the units popup; updateDoseUnitValues may grow it
     * by one element at the front.
     */
    private String[] medicationDosageUnits;
    /**
     * Caches suggestions on the fragment instance, so a recreated view reuses them instead of
     * loading them again.
     */
    private List<String> medicationNames;

    /**
     * The dose being edited. It is replaced wholesale on restore, by setDoseInfo, and by save when
     * the dose field parses.
     */
    MedicationDosageEntry dose = new MedicationDosageEntry();
    /**
     * Null means no dose information is known for the current name; it is cleared on every
     * keystroke in the name field.
     */
    private MedicationDosageData medicationDosageData;

    DropdownEditView<String, String> doseUnitsInput;

    private MedicationEntry medicationEntry;
    /**
     * Collects the subscriptions made through bind. unbind sets it to null in onPause, and the
     * next bind creates a new one.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * Runs two independent lookups. The first prefills dosage and unit from a recent past dose,
     * but only while the dose has neither. The second fetches dose information for the name to
     * decide whether Find Dose is shown.
     */
    private void searchMedicationDoseFor(String medicationName) {
        Timber.d("searchMedicationDoseFor %s (dose.medName is %s)", medicationName, dose.getMedicationName());
        // A dose the user has already partly entered is never overwritten by a past dose.
        if (dose.getDosage() == null && TextUtils.isEmpty(dose.getUnit())) {
            // Find the most recent dose taken within the last 7 days
            Observable.fromCallable(() -> medicationDataStore.getMostRecentDoseSince(profileId, medicationName,
                    System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pastDose -> {
                        Timber.d("Past dose for %s is %s of %s", medicationName, pastDose.getDosage(), pastDose.getUnit());
                        // Checked again because the user may have typed a dosage while the lookup
                        // ran on the io thread.
                        if (dose.getDosage() == null) {
                            dose.setDosage(pastDose.getDosage());
                            Timber.d("dose.setUnit to %s from pastDose", pastDose.getUnit());
                            dose.setUnit(pastDose.getUnit());
                            updateDoseUi(dose);
                        }
                    }, throwable -> Timber.e("Can't find past dose for %s", medicationName));
        }
        // A blank name hides Find Dose at once and makes no request.
        if (StringUtils.isNotBlank(medicationName)) {
            // Look up dose information for the medication; the Find Dose button is shown when it exists
            viewModel.findDosageForMedication(medicationName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(medicationDosageData -> {
                                Timber.d("Dose data for %s is %s", medicationName, medicationDosageData);
                                this.medicationDosageData = medicationDosageData;
                                setFindDoseButtonVisible(medicationDosageData != null);
                            },
                            throwable -> Timber.d(throwable, "Can't get dose data")
                    );
        } else {
            setFindDoseButtonVisible(false);
        }
        // Recorded synchronously, before either asynchronous result arrives.
        dose.setMedicationName(medicationName);
    }

    /**
     * Parses the dose field into the working dose. For example "2.5" gives 2.5f, while "" or "abc"
     * gives null and clears any earlier dosage.
     */
    private void updateDoseWithInput() {
        Timber.d("updateDoseWithInput");
        Float dosage = null;
        try {
            dosage = Float.valueOf(doseInput.getText().toString());
        } catch (NumberFormatException ignored) {

        }
        dose.setDosage(dosage);
    }

    /**
     * Reads the unit back from the dropdown's current choice.
     */
    private void updateDoseUnitWithInput() {
        Timber.d("updateDoseUnitWithInput");
        String choice = doseUnitsInput.getChoice();
        dose.setUnit(choice);
    }

    /**
     * Carries only the profile id, so a fresh instance always starts a new REMINDER entry in
     * onCreate.
     */
    public static AddMedicationEntryFragment newInstance(long profileId) {
        Bundle args = new Bundle();
        args.putLong(ARG_PROFILE_ID, profileId);
        AddMedicationEntryFragment f = new AddMedicationEntryFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity provides the listeners; if it doesn't implement an interface, that
        // listener stays null and its callbacks are skipped.
        if (context instanceof OnEntryUpdated) {
            onEntryUpdateListener = (OnEntryUpdated) context;
        }
        if (context instanceof MedicationDoseListener) {
            medicationDoseListener = (MedicationDoseListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onEntryUpdateListener = null;
        medicationDoseListener = null;

        if (subscription != null && subscription.hasSubscriptions()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Replaces the working dose and refreshes the fields; updateDoseUi returns early if the view
     * doesn't exist yet.
     */
    public void setDoseInfo(MedicationDosageEntry dosageEntry) {
        dose = dosageEntry;
        updateDoseUi(dosageEntry);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();


        medicationDosageUnits = getResources().getStringArray(R.array.medication_dosage_dose_values);
        // The same format is used for the taken-at field and the reminder summary.
        timeFormat = new SimpleDateFormat(getString(R.string.med_reminders_time_format), Locale.getDefault());

        profileId = args.getLong(ARG_PROFILE_ID);

        // Injection has to come before the dataStore and gson uses below.
        GarbevoApplication.getInstance().graph()
                .plus(new IllnessHistoryModule(profileId, 10))
                .inject(this);


        profile = dataStore.getProfileById(profileId);

        // A restored entry brings back its taken-at time only when it is a LOG entry.
        if (savedInstanceState != null && savedInstanceState.containsKey(ARG_MEDICATION_ENTRY)) {
            medicationEntry = savedInstanceState.getParcelable(ARG_MEDICATION_ENTRY);
            if (medicationEntry != null && medicationEntry.getEntryType() == MedicationEntryType.LOG) {
                takenAtTs = medicationEntry.getStartTimestamp();
            }
        } else {
            // newEntry also sets a repeat count of 1.
            medicationEntry = newEntry(MedicationEntryType.REMINDER);
        }
        // The dose is restored from the JSON string written in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.containsKey(ARG_MEDICATION_DOSE)) {
            dose = gson.fromJson(savedInstanceState.getString(ARG_MEDICATION_DOSE), MedicationDosageEntry.class);
        } else {
            // An id other than -1 is treated as an existing entry, so its stored dosage is loaded.
            if (medicationEntry != null && medicationEntry.getId() != -1) {
                // We're editing an existing medication entry
                dose = medicationDataStore.getDosage(medicationEntry.getId());
                // With no stored dosage, an empty dose is still linked to the entry id.
                if (dose == null) {
                    dose = new MedicationDosageEntry();
                    dose.setMedicationEntryId(medicationEntry.getId());
                }
            } else {
                dose = new MedicationDosageEntry();
            }
        }
    }

    /**
     * Copies the dose into the fields. It is a no-op before onCreateView has built the views,
     * which can happen when it is reached from setDoseInfo.
     */
    private void updateDoseUi(MedicationDosageEntry dose) {
        if (doseInput == null || doseUnitsInput == null || dose == null) {
            return;
        }

        Timber.d("updateDoseUi %s of %s", dose.getDosage(), dose.getUnit());
        if (dose.getDosage() != null) {
            // Whole numbers are shown without a decimal part
            float floatDose = dose.getDosage();
            long intDose = (long) floatDose;
            String doseText;
            if (floatDose == intDose) {
                doseText = String.format(Locale.US, "%d", intDose);
            } else {
                doseText = String.format(Locale.US, "%s", floatDose);
            }

            doseInput.setText(floatDose > 0 ? doseText : "");
        } else {
            doseInput.setText("");
        }
        // An empty unit clears the dropdown choice.
        if (!TextUtils.isEmpty(dose.getUnit())) {
            doseUnitsInput.setChoice(dose.getUnit());
        } else {
            doseUnitsInput.setChoice("");
        }
        // Makes the current unit selectable in the popup even if the built-in list lacks it.
        updateDoseUnitValues();
    }
    /**
     * This is so that if the unit saved with the medication entry isn't in the values that the application
     * uses, the unit will still show up.
     */
    private void updateDoseUnitValues() {
        if (dose == null || StringUtils.isBlank(dose.getUnit())) {
            return;
        }

        // The match ignores case, so "MG" counts as present when "mg" is listed.
        int index = find(medicationDosageUnits, dose.getUnit());

        // The unit is prepended: for example [mg, ml] with unit "drops" becomes [drops, mg, ml].
        // Later calls with the same unit find it and add nothing.
        if (index == -1) {
            String[] updatedUnits = new String[medicationDosageUnits.length + 1];
            updatedUnits[0] = dose.getUnit();
            System.arraycopy(medicationDosageUnits, 0, updatedUnits, 1, medicationDosageUnits.length);
            medicationDosageUnits = updatedUnits;
        }
    }

    /**
     * A linear scan that ignores case. equalsIgnoreCase tolerates null on either side, and -1
     * means not found.
     */
    private int find(String[] array, String value) {
        for (int i = 0; i < array.length; i ++) {
            if (StringUtils.equalsIgnoreCase(array[i], value)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The entry goes in as a Parcelable, and the dose as Gson JSON, matching how onCreate
        // reads them back.
        outState.putParcelable(ARG_MEDICATION_ENTRY, medicationEntry);

        if (dose != null) {
            outState.putString(ARG_MEDICATION_DOSE, gson.toJson(dose));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_add_medication_reminder, container, false);

        // Binding must come before the DropdownEditView wrappers, which need the bound layouts.
        ButterKnife.bind(this, view);
        UIStyler.applyCustomFont(view);

        doseUnitsInput = new DropdownEditView<>(doseUnitsInputLayout);
        doseUnitsInput.setHint(R.string.medication_dosage_dose_hint);
        doseUnitsInput.setOnClickListener(this::onDosageUnitsClick);

        takenAt = new DropdownEditView<>(remindAtLayout);

        takenAt.setOnClickListener((v) -> onRemindAtClicked());
        takenAt.setChoice(timeFormat.format(System.currentTimeMillis()));
        takenAt.setLayoutHint(getString(R.string.med_reminders_taken_label));
        // The taken-at time defaults to now, so a new entry passes the timestamp check in save
        // without using the picker.
        takenAtTs = System.currentTimeMillis();
        takenAt.setChoice(timeFormat.format(takenAtTs));


        // The screen event has no entry yet, so only the dose and profile attributes are sent.
        Kevent.builder().setName("MEDS_add_med_screen")
                .setType(KeventType.Screen)
                .setParams(analyticsEventInfo(null, dose, profile))
                .build()
                .send();

        // Find Dose stays hidden until a dose lookup finds data.
        setFindDoseButtonVisible(false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume()");
        // Refreshes the fields on every resume, because the dose may have been replaced by
        // setDoseInfo while the fragment was paused.
        updateDoseUi(dose);

        // doOnNext runs on each keystroke: it updates the entry name and hides Find Dose at once.
        // The lookup and host notification wait until typing pauses for 300 ms. debounce delivers
        // on another scheduler, so observeOn brings the result back to the main thread before
        // views are touched.
        bind(RxTextView.textChangeEvents(entryName)
                .doOnNext(event -> {
                    medicationEntry.setName(event.text().toString());
                    medicationDosageData = null;
                    setFindDoseButtonVisible(false);
                })
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((textChangeEvent) -> {
                    // Text changed
                    searchMedicationDoseFor(textChangeEvent.text().toString());
                    onEntryUpdated();
                }));


        bind(RxTextView.textChangeEvents(notes)
                .debounce(300, TimeUnit.MILLISECONDS)

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe((event) -> {
                    // Shows the current length against the configured maximum.
                    notesCharCount.setText(getString(R.string.medication_entry_notes_char_count, event.text().length(),
                            getResources().getInteger(R.integer.medication_entry_notes_char_count_max)));
                       medicationEntry.setNotes(event.text().toString());
                       // The counter only becomes visible once the notes reach 100 characters.
                       if (event.text().length() >= 100) {
                           notesCharCount.setVisibility(View.VISIBLE);
                       }
                       onEntryUpdated();
                }));


        // The dosage is parsed on every change so that save and the dose state see it at once;
        // only the host notification is debounced.
        bind(RxTextView.textChangeEvents(doseInput)
                .doOnNext(textChangeEvent -> updateDoseWithInput())
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((textChangeEvent) -> {
                    // Text changed
                    onEntryUpdated();
                }));

    }
    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause()");
        // Drops all text subscriptions; onResume creates them again.
        unbind();
    }

    /**
     * Builds analytics parameters. Entry fields are added only with an entry, and frequency and
     * repeat count only for reminders. For example, an 8-hour REMINDER adds "8 hours". Dose values
     * need a non-null dosage, and String.valueOf turns a null unit into "null". The user
     * attributes are added last, so they override keys with the same name.
     */
    public static Map<String, Object> analyticsEventInfo(@Nullable MedicationEntry entry,
                                                         @Nullable MedicationDosageEntry dose,
                                                         UserProfileV2 profile) {
        Map<String, Object> params = new HashMap<>();
        if (entry != null) {
            params.put("med_name", entry.getName());
            params.put("notes", entry.getNotes());
            params.put("type", entry.getEntryType() == MedicationEntryType.LOG ? "log" : "reminder");

            if (entry.getEntryType() == MedicationEntryType.REMINDER) {
                String frequency = getFrequencyString(entry.getRepeatInterval());
                if (frequency != null) {
                    params.put("frequency", frequency);
                }
                params.put("number_repeats", entry.getMaxRepeatCount());
            }
        }
        if (dose != null && dose.getDosage() != null) {
            params.put("dose_value", String.valueOf(dose.getDosage()));
            params.put("dose_units", String.valueOf(dose.getUnit()));
        }
        params.putAll(KAnalytics.getUserEventAttributes(profile));
        return params;
    }

    @Nullable
    private static String getFrequencyString(long repeatInterval) {
        // Integer division drops any part hour: 28,800,000 ms gives 8, 5,400,000 ms gives 1, and
        // anything under an hour gives 0, which returns null.
        long hours = repeatInterval / TimeUnit.HOURS.toMillis(1);
        return hours == 0 ? null : String.format(Locale.US, "%d hours", hours);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills the new view from the dose and entry prepared in onCreate.
        updateDoseUi(dose);
        bindUiToEntry(medicationEntry);

        // Suggestions are loaded only once per fragment instance.
        if (medicationNames == null) {
            bind(viewModel.getMedicationSuggestions()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((suggestions) -> {
                        setMedicationNames(suggestions);
                    }, e -> {
                        // If loading fails, the suggestion list built into the app's resources is
                        // used.
                        Timber.e(e, "Can't get suggestions. Using built in set");
                        setMedicationNames(Arrays.asList(getResources().getStringArray(R.array.medication_entry_suggestions)));
                    }));
        } else {
            setMedicationNames(medicationNames);
        }
    }

    private void setMedicationNames(List<String> medicationNames) {
        this.medicationNames = medicationNames;
        entryName.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, medicationNames));
    }

    /**
     * Copies the entry into the views and wires the timeline switch. It runs before onResume
     * subscribes to text changes.
     */
    private void bindUiToEntry(MedicationEntry medicationEntry) {
        entryName.setText(medicationEntry.getName());

        // A zero or negative start time keeps the taken-at default set in onCreateView.
        if (medicationEntry.getStartTimestamp() > 0) {
            takenAt.setChoice(timeFormat.format(new Date(this.medicationEntry.getStartTimestamp())));
        }
        notes.setText(medicationEntry.getNotes());

        // Turning the switch on restores now if the time was cleared. Turning it off zeroes
        // takenAtTs, which save then treats as no taken-at time.
        addToTimelineSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (takenAtTs == 0L) {
                    takenAtTs = System.currentTimeMillis();
                    takenAt.setChoice(timeFormat.format(takenAtTs));
                }
                takenAt.setVisibility(View.VISIBLE);
            } else {
                takenAtTs = 0L;
                takenAt.setVisibility(View.GONE);
            }
        });

        // Starts a dose lookup for a name that is already filled in.
        updateFindDoseVisibility();
        updateReminderDetails(medicationEntry.getRepeatInterval(),
                medicationEntry.getMaxRepeatCount(),
                medicationEntry.getStartTimestamp() );
    }

    /**
     * Only starts a lookup for a non-blank name; otherwise the button keeps its current state.
     */
    private void updateFindDoseVisibility() {
        if (!StringUtils.isBlank(medicationEntry.getName())) {
            searchMedicationDoseFor(medicationEntry.getName());
        }
    }

    private void setFindDoseButtonVisible(boolean visible) {
        // Clickability follows visibility, so a hidden button takes no clicks.
        findDose.setClickable(visible);
        findDose.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a blank entry for the current profile with one repeat and the given type.
     */
    private MedicationEntry newEntry(MedicationEntryType type) {
        MedicationEntry entry = new MedicationEntry();
        entry.setProfileId(profileId);
        entry.setMaxRepeatCount(1);
        entry.setType(type.name());
        return entry;
    }

    public void onRemindAtClicked() {
        takenAt.requestEditFocus();
        // The picker opens at the chosen time, or at now when it was cleared; the result comes
        // back through onTimeChanged.
        showTimePicker(takenAtTs == 0L ? System.currentTimeMillis() : takenAtTs);
    }

    public void onDosageUnitsClick(View v) {
        // Keys and display values are the same array, and the callback reads the choice back from
        // the dropdown rather than using the key.
        doseUnitsInput.showPopup(medicationDosageUnits, medicationDosageUnits,
                (position, key, displayValue) -> {

                    updateDoseUnitWithInput();

                    if (onEntryUpdateListener != null) {
                        onEntryUpdateListener.onEntryUpdated(isDataValid());
                    }
                });

    }

    private void showTimePicker(long startTime) {
        TimePickerDialogFragment.newInstance(startTime)
                .show(getChildFragmentManager(), "time_picker_dialog");
    }

    private void onEntryUpdated() {
        if (onEntryUpdateListener != null) {
            onEntryUpdateListener.onEntryUpdated(isDataValid());
        }
    }

    /**
     * Sends the save analytics, schedules reminders from this fragment's medicationEntry rather
     * than the returned entry, and then passes the new id to the host.
     */
    private void onEntrySaved(long entryId) {
        Kevent.builder().setName("MEDS_save_med_pressed")
                .setType(KeventType.Navigation)
                .setParams(analyticsEventInfo(medicationEntry, dose, profile))
                .build()
                .send();

        remindersScheduler.addReminder(medicationEntry);
        if (onEntryUpdateListener != null) {
            onEntryUpdateListener.onEntrySaved(entryId);
        }
    }

    @Override
    public void save(long profileId, long timestamp) {
        // && binds tighter than ||, so saving is refused if the entry is invalid, or if both
        // takenAtTs and the entry's start time are non-positive. With the switch off (takenAtTs 0)
        // but a reminder start set, the save goes ahead.
        if (!isDataValid() || takenAtTs <= 0 && medicationEntry.getStartTimestamp() <= 0) {
            if (getView() != null) {
                Snackbar.make(getView(), R.string.med_reminders_error_message, 2000).show();
            }
            return;
        }
        // The dose is rebuilt from the field text with only its dosage and unit. If the text
        // doesn't parse, the existing dose is kept.
        try {
            Float value = Float.valueOf(doseInput.getText().toString());
            dose = new MedicationDosageEntry();
            dose.setDosage(value);
            dose.setUnit(doseUnitsInput.getChoice());
        } catch (NumberFormatException ignored) {}

        // The entry is created on the io thread, and onEntrySaved runs on the main thread.
        viewModel.createMedicationEntry(medicationEntry, dose, takenAtTs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entry -> onEntrySaved(entry.getId()),
                        throwable -> Timber.d(throwable, "entry save failed"));
    }

    @Override
    public boolean isDataValid() {
        return viewModel.isValidEntry(medicationEntry);
    }

    @Override
    public void onTimeChanged(Date newTime) {
        // Stores the picked time as epoch milliseconds and shows it in the taken-at field.
        takenAtTs = newTime.getTime();
        takenAt.setChoice(timeFormat.format(newTime));
        if (onEntryUpdateListener != null) {
            onEntryUpdateListener.onEntryUpdated(isDataValid());
        }
    }

    /**
     * When the Find Dose button is clicked, send an analytics event and pass the dosage data to the listener
     */
    @OnClick(R.id.medication_entry_find_dose)
    public void onFindDoseClicked() {
        // The event is sent on each click, even when no dose data is available to pass on.
        Kevent.builder().setName("MEDS_find_dose_button_presented")
                .setType(KeventType.Navigation)
                .setParams(getMedicationAnalytics())
                .build()
                .send();
        // Both the listener and the looked-up data are needed; the data goes to the host as Gson
        // JSON.
        if (medicationDoseListener != null && medicationDosageData != null) {
            medicationDoseListener.onFindDose(profileId, gson.toJson(medicationDosageData));
        }
        GarbevoUtil.hideSoftKeyboard(getContext(), getView());
    }



    @OnClick(R.id.reminder_layout)
    public void onEditReminderClicked() {

        // The dialog opens with the entry's current schedule, and its result comes back through
        // onUpdateClicked.
        ReminderDialog rd = ReminderDialog.newInstance(medicationEntry.getRepeatInterval(),
                medicationEntry.getMaxRepeatCount(),
                medicationEntry.getStartTimestamp());
        rd.setListener(this);
        rd.show(getChildFragmentManager(), rd.getTag());
    }

    @OnClick(R.id.reminder_delete)
    public void onDeleteReminderClicked() {
        // Resets the schedule to the defaults newEntry sets: one repeat and zero start and
        // interval. The host isn't notified.
        reminderSummary.setText(getString(R.string.med_reminders_summary));
        medicationEntry.setMaxRepeatCount(1);
        medicationEntry.setStartTimestamp(0L);
        medicationEntry.setRepeatInterval(0L);
        reminderDelete.setVisibility(View.INVISIBLE);

    }

    /**
     * Adds the medication name to the profile's user attributes.
     */
    private Map<String, Object> getMedicationAnalytics() {
        Map<String, Object> map = KAnalytics.getUserEventAttributes(profile);
        map.put("med_name", medicationEntry.getName());
        return map;
    }

    /**
     * A new composite is needed after unbind, because an unsubscribed CompositeSubscription
     * immediately unsubscribes anything added to it.
     */
    private void bind(Subscription subscription) {
        if (this.subscription == null) {
            this.subscription = new CompositeSubscription();
        }
        this.subscription.add(subscription);
    }
    private void unbind() {
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        this.subscription = null;
    }

    @Override
    public void onUpdateClicked(long repeatInterval, int numTimes, long startTime) {
        // The start time is passed together with the current time and the interval.
        medicationEntry.setMaxRepeatCount(numTimes);
        medicationEntry.setStartTimestamp(startTime, System.currentTimeMillis(), repeatInterval);
        updateReminderDetails(repeatInterval, numTimes, startTime);
        if (onEntryUpdateListener != null) {
            onEntryUpdateListener.onEntryUpdated(isDataValid());
        }
    }

    private void updateReminderDetails(long repeatInterval, int numTimes, long startTime) {
        // The summary is only rewritten for REMINDER entries with a non-zero start time.
        if (startTime == 0L || medicationEntry.getEntryType() != MedicationEntryType.REMINDER) {
            return;
        }
        // For example, an interval of 43,200,000 ms gives 12 hours.
        int hours = (int) (repeatInterval / TimeUnit.HOURS.toMillis(1));

        String numTimesStr = getResources().getQuantityString(R.plurals.med_reminders_alarm_count, numTimes, numTimes);
        String startTimeStr = timeFormat.format(startTime);

        // With no whole-hour interval, only the start time is shown.
        if (hours == 0) {
            reminderSummary.setText(startTimeStr);
        } else {
            String details = getResources().getString(R.string.med_reminders_details,
                    numTimesStr, startTimeStr, hours);
            reminderSummary.setText(details);
        }
    }

    /**
     * Implemented by the host activity to open the dose information for a profile, received as
     * Gson JSON.
     */
    public interface MedicationDoseListener {
        void onFindDose(long profileId, String dosageDataJson);
    }
}
