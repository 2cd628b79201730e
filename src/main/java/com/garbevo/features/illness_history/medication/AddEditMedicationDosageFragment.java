/*
 * Shows dosing guidance for one medication and one user profile, and builds a
 * MedicationDosageEntry from the user's age and weight choices. onCreate parses the medication's
 * dosing JSON into MedicationDosageData and restores any entry kept across recreation.
 * onCreateView then either derives a default entry from the profile's birthday and a recent saved
 * weight, or rebinds the restored one. Picking an age range, weight range or birthday copies dose,
 * frequency and warnings into the shared profileDosage, redraws the screen through bindUiToEntry
 * and tells the parent whether a dose exists. save() stores the chosen weight range off the main
 * thread, then hands the entry to the parent.
 */
package com.garbevo.features.illness_history.medication;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.Utils;
import com.google.gson.Gson;
import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.DosageAgeRange;
import com.garbevo.data.entries.DosageWeightRange;
import com.garbevo.data.entries.DoseSource;
import com.garbevo.data.entries.MedicationDosageData;
import com.garbevo.data.entries.MedicationDosageEntry;
import com.garbevo.features.custom_themes.ImageDensityResolver;
import com.garbevo.features.illness_history.model.IllnessHistoryGraph;
import com.garbevo.features.illness_history.model.IllnessHistoryModule;
import com.garbevo.features.illness_history.model.IllnessHistoryViewModel;
import com.garbevo.features.illness_history.new_event.AddEditFragment;
import com.garbevo.features.illness_history.new_event.OnEntryUpdated;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.features.user_profiles.UserProfileWeight;
import com.garbevo.keventics.Kevent;
import com.garbevo.keventics.KeventType;
import com.garbevo.services.GarbevoService;
import com.garbevo.utils.KAnalytics;
import com.garbevo.utils.GarbevoDateUtils;
import com.garbevo.utils.GarbevoTextUtils;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.UIStyler;
import com.garbevo.widget.DatePickerDialogFragment;
import com.garbevo.widget.DropdownEditView;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Array;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The host reached through GarbevoUtil.getFragmentListener is meant to implement OnEntryUpdated.
 * Every callback checks for null, so without such a host, validity changes and saved entries are
 * silently dropped.
 */
public class AddEditMedicationDosageFragment extends AddEditFragment implements DatePickerDialogFragment.OnDateChangedListener {

  public static final String ARG_PROFILE_ID                = "arg_profile_id";
  public static final String ARG_DOSING_JSON_NAME          = "arg_medication_json";
  /**
   * Also used as the saved-state key for the JSON form of the entry being built, so a recreated
   * fragment keeps the user's age and weight choices.
   */
  public static final String ARG_PROFILE_DOSAGE_JSON       = "arg_profile_dosage_json";
  // weight entered for profile expire after 1 week
  public static final long   MEDICATION_WEIGHT_EXPIRATION_INTERVAL = TimeUnit.DAYS.toMillis(7); // 1 week in millis

  /**
   * The injected fields are filled by graph.inject in onCreate and are null before that call.
   */
  @Inject
  Gson gson;
  @Inject
  IllnessHistoryViewModel viewModel;
  @Inject
  DataStore               dataStore;
  @Inject
  Picasso                 picasso;
  /**
   * Created in onAttach and used in onCreateView to ask dosageData for the image that matches the
   * screen density.
   */
  ImageDensityResolver densityResolver;
  /**
   * Both dropdowns are created in onCreateView around the ageRange and weightRange views. Any
   * method that binds choices must run after that.
   */
  DropdownEditView<String, DosageAgeRange> ageDropdown;
  DropdownEditView<String, DosageWeightRange> weightDropdown;

