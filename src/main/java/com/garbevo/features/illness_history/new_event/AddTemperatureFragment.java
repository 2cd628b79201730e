/*
 * Collects a manually typed temperature, re-checks it on every change and stores it as a reading
 * entry kept in Celsius. onAttach loads the account settings, which onCreateView and every later
 * check read. Typed values then arrive in onValueUpdated, or onEmpty when the field is cleared,
 * and these decide which hint views fade in or out and report validity to the host through
 * OnEntryUpdated. temperatureValue holds the number in the unit currently shown, and isMetricUnits
 * says which unit that is. Both the change-units hint and the reading-type dialog lead back into
 * onValueUpdated, and save creates or updates the entry and then sends analytics.
 */
package com.garbevo.features.illness_history.new_event;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.TempRange;
import com.garbevo.analytics.sdk.generated.UserAttributes;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.AccountSettings;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.fever_guidance.Fever;
import com.garbevo.features.fever_guidance.FeverResolver;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.keventics.Kevent;
import com.garbevo.keventics.KeventType;
import com.garbevo.server_api.reading_v2.ReadingType;
import com.garbevo.utils.KAnalytics;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.UIStyler;
import com.garbevo.utils.analytics.AnalyticExtensionsKt;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class AddTemperatureFragment extends AddEditFragment implements TemperatureTextWatcher.Listener, SelectReadingTypeDialog.Listener {

    @BindView(R.id.temperature)                EditText temperature;
    @BindView(R.id.message_add_manually)       TextView addManuallyMessage;
    @BindView(R.id.fever_message)              TextView feverMessage;
    @BindView(R.id.out_of_range)               View     outOfRange;
    @BindView(R.id.change_units)               TextView changeUnitsView;

    @BindView(R.id.reading_type)               View     readingTypeView;
    @BindView(R.id.reading_type_text)          TextView readingTypeText;

    @Inject AppRater appRater;
    @Inject DataStore dataStore;

    /**
     * Shared account settings, loaded in onAttach and null until then, so onCreateView and the
     * range checks rely on attach having run first.
     */
    private AccountSettings settings;
    private OnEntryUpdated onEntryUpdateListener;
    /**
     * Current reading in the unit shown (see isMetricUnits); 0 means nothing entered, which
     * onEmpty sets and setupInitialUiState tests.
     */
    private float temperatureValue;
    /**
     * True when the entry is read as Celsius; it starts as the inverse of the account's US-units
     * flag and is toggled by onChangeUnitsClicked without touching temperatureValue.
     */
    private boolean isMetricUnits;
    /**
     * Codes returned by makeSuggestion, telling which unit's plausible range the typed number
     * falls in.
     */
    private final int SUGGESTION_NONE = 0;
    private final int SUGGESTION_CELSIUS = 1;
    private final int SUGGESTION_FAHRENHEITS = 2;

    private FeverResolver feverResolver = FeverResolver.getInstance();
    /**
     * Site of measurement passed to every fever resolution; oral until the dialog picks another.
     */
    private ReadingType readingType = ReadingType.ORAL;

    /**
     * Creates the fragment with an empty argument bundle; nothing is read from it here.
     */
    public static AddTemperatureFragment newInstance() {
        Bundle args = new Bundle();
        AddTemperatureFragment fragment = new AddTemperatureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills appRater and dataStore from the application's object graph; this must happen
        // before save uses them.
        GarbevoApplication.get(getContext()).graph().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_edit_temperature, container, false);
        UIStyler.applyCustomFont((ViewGroup) view);
        ButterKnife.bind(this, view);

        // A positive starting value is taken as Celsius and converted to Fahrenheit for accounts
        // using US units, so it matches the unit the user sees.
        if(temperatureValue > 0 && settings.isUsMetric()) {
            temperatureValue = GarbevoUtil.CelsiusToFahrenheit(temperatureValue);
        }

        setupInitialUiState(temperatureValue);

        final AddTemperatureFragment fragment = this;
        // Tapping the field moves the cursor to the end of the text, so editing continues after
        // the digits already typed.
        temperature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.temperature.setSelection(fragment.temperature.getText().length());
            }
        });
        // The watcher calls back into this fragment as its Listener; it is attached to the field
        // first and then given the starting value.
        TemperatureTextWatcher textWatcher = new TemperatureTextWatcher(temperature, this);
        temperature.addTextChangedListener(textWatcher);
        textWatcher.setTemperature(temperatureValue);

        // The label comes from the readingType field, which lives on the fragment and so outlasts
        // a recreated view.
        updateReadingTypeText(readingType);

        // On API 28 and above the window is asked to show the keyboard; older versions force it
        // open through the helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            GarbevoUtil.showForceSoftKeyboard(getContext());
        }
        return view;
    }

    private void setupInitialUiState(float temperatureValue) {
        // Every hint view starts fully transparent; only the manual-entry hint is made opaque, and
        // only when no value is present.
        changeUnitsView.setAlpha(0.0f);
        outOfRange.setAlpha(0.0f);
        readingTypeView.setAlpha(0.0f);
        feverMessage.setAlpha(0.0f);
        addManuallyMessage.setAlpha(0.0f);

        if(temperatureValue == 0) {
            addManuallyMessage.setAlpha(1.0f);
        }
    }

    /**
     * Sets the label for the chosen reading type; a type outside these four leaves the previous
     * text.
     */
    private void updateReadingTypeText(ReadingType readingType) {
        switch (readingType){
            case EAR:
                readingTypeText.setText(R.string.reading_ear);
                break;
            case ORAL:
                readingTypeText.setText(R.string.reading_oral);
                break;
            case UNDERARM:
                readingTypeText.setText(R.string.reading_underarm);
                break;
            case RECTAL:
                readingTypeText.setText(R.string.reading_rectal);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        // The host activity gets entry callbacks only if it implements OnEntryUpdated; otherwise
        // the listener stays null and every notification is skipped.
        if (context instanceof OnEntryUpdated)
            this.onEntryUpdateListener = (OnEntryUpdated) context;

        // Settings are loaded here, before the view exists, because onCreateView and the range
        // checks read them, and the unit flag is derived from them.
        settings = AccountSettings.getSharedInstance();
        settings.loadSettings(context);
        isMetricUnits = !settings.isUsMetric();

        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // Dropped so no callbacks reach an activity this fragment has left.
        this.onEntryUpdateListener = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard opened in onCreateView when the screen goes to the background.
        GarbevoUtil.hideSoftKeyboard(getActivity(), temperature);
    }

    @Override
    public void save(long entryId, long profileId) {
        // The database stores the temperature in Celsius
        float temperatureValue;
        // With Celsius shown the typed number is stored as is; with Fahrenheit shown it goes
        // through FahrenheitToCelsius first.
        if (isMetricUnits) {
            temperatureValue = this.temperatureValue;
        } else {
            temperatureValue = GarbevoUtil.FahrenheitToCelsius(this.temperatureValue);
        }

        // The fever is resolved from the shown value through the settings' Celsius conversion; if
        // it is null, no temperature range goes to analytics.
        Fever fever = feverResolver.resolve(settings.getCelsiusTemperature(this.temperatureValue),
                readingType, ReadingEntrySource.MANUAL);
        TempRange analyticTempRange = null;
        if(fever != null) {
            analyticTempRange = AnalyticExtensionsKt.toAnalyticsTempRange(fever);
        }
        // -1 means there is no existing entry, so a new one is created
        if (entryId == -1L) {
            ReadingEntry entry = ReadingEntry.builder()
                                             .setProfileId(profileId)
                                             .setTemperature(temperatureValue)
                                             .withReadingType(readingType)
                                             .setSource(ReadingEntrySource.MANUAL)
                                             .setTimestamp(System.currentTimeMillis())
                                             .setLocation(getContext())
                                             .build();

            // The new entry gets the SEND sync state using the id just returned, while an existing
            // entry is updated in place and marked UPDATE.
            entryId = dataStore.createReadingEntry(entry);
            dataStore.updateReadingEntrySyncState(entryId, SyncState.SEND);

            if (analyticTempRange != null) {
                new UserAttributes().lastManualTempEntry(analyticTempRange)
                        .lastManualTempEntryDate(new Date())
                        .send();
            }

            // The rating helper is told of each newly created entry along with the resolved fever.
            appRater.onFeverAdded(fever);
        } else {
            dataStore.updateTemperature(entryId, temperatureValue, readingType);
            dataStore.updateReadingEntrySyncState(entryId, SyncState.UPDATE);
        }

        // The host learns the final id, which for a new entry is the one just created.
        if (onEntryUpdateListener != null)
            onEntryUpdateListener.onEntrySaved(entryId);

        // Event parameters: the reading type in lower case, the temperature range when a fever was
        // resolved, then the profile's user attributes, which overwrite any key of the same name.
        Map<String, Object> params = new HashMap<>(6);
        params.put("temp_mode", readingType.name().toLowerCase());
        if(analyticTempRange != null) {
            params.put("temp_range", analyticTempRange.name());
        }

        params.putAll(KAnalytics.getUserEventAttributes(dataStore.getProfileById(profileId)));
        Kevent.builder()
                .setName("HIST_save_manual_temp_pressed")
                .setType(KeventType.UserContent)
                .setParams(params)
                .build()
                .send();

    }

    @Override
    public boolean isDataValid() {
        // Valid means the fever resolved for the current value and reading type is not out of
        // range.
        return !isOutOfRange(temperatureValue);
    }

    @OnClick(R.id.change_units)
    void onChangeUnitsClicked() {
        // Units setting: 1 switches to Fahrenheit, 2 switches to Celsius
        if (isMetricUnits) {
            settings.setUnits(1);
        } else {
            settings.setUnits(2);
        }

        // Saves the new unit, flips the flag and re-evaluates the same number under it without
        // converting: if 98.6 was typed while Celsius was shown, after the switch 98.6 is checked
        // as Fahrenheit.
        settings.saveSettings(getActivity());
        isMetricUnits = !isMetricUnits;
        onValueUpdated(temperatureValue);
    }

    @OnClick(R.id.reading_type)
    void onReadingTypeClicked() {
        // Shown as a child fragment so the dialog can reach this fragment as its parent listener.
        DialogFragment dialog = new SelectReadingTypeDialog();
        dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
    }


    @Override
    public void onValueUpdated(float temperature) {
        boolean visible;
        Timber.d("onValueUpdated: %.1f (%s)", temperature, isMetricUnits ? "C" : "F");

        temperatureValue = temperature;

        // Out of range shows the warning and hides the fever and manual hints; the reading-type
        // chip is shown only when the value is in range and no unit switch is suggested.
        visible = checkIfOutOfRange(temperature);

        boolean hasSuggestion = checkIfHaveSuggestion(temperature);
        makeVisible(readingTypeView, !visible && !hasSuggestion);
        // displaying fever message if not out of fever range
        Fever fever = feverResolver.resolve(settings.getCelsiusTemperature(temperature),
                readingType, ReadingEntrySource.MANUAL);
        // A resolved fever is shown only when it is not itself out of range; when fever is null
        // the fever message keeps its previous state.
        if(fever != null && !Fever.isOutOfRange(fever)) {
            makeVisible(addManuallyMessage, false);
            feverMessage.setText(fever.getDescriptionStringId());
            makeVisible(feverMessage, true);
        }

        // After every change the host is told whether the value can be saved.
        if (onEntryUpdateListener != null)
            onEntryUpdateListener.onEntryUpdated(isDataValid());
    }

    private boolean checkIfOutOfRange(float temperature) {
        boolean visible;
        visible = isOutOfRange(temperature);
        if (visible) {
            makeVisible(outOfRange, true);
            makeVisible(addManuallyMessage, false);
            makeVisible(feverMessage, false);
        } else {
            makeVisible(outOfRange, false);
        }
        return visible;
    }

    private boolean checkIfHaveSuggestion(float temperature) {
        int suggestion = makeSuggestion(temperature);
        // A hint appears only when the number fits the other unit's range (Fahrenheit-like numbers
        // while Celsius is shown, or the reverse), and it takes the place of the reading-type
        // chip.
        if(suggestion == SUGGESTION_FAHRENHEITS && isMetricUnits) {
            changeUnitsView.setText(getString(R.string.change_units_to_f));
            makeVisible(changeUnitsView, true);
            makeVisible(readingTypeView, false);
            return true;
        }
        if(suggestion == SUGGESTION_CELSIUS && !isMetricUnits) {
            changeUnitsView.setText(getString(R.string.change_units_to_c));
            makeVisible(changeUnitsView, true);
            makeVisible(readingTypeView, false);
            return true;
        }

        // No suggestion, or the number already suits the shown unit, so the hint is hidden.
        makeVisible(changeUnitsView, false);
        return false;
    }

    private void makeVisible(View view, boolean visible) {
        // Hidden views are also disabled and unclickable, so transparent views don't take taps.
        view.setEnabled(visible);
        view.setClickable(visible);
        view.animate().alpha(visible ? 1.0f : 0.0f);
        // The slide distance is the view's measured height. Hiding always restarts a slide to the
        // right, while showing slides in from the left only when the view is not already opaque,
        // so repeated show calls don't make it jump.
        float width = view.getMeasuredHeight();
        if(!visible) {
            view.setTranslationX(0);
            view.animate().translationX(width);
        //make visible but only if the view is invisible.
        // .99f is just because floating point numbers can be strange. It may never be exactly 1.
        } else if (view.getAlpha() < .99f) {
            view.setTranslationX(-width);
            view.animate().translationX(0);
        }
    }

    private boolean isOutOfRange(float temperature) {
        // The typed value is converted to Celsius through the settings before it is resolved with
        // the current reading type.
        float celsius = settings.getCelsiusTemperature(temperature);
        return Fever.isOutOfRange(feverResolver.resolve(celsius, readingType, ReadingEntrySource.MANUAL));
    }

    @Override
    public void onEmpty() {
        // Clearing the field resets the value to 0, hides every hint except the manual-entry
        // prompt and reports the entry as invalid.
        temperatureValue = 0;
        makeVisible(changeUnitsView, false);
        makeVisible(readingTypeView, false);
        makeVisible(outOfRange, false);
        makeVisible(feverMessage, false);
        makeVisible(addManuallyMessage, true);

        if (onEntryUpdateListener != null)
            onEntryUpdateListener.onEntryUpdated(false);
    }

    //returns code id of suggest action
    private int makeSuggestion(float temperature) {
        // Celsius is tested first, so a number inside both ranges suggests Celsius.
        if(feverResolver.isTemperatureInCelsiusRange(temperature)) {
            return SUGGESTION_CELSIUS;
        }
        if(feverResolver.isTemperatureInFahrenheitRange(temperature)) {
            return SUGGESTION_FAHRENHEITS;
        }
        return SUGGESTION_NONE;
    }

    @Override
    public void onReadingTypeSelected(ReadingType readingType) {
        // The reading type changes the fever result, so the current value is re-evaluated after
        // the label updates.
        this.readingType = readingType;
        updateReadingTypeText(readingType);
        onValueUpdated(temperatureValue);
    }
}