  @BindView(R.id.medication_dosage_header_name            ) TextView medication;
  @BindView(R.id.medication_dosage_header_profile_name    ) TextView profileName;
  @BindView(R.id.medication_dosage_header_profile_birthday) TextView profileBirthday;
  @BindView(R.id.medication_dosage                        ) TextView dosage;
  @BindView(R.id.medication_no_dosage_warning             ) TextView noDoseWarning;
  @BindView(R.id.medication_dosage_see_more               ) TextView seeMore;
  @BindView(R.id.medication_dosage_warnings               ) TextView dosageWarnings;
  @BindView(R.id.medication_dosage_weight_warnings        ) TextView weightWarnings;
  @BindView(R.id.medication_dosage_age_warnings           ) TextView ageWarnings;
  @BindView(R.id.medication_dose_unit                     ) ImageView doseUnit;
  @BindView(R.id.medication_dosage_label                  ) TextView doseLabel;
  @BindView(R.id.medication_dosage_age_label              ) TextView ageLabel;
  @BindView(R.id.medication_dosage_weight_label           ) TextView weightLabel;
  @BindView(R.id.medication_dosage_weight_range           ) View weightRange;
  @BindView(R.id.medication_dosage_age_range              ) View ageRange;
  @BindView(R.id.medication_dosage_weight_row             ) View weightRangeRow;
  @BindView(R.id.medication_dosage_age_warnings_row       ) TableRow ageWarningsRow;
  @BindView(R.id.medication_dosage_weight_warnings_row    ) TableRow weightWarningsRow;
  @BindView(R.id.medication_dosage_layout                 ) View doseLayout;


  /**
   * Can be null at any time, so each call through it is guarded.
   */
  private OnEntryUpdated onEntryUpdateListener;

  /**
   * The entry being built and the single source for what bindUiToEntry draws. It is restored in
   * onCreate or created by loadDefaultValues, and every setter below mutates it in place.
   */
  private MedicationDosageEntry profileDosage;
  private long                  profileId;
  private UserProfileV2         profile;
  /**
   * Boxed birth timestamp copied from the profile and replaced by the date picker.
   * getProfileAgeInMonths measures the age from this value, not from the stored profile.
   */
  private Long                  profileDob;
  private IllnessHistoryGraph   graph;

  private MedicationDosageData   dosageData;
  /**
   * Parallel to dosageAgeChoices: the label at index i belongs to the range at index i. Both stay
   * null when the medication lists no age ranges, which makes the age dropdown do nothing.
   */
  private DosageAgeRange[] dosageAgeValues;
  private String[]         dosageAgeChoices;
  private DateFormat       dateFormat;

  /**
   * Rebuilt by setWeightChoicesFromAgeRange on every age change from that age range's own weight
   * ranges. Null when no age is chosen or the chosen age needs no weight.
   */
  private DosageWeightRange[] dosageWeightValues;
  private String[]            dosageWeightChoices;
  @ColorInt private int       normalColor;
  @ColorInt private int       warningColor;
  @ColorInt private int       disabledColor;

  /**
   * bindUiToEntry reads this field, not the entry, to decide whether the weight row is enabled. It
   * must be updated before each bind.
   */
  DosageAgeRange selectedAgeRange;
  /**
   * Minimum and maximum pounds of the chosen weight range.
   */
  Pair<Float, Float>  selectedWeightRange;

  /**
   * medicationJson must be the dosing JSON that onCreate parses into MedicationDosageData.
   * profileId selects the profile whose birthday and weights seed the defaults.
   */
  public static AddEditMedicationDosageFragment newInstance(long profileId, String medicationJson) {
    Bundle args = new Bundle();
    args.putLong(ARG_PROFILE_ID, profileId);
    args.putString(ARG_DOSING_JSON_NAME, medicationJson);

    AddEditMedicationDosageFragment fragment = new AddEditMedicationDosageFragment();
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    densityResolver = new ImageDensityResolver(context);
    // The result may be null. Every use below checks it.
    onEntryUpdateListener = GarbevoUtil.getFragmentListener(this, OnEntryUpdated.class);
  }

  @Override
  public void onDetach() {
    super.onDetach();

    // Cleared so a background save that finishes after detach does not call into a parent that is
    // no longer attached.
    onEntryUpdateListener = null;
  }

  /**
   * The start and end times do not change what is stored. Only the weight range from profileDosage
   * is written. The analytics event is sent on the calling thread before the background work
   * starts.
   */
  @Override
  public void save(long startTime, long endTime) {
    Kevent.builder()
      .setName("MEDS_save_dose_pressed")
      .setType(KeventType.UserContent)
      .setParams(getAllDosageEventAttributes())
      .build().send();

    // The database write runs on the IO scheduler and the parent callback runs on the main thread.
    // On error the failure is only logged and the parent is not notified.
    Observable.fromCallable(() -> saveData())
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(result -> onEntrySaved(),
         e -> Timber.e(e, "error while saving dosage for profile %d", endTime));
  }

  /**
   * Requires profileDosage to be set. Returns true only when a weight range was chosen, but the
   * subscriber ignores the value and calls onEntrySaved on every success.
   */
  private boolean saveData() {
    boolean calculated = false;
    // save weight first
    if (profileDosage.getWeightRange() != null) {
      saveWeightRange( profileId, profileDosage.getWeightRange().getMinPounds(),
        profileDosage.getWeightRange().getMaxPounds());
      calculated = true;
    }

    return calculated;
  }

  private void saveWeightRange(long profId, float minWeight, float maxWeight) {
    dataStore.insertProfileWeightRange(profId, minWeight, maxWeight);
  }

  /**
   * Returns the newest saved weight only if it was recorded within the last seven days. For
   * example, a record from eight days ago yields null. A record with both bounds null also yields
   * null. A record with only one null bound is still returned, and findWeightRange rejects it
   * later.
   */
  @Nullable Pair<Float, Float> getSavedWeightRange(long profId ) {
    UserProfileWeight weightRange = dataStore.getMostRecentProfileWeight(profId);
    if ( weightRange != null && (System.currentTimeMillis() - weightRange.getRecordCreatedTimestamp()
      <= MEDICATION_WEIGHT_EXPIRATION_INTERVAL) ) {
      if (weightRange.getMinWeightPounds() == null && weightRange.getMaxWeightPounds() == null) {
        return null;
      }
      else {
        return new Pair<>(weightRange.getMinWeightPounds(), weightRange.getMaxWeightPounds());
      }
    }
    else {
      return null;
    }
  }

  /**
   * Passes the same mutable entry object to the parent, not a copy.
   */
  private void onEntrySaved() {
    if (onEntryUpdateListener != null) {
      // send the calculated entry to the parent look up.
      onEntryUpdateListener.onDoseCalculated(profileDosage);
    }
  }

  /**
   * The entry counts as valid only once an age or weight range has supplied a non-null dose.
   */
  @Override
  public boolean isDataValid() {
    return (profileDosage != null && profileDosage.getDosage() != null);
  }

  /**
   * Called after every age or weight change so the parent can enable or disable its save action.
   */
  private void onEntryUpdated( ) {
    if (onEntryUpdateListener != null) {
      onEntryUpdateListener.onEntryUpdated(isDataValid());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // -1 is used when no profile id was passed.
    this.profileId = args.getLong(ARG_PROFILE_ID, -1);

    // The graph must exist before the injected gson and dataStore are used below.
    this.graph = GarbevoApplication.getInstance().graph().plus(new IllnessHistoryModule(profileId, 10));
    graph.inject(this);

    // The three colors are resolved once and reused by bindUiToEntry on every redraw.
    normalColor = getContext().getResources().getColor(R.color.text_almost_black);
    warningColor = getContext().getResources().getColor(R.color.darkish_pink);
    disabledColor = getContext().getResources().getColor(R.color.text_grey_light4);

    profile = dataStore.getProfileById(profileId);
    profileDob = profile.getDobTimestamp();
    String dosageJson = args.getString(ARG_DOSING_JSON_NAME);
    dosageData = gson.fromJson(dosageJson, MedicationDosageData.class);
    dateFormat = android.text.format.DateFormat.getDateFormat(getContext());

    // After recreation, the saved entry replaces the default path. updateUiWithDosageData then
    // rebinds it instead of recomputing from the birthday.
    if (savedInstanceState != null) {
      String profileDosageJson = savedInstanceState.getString(ARG_PROFILE_DOSAGE_JSON);
      if (StringUtils.isNotBlank(profileDosageJson)) {
        profileDosage = gson.fromJson(profileDosageJson,MedicationDosageEntry.class);
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (profileDosage != null) {
      outState.putString(ARG_PROFILE_DOSAGE_JSON, gson.toJson(profileDosage));
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
    View rootView = inflater.inflate(R.layout.fragment_add_medication_dosage, container, false);
    ButterKnife.bind(this, rootView);
    UIStyler.applyCustomFont(rootView);

    profileName.setText(getString(R.string.medication_dosage_header_profile_name_format, profile.getName()));
    setAgeLabelWithBirthday(profileDob);

    medication.setText(dosageData.getName());

    // A medication without an image for this density surfaces as a NullPointerException. Catching
    // it lets the screen still load, with the unit image left empty.
    try {
      Uri uri = Uri.parse(dosageData.getImage(densityResolver.getCurrentDisplayDensity()));
      picasso.load(uri).into(doseUnit);
    }
    catch (NullPointerException e) {
      // no image available for this medication
    }
    // The age dropdown is always enabled. The weight dropdown's enabled state is set later by each
    // bindUiToEntry call.
    ageDropdown = new DropdownEditView<>(ageRange);
    ageDropdown.setHint(R.string.medication_dosage_age_hint);
    ageDropdown.setOnClickListener(v -> onAgeClicked(v));
    ageDropdown.setEnabled(true);

    weightDropdown = new DropdownEditView<>(weightRange);
    weightDropdown.setHint(R.string.medication_dosage_weight_hint);
    weightDropdown.setOnClickListener(v -> onWeightClicked(v));

    weightLabel.setText(getString(R.string.medication_dosage_weight_label));
    // Must run after both dropdowns exist, because it may bind choices into them immediately.
    updateUiWithDosageData(dosageData);

    Kevent.builder()
      .setName("MEDS_dosing_guidance_screen")
      .setType(KeventType.Screen)
      .setParams(KAnalytics.getUserEventAttributes(profile))
      .build().send();

    // ageLabel is messed with when it's height changes from one line to two lines and the ageRange has to be moved up
    // I suspect that at some number of characters, the text in weightLabel will wrap to more than one line and
    // cause the same behavior

    // by adding this listener, we should be able to detect this very soon after the view is created
     ageLabel.addOnLayoutChangeListener((view, i, i1, i2, i3, i4, i5, i6, i7) -> {
       // Moves the age dropdown 2 dp down when the age label wraps to several lines and -8 dp up
       // when it fits on one line. The translation check avoids setting the same offset on every
       // layout pass.
       if (ageLabel.getLineCount() > 1 && ageRange.getTranslationY() != 2.0F) {
         ageRange.setTranslationY( Utils.dp2px(getResources(),2 ));
       }
       else if (ageLabel.getLineCount() == 1 && ageRange.getTranslationY() != -8.0F) {
         ageRange.setTranslationY( Utils.dp2px(getResources(), -8));
       }
     });

    // Without LinkMovementMethod, the URLSpans placed on seeMore would not react to taps.
    seeMore.setMovementMethod(LinkMovementMethod.getInstance());

    return rootView;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home item gets no special handling here and falls through to the default behavior.
    switch (item.getItemId()) {
      case android.R.id.home:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Requires profileDosage. Merges profile attributes, medication and dose values, and, when a
   * weight range is set, its bounds as strings.
   */
  private Map<String, Object> getAllDosageEventAttributes() {
    Map<String, Object> params = KAnalytics.getUserEventAttributes(profile);
    params.putAll(getDosageEventAttributes());
    DosageWeightRange weightRange = profileDosage.getWeightRange();
    if (weightRange != null) {
      params.put("weight_min", String.valueOf(weightRange.getMinPounds()));
      params.put("weight_max", String.valueOf(weightRange.getMaxPounds()));
    }
    return params;
  }

  /**
   * String.valueOf turns a missing dose or unit into the text "null" instead of failing.
   */
  private Map<String, Object> getDosageEventAttributes() {
    Map<String, Object> params = new HashMap<>(3);
    params.put("med_name"    , profileDosage.getMedicationName());
    params.put("dose_value"  , String.valueOf(profileDosage.getDosage()));
    params.put("dose_units"  , String.valueOf(profileDosage.getUnit()));

    return params;
  }

  @Nullable
  private DosageWeightRange findWeightRange(Float minWeight, Float maxWeight) {
    if (dosageWeightValues == null) {
      return null;
    }
    else if (minWeight == null || maxWeight == null) {
      return null;
    }

    for (DosageWeightRange range : dosageWeightValues) {
      if (range.getMinPounds() <= minWeight && maxWeight <= range.getMaxPounds()) {
        return range;
      }
    }

    return null;
  }

  /**
   * A timestamp of 0 means no birthday is known, so a hint is shown instead of a formatted date.
   */
  private void setAgeLabelWithBirthday(Long profileDob) {
    if (profileDob != 0) {
      profileBirthday.setText( getString(R.string.medication_dosage_header_birthday_format, dateFormat.format(profileDob) ));
    }
    else {
      profileBirthday.setHint(R.string.main_onboarding_birthday_hint);
    }
  }

  /**
   * Both ends are inclusive, so 24 months is inside a 12–24 range. A null range counts as not in
   * range.
   */
  private boolean isBirthdayInRange(DosageAgeRange range) {
    int ageInMonths = getProfileAgeInMonths();
    return range != null && range.getMinMonths() <= ageInMonths && ageInMonths <= range.getMaxMonths();
  }

  /**
   * Redraws every dosage-related view from the entry. It is called after each change, so each
   * visibility must be set on both branches or a stale state would remain.
   */
  private void bindUiToEntry(MedicationDosageEntry profileDosage) {
    final boolean ageSet = profileDosage.getAgeRange() != null;
    final boolean weightSet = profileDosage.getWeightRange() != null;
    // not all meds require weight range. If weight selection is required, enable the UI element
    final boolean showWeightRow = selectedAgeRange != null && selectedAgeRange.getWeightRanges() != null;

    ageDropdown.setChoice(profileDosage.getAgeRange() != null ? profileDosage.getAgeRange().getLabel() : "");
    weightDropdown.setChoice(profileDosage.getWeightRange() != null ? profileDosage.getWeightRange().getLabel() : "");

    // The birthday turns the warning color whenever the chosen range does not contain the age
    // computed from the birthday. This happens, for example, when the user picked a different age
    // range by hand.
    ageWarningsRow.setVisibility( ageSet ? View.GONE : View.VISIBLE);
    ageLabel.setTextColor(        ageSet ? normalColor : warningColor  );
    profileBirthday.setTextColor( ageSet && isBirthdayInRange(profileDosage.getAgeRange())
                                                       ? normalColor
                                                       : warningColor  );
    // if weight is not required, disable it
    if(!showWeightRow) {
      weightDropdown.setEnabled(false);
      weightLabel.setEnabled(false);
      weightLabel.setTextColor(disabledColor);
    }
    else {
      weightDropdown.setEnabled(true);
      weightLabel.setEnabled(true);
      weightLabel.setTextColor(weightSet ? normalColor : warningColor  );
      // The dose label is hidden here, and the dose branch below shows it again when a dose
      // exists. That branch must run after this one.
      doseLabel.setVisibility(View.GONE);
    }

    // The weight warning appears only when the chosen age requires a weight and none is chosen
    // yet.
    weightWarningsRow.setVisibility( showWeightRow && !weightSet ? View.VISIBLE : View.GONE);
    // if no dosage information, show warnings about dosage and hide UI elements
    if (profileDosage.getDosage() == null) {
      // With no dose, the dose views are hidden and only the first warning is shown, as the reason
      // no dose is given.
      doseLayout.setVisibility(View.GONE);
      dosageWarnings.setVisibility(View.GONE);
      // show warnings relevant to settings
      if ( profileDosage.getWarnings() != null && profileDosage.getWarnings().size() > 0 ) {
        noDoseWarning.setText(profileDosage.getWarnings().get(0));
        noDoseWarning.setVisibility(View.VISIBLE);
        doseLabel.setVisibility(View.GONE);
      }
      else {
        noDoseWarning.setVisibility(View.GONE);
      }
    }
    else {
      // This event is sent on every bind that has a dose, including restores and repeated
      // selections.
      Kevent.builder()
        .setName("MEDS_dose_presented")
        .setType(KeventType.UserContent)
        .setParams(getDosageEventAttributes())
        .build().send();
      // otherwise show us the dosing details
      dosage.setText(getString(R.string.medication_dosage_value,
        GarbevoTextUtils.formatFloat(profileDosage.getDosage()),
        profileDosage.getUnit(), profileDosage.getFrequency()));
      dosageWarnings.setText(getWarnings(profileDosage.getWarnings()));
      doseLayout.setVisibility(View.VISIBLE);
      dosageWarnings.setVisibility(View.VISIBLE);
      noDoseWarning.setVisibility(View.GONE);
      doseLabel.setVisibility(View.VISIBLE);
    }
    // Runs last so the link reflects the same age and weight state drawn above.
    setSeeMoreLinkUi(profileDosage, ageSet, weightSet);
  }

  /**
   * A weight range's sources take priority over the age range's. Empty source lists are treated
   * like missing ones. If neither applies, the link is hidden.
   */
  private void setSeeMoreLinkUi(MedicationDosageEntry profileDosage, boolean ageSet, boolean weightSet) {
    DosageAgeRange ageRange = profileDosage.getAgeRange();
    DosageWeightRange weightRange = profileDosage.getWeightRange();

    List<DoseSource> ageSources = ageRange != null
      && ageRange.getSources() != null && ageRange.getSources().size() > 0
      ? ageRange.getSources()
      : null;
    List<DoseSource> weightSources = weightRange != null
      && weightRange.getSources() != null && weightRange.getSources().size() > 0
      ? weightRange.getSources()
      : null;

    if ( weightSet && weightSources != null ) {
      setSeeMoreLink(weightSources);
    }
    else if ( ageSet && ageSources != null ) {
      setSeeMoreLink(ageSources);
    }
    else {
      setSeeMoreLink(null);
    }
  }

  /**
   * Takes a list of links, including the title of the hyperlink and the url and displays them
   * as a list of clickable links.
   * @param sources list of links to show
   */
  private void setSeeMoreLink(List<DoseSource> sources) {
    // Stays false unless at least one source has a URL. That controls the link's visibility at the
    // end.
    boolean linkFound = false;
    if (sources != null) {
      String seeMoreText = getString(R.string.medication_dosage_see_more);
      String fromText = getString(R.string.medication_dosage_from);
      SpannableStringBuilder spannableSources = new SpannableStringBuilder();
      // Marks where the current source's text begins, so each URLSpan covers only its own line,
      // including its newline.
      int currIndex = 0;
      for (int i = 0; i < sources.size(); ++i) {
        String sourceUrl = sources.get(i).getUrl();
        String sourceLabel = sources.get(i).getLabel();
        // A source without a URL is skipped entirely, even if it has a label.
        if ( StringUtils.isNotBlank(sourceUrl) ) {
            spannableSources.append(seeMoreText);
          if (StringUtils.isNotBlank(sourceLabel)) {
            spannableSources.append(' ').append(fromText).append(' ').append(sourceLabel);
          }
          spannableSources.append('\n');
          // The click both opens the URL through the default URLSpan behavior and sends the
          // analytics event.
          spannableSources.setSpan(new URLSpan(sourceUrl) {
                                      @Override
                                      public void onClick(View widget) {
                                        super.onClick(widget);
                                        Map<String, Object> params = getDosageEventAttributes();
                                        params.putAll(KAnalytics.getUserEventAttributes(profile));
                                        Kevent.builder().setName("MEDS_dose_see_more_pressed")
                                          .setType(KeventType.Navigation)
                                          .setParams(params).build().send();
                                      }
                                    },
            currIndex, spannableSources.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            currIndex = spannableSources.length();
            linkFound = true;
        }
      }

      // The text is set even when no link was built, but the view is then hidden below.
      seeMore.setText(spannableSources);
    }

    seeMore.setVisibility( linkFound ? View.VISIBLE : View.GONE);
  }

  /**
   * Age choices are built only when the medication lists age ranges. Otherwise the arrays stay
   * null and age selection is unavailable.
   */
  private void updateUiWithDosageData(MedicationDosageData dosageData) {

    if (dosageData.getAgeRanges() != null) {
      dosageAgeValues = toArray(dosageData.getAgeRanges(), DosageAgeRange.class, dr -> dr);
      dosageAgeChoices = toArray(dosageData.getAgeRanges(), String.class, dr -> ageRangeDisplayChoice(dr));
    }

    // will create the profileDosage with default entries from userprofile data and
    // below that will load more specific data if it exists.
    if (profileDosage == null) {
      loadDefaultValues(dosageData);
    }
    else {
      // For a restored entry, the selected fields and weight choices must be rebuilt before
      // binding, because bindUiToEntry and the weight dropdown read them rather than the entry.
      selectedAgeRange = profileDosage.getAgeRange();

      DosageWeightRange weightRange = profileDosage.getWeightRange();
      if (weightRange != null) {
        selectedWeightRange = new Pair<Float, Float>(weightRange.getMinPounds(), weightRange.getMaxPounds());
      }

      setWeightChoicesFromAgeRange(profileDosage.getAgeRange());
      bindUiToEntry(profileDosage);
    }
  }


  private String ageRangeDisplayChoice(DosageAgeRange range) {
    return range.getLabel();
  }

  private String weightRangeDisplayChoice(DosageWeightRange range) {
    return range.getLabel();
  }

  /**
   * Binds the empty entry first so the screen starts in its warning state. Then, when the
   * profile's age in months is nonzero and the medication has age ranges, it picks the matching
   * range automatically.
   */
  private void loadDefaultValues(MedicationDosageData dosageData) {
    // try to set age range from userprofile
    profileDosage = newProfileDosage(dosageData);
    bindUiToEntry(profileDosage);

    if (dosageData.getAgeRanges() != null && profile.getAgeInMonths() != 0) {
      setAgeLabelWithBirthday(profile.getDobTimestamp());
      setAgeRangeForMonths(profile.getAgeInMonths());
    }
  }

  /**
   * The new entry has only the unit and medication name. Dose, frequency and ranges come from
   * later selections.
   */
  private MedicationDosageEntry newProfileDosage(MedicationDosageData data) {
    MedicationDosageEntry entry = new MedicationDosageEntry();
    entry.setUnit(data.getUnit());
    entry.setMedicationName(data.getName());
    return entry;
  }

  /**
   * Array.newInstance is needed because a generic T[] cannot be created directly. For example,
   * three age ranges with the label function give a String[3] of their labels.
   */
  private <V, T> T[] toArray(List<V> list, Class<T> transformedClass, Func1<V, T> transformation) {
    @SuppressWarnings("unchecked")
    T[] array = (T[]) Array.newInstance(transformedClass, list.size());
    for (int i = 0; i < list.size(); i++) {
      array[i] = transformation.call(list.get(i));
    }
    return array;
  }

  @OnClick(R.id.medication_dosage_edit_birthday)
  void onShowDatePickerDialog() {
    Kevent.builder()
      .setName("MEDS_edit_birthday_pressed")
      .setType(KeventType.Other)
      .setParams(KAnalytics.getUserEventAttributes(profile))
      .build().send();
    showDatePickerDialog();
  }

  private void showDatePickerDialog() {
    DatePickerDialogFragment dialogFragment = DatePickerDialogFragment.newInstance(profileDob);
    dialogFragment.show(getChildFragmentManager(), "date_picker");
  }

  /**
   * The stored profile is written and a sync started only when the birthday actually changed. The
   * age range is then re-picked from the new age, or cleared, which also drops any chosen weight.
   */
  @Override
  public void onDateChanged(Date date) {
    Calendar updated = Calendar.getInstance();
    updated.setTimeInMillis(date.getTime());

    profileDob = date.getTime();
    // only update the stored profile if the birthday has changed
    if (profileDob != profile.getDobTimestamp()) {
      profile.setDobTimestamp(profileDob);
      dataStore.updateProfile(profile);
      GarbevoService.startSync(getContext());
    }

    // Uses the new birthday through profileDob, which was just assigned above.
    int ageMonths = getProfileAgeInMonths();
    DosageAgeRange ageRange = getAgeRangeForMonths(ageMonths);
    setAgeLabelWithBirthday(profileDob);

    if (ageRange != null && ageRange.getMinMonths() <= ageMonths && ageMonths <= ageRange.getMaxMonths()) {
      setAgeRange(ageRange);
    } else {
      setAgeRange(null);
    }

    Kevent.builder()
      .setName("MEDS_save_birthday_pressed")
      .setType(KeventType.Other)
      .setParams(KAnalytics.getUserEventAttributes(profile))
      .build().send();
  }

  /**
   * Months between the current birthday value and now, as counted by GarbevoDateUtils.
   */
  private int getProfileAgeInMonths() {
    return GarbevoDateUtils.getDifferenceInMonths(profileDob, System.currentTimeMillis());
  }

  private void onAgeClicked(View v) {
    if (dosageAgeValues == null) {
      // the medication has no age ranges to choose from
      return;
    }
    // The popup gives the index, label and value. Only the value is used.
    ageDropdown.showPopup(dosageAgeChoices, dosageAgeValues, (i, c, dosageAgeRange) -> setAgeRange(dosageAgeRange));
  }

  /**
   * The weight values are null when no age is chosen or the chosen age needs no weight, so the tap
   * is ignored.
   */
  private void onWeightClicked(View v) {
    if (dosageWeightValues == null) {
      return;
    }

    weightDropdown.showPopup(dosageWeightChoices, dosageWeightValues, (i, c, d) -> setWeightRange(d));
  }

  /**
   * Scans in the order the ranges appear in the data and returns the first one that contains the
   * age, inclusive at both ends. If ranges overlap, the earlier one wins.
   */
  private DosageAgeRange getAgeRangeForMonths(int ageMonths) {
    if (dosageAgeValues == null) {
      return null;
    }
    for (DosageAgeRange ageRange : dosageAgeValues) {
      if (ageRange.getMinMonths() <= ageMonths && ageMonths <= ageRange.getMaxMonths()) {
        return ageRange;
      }
    }
    return null;
  }

  private void setAgeRangeForMonths(int ageInMonths) {
    final DosageAgeRange selected = getAgeRangeForMonths(ageInMonths);
    // If no range matches the age, nothing changes and the entry stays without an age.
    if (selected != null && selected.getMinMonths() <= ageInMonths && ageInMonths <= selected.getMaxMonths()) {
      setAgeRange(selected);
      // try to load weight information from the database
      final Pair<Float, Float> weightRange = getSavedWeightRange(profileId);
      if (weightRange != null) {
        // select the weight range matching the saved weight information
        // if no valid weight range is found, do nothing
        DosageWeightRange wr = findWeightRange(weightRange.first, weightRange.second);
        if (wr != null) {
          setWeightRange(wr);
        }
      }
    }
  }

  /**
   * A null age, or an age without weight ranges, clears both arrays so the weight dropdown ignores
   * taps.
   */
  private void setWeightChoicesFromAgeRange(@Nullable DosageAgeRange age) {
    if (age == null || age.getWeightRanges() == null) {
      dosageWeightChoices = null;
      dosageWeightValues = null;
    }
    else {
      // each age range has its own weight ranges
      dosageWeightValues = toArray(age.getWeightRanges(), DosageWeightRange.class, dr -> dr);
      dosageWeightChoices = toArray(age.getWeightRanges(), String.class, dr -> weightRangeDisplayChoice(dr));
    }
  }

  /**
   * Changing the age always clears the weight, because weight ranges belong to one age range. The
   * dose, frequency and warnings come from the age range until a weight is chosen.
   */
  private void setAgeRange(DosageAgeRange ageRange) {
    selectedAgeRange = ageRange;

    profileDosage.setAgeRange(ageRange);
    profileDosage.setWeightRange(null);
    if (ageRange != null) {
      profileDosage.setDosage(ageRange.getDosage());
      profileDosage.setFrequency(ageRange.getFrequency());
      profileDosage.setWarnings(ageRange.getWarnings());
    } else {
      // clear any stale warnings
      profileDosage.setWarnings(null);
      profileDosage.setDosage(null);
      profileDosage.setFrequency(null);
    }

    // each age range has its own weight ranges
    setWeightChoicesFromAgeRange(selectedAgeRange);

    bindUiToEntry(profileDosage);
    onEntryUpdated();
  }

  /**
   * Keeps the chosen age range but replaces the dose, frequency and warnings with the weight
   * range's values, so weight-specific guidance overrides the age default.
   */
  private void setWeightRange(DosageWeightRange weightRange) {
    selectedWeightRange = new Pair<Float, Float>(weightRange.getMinPounds(), weightRange.getMaxPounds());

    profileDosage.setWeightRange(weightRange);
    profileDosage.setDosage(weightRange.getDosage());
    profileDosage.setFrequency(weightRange.getFrequency());
    profileDosage.setWarnings(weightRange.getWarnings());
    bindUiToEntry(profileDosage);
    onEntryUpdated();
  }

  /**
   * Builds one bulleted line per non-blank warning. For example, ["Take with food", "Max 4 doses"]
   * becomes "• Take with food", a newline, then "• Max 4 doses". A null list gives an empty
   * string.
   */
  private String getWarnings(List<String> warnings) {
    StringBuilder formatted = new StringBuilder();
    if (warnings != null) {
      for (int i = 0; i < warnings.size(); i++) {
        String warning = warnings.get(i);
        if (StringUtils.isNotBlank(warning)) {
          if (i > 0) {
            formatted.append('\n');
          }
          formatted.append('\u2022').append(' ').append(warning);
        }
      }
    }
    return formatted.toString();
  }
}
