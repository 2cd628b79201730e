/*
 * Shows a growth chart for one profile: two graphs draw percentile bands of height and weight by
 * age in months, built from gender-specific LMS tables. The typed height and weight are plotted as
 * a point and turned into a percentile caption. Band series are computed on a computation thread
 * and handed to each graph on the main thread, after which an optional callback can rerun the
 * input handlers so the point uses the new clamp bounds. Input is in the account's units,
 * percentile lookups use converted values, and the curves are drawn in display units. Logging
 * writes a reading entry whose note states each percentile, and the button stays disabled until
 * the inputs differ from the last logged values.
 */
package com.garbevo.features.illness_history.height_weight_graph;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.garbevo.R;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.AccountSettings;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.keventics.Kevent;
import com.garbevo.keventics.KeventType;
import com.garbevo.server_api.profile_v2.Gender;
import com.garbevo.utils.KAnalytics;
import com.garbevo.utils.GarbevoTextUtils;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.UIMetrics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Growth Chart
 */

public class HeightWeightGraphFragment extends FragmentScreen {

    /**
     * Result of one background graph build: the series in drawing order, plus the age range and
     * value range the viewport is fixed to. The field initialisers are always overwritten by the
     * constructor.
     */
    private class GraphLines {

        List<LineGraphSeries<DataPoint>> series = new ArrayList<>();
        int maxAge = 0;
        double maxValue = Double.MIN_VALUE;
        double minValue = Double.MAX_VALUE;

        GraphLines(List<LineGraphSeries<DataPoint>> series, int maxAge, double maxValue, double minValue) {
            this.series = series;
            this.maxAge = maxAge;
            this.maxValue = maxValue;
            this.minValue = minValue;
        }
    }

    /**
     * Argument key for the profile id; onViewCreated reads it, so the fragment has to be created
     * through forProfile.
     */
    private static final String ARG_PROFILE_ID = "profile.id";

    /**
     * Source-only marker limiting setupGraph's type argument to HEIGHT or WEIGHT, which picks the
     * length or weight conversion for the curves.
     */
    @IntDef({HEIGHT, WEIGHT})
    @Retention(RetentionPolicy.SOURCE)
    private @interface Type {
    }

    private static final int HEIGHT = 1;
    private static final int WEIGHT = 2;

    public static HeightWeightGraphFragment forProfile(long profileId) {
        Bundle args = new Bundle(1);
        args.putLong(ARG_PROFILE_ID, profileId);
        HeightWeightGraphFragment heightWeightGraphFragment = new HeightWeightGraphFragment();
        heightWeightGraphFragment.setArguments(args);
        return heightWeightGraphFragment;
    }


    /**
     * Injected in onCreate, before any view callback reads profiles or writes entries.
     */
    @Inject
    DataStore dataStore;
    @BindView(R.id.height_graph)
    GraphView heightGraph;
    @BindView(R.id.weight_graph)
    GraphView weightGraph;
    @BindView(R.id.caption)
    TextView caption;
    @BindView(R.id.gender_spinner)
    Spinner genderSpinner;
    @BindView(R.id.height_input_field)
    TextInputEditText heightInput;
    @BindView(R.id.weight_input_field)
    TextInputEditText weightInput;
    @BindView(R.id.height_input_layout)
    TextInputLayout heightInputLayout;
    @BindView(R.id.weight_input_layout)
    TextInputLayout weightInputLayout;
    @BindView(R.id.height_percentile)
    TextView heightPercentile;
    @BindView(R.id.weight_percentile)
    TextView weightPercentile;
    @BindView(R.id.log_to_timeline)
    Button logToTimeline;
    @BindView(R.id.height_weight__ps)
    TextView ps;

    /**
     * Single-point series for the user's value. It is recreated on every gender reset and added
     * last to its graph's series list, so it draws above the bands.
     */
    LineGraphSeries<DataPoint> heightPoint;
    LineGraphSeries<DataPoint> weightPoint;

    UserProfileV2 profile;
    /**
     * Clamp bounds for the plotted point: first is the lowest and second the highest percentile
     * curve value in display units. The starting pair is effectively unbounded until setupGraph
     * replaces it from its worker thread.
     */
    @NonNull Pair<Double, Double> heightMinMax = new Pair<>(Double.MIN_VALUE, Double.MAX_VALUE);
    @NonNull Pair<Double, Double> weightMinMax = new Pair<>(Double.MIN_VALUE, Double.MAX_VALUE);
    AccountSettings settings;
    LMS heightLmsData;
    LMS weightLmsData;

    private final int redColor = Color.parseColor("#FFAFAF");
    private final int orangeColor = Color.parseColor("#FFBF7F");
    private final int yellowColor = Color.parseColor("#FFFFAF");
    private final int greenColor = Color.parseColor("#B4FDBF");
    private final int noColor = Color.parseColor("#00FFFFFF");

    /**
     * Current chart gender; onViewCreated maps UNKNOWN to MALE, because loadLmsDataForGender has
     * no table for UNKNOWN.
     */
    Gender gender = Gender.MALE;
    /**
     * Suppresses analytics for the first spinner selection after view creation, so only later
     * gender changes are reported.
     */
    boolean skipGenderSelectedEvent = true;

    /**
     * Last logged values in the user's units, null until something is logged. They are compared
     * against the inputs to decide the log button state.
     */
    Float savedHeight;
    Float savedWeight;


    public static boolean enabled() {
        return false;
    }

    public static boolean enabledFor(Context context, long profileId) {
        return false;
    }

    public static boolean profileIsEligableForFeature(Context context, long profileId) {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onViewCreated, which uses dataStore.
        GarbevoApplication.get(getContext()).graph().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_height_weight_graph, container, false);

        // Binding must happen before style and before onViewCreated touches any bound view.
        ButterKnife.bind(this, view);

        style(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        settings = AccountSettings.getSharedInstance();

        profile = dataStore.getProfileById(getArguments().getLong(ARG_PROFILE_ID));

        // Hints follow the account's unit setting; the same setting decides how typed numbers are
        // converted for percentile lookups.
        heightInputLayout.setHint(getString(settings.isUsMetric() ? R.string.height_in_hint : R.string.height_cm_hint));
        weightInputLayout.setHint(getString(settings.isUsMetric() ? R.string.weight_lb_hint : R.string.weight_kg_hint));

        // UNKNOWN is charted as male, which keeps loadLmsDataForGender from throwing.
        gender = profile.getGender() == Gender.MALE || profile.getGender() == Gender.UNKNOWN ?
                Gender.MALE :
                Gender.FEMALE;

        updateCaptionAndPs(gender, profile);

        // Adapter position 0 is male and 1 is female; resetForGender and onGenderChanged rely on
        // this order.
        genderSpinner.setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1,
                new String[]{
                        GarbevoTextUtils.formatText(Gender.MALE.name()),
                        GarbevoTextUtils.formatText(Gender.FEMALE.name())
                }));

        // Passing null means the handlers are not rerun after the graphs load; the initial point
        // and texts come from whatever the inputs hold now.
        resetForGender(gender, null);

        updateLogItButtonState();

        Kevent.builder().setName("HIST_percentile_screen")
                .setType(KeventType.Screen)
                .setParams(KAnalytics.getUserEventAttributes(profile))
                .build()
                .send();
    }

    /**
     * Picks the gender-specific caption and footnote strings and formats both with the profile
     * name.
     */
    private void updateCaptionAndPs(Gender gender, UserProfileV2 profile) {

        @StringRes int captionStringId;
        @StringRes int psStringId;
        if (gender == Gender.FEMALE) {
            captionStringId = R.string.height_weigth__caption_female;
            psStringId = R.string.height_weight__ps_female;
        } else {
            captionStringId = R.string.height_weigth__caption_male;
            psStringId = R.string.height_weight__ps_male;
        }
        String captionString = getString(captionStringId, profile.getName());
        caption.setText(captionString);
        String psString = getString(psStringId, profile.getName());
        ps.setText(psString);
    }

    /**
     * Switches every gender-dependent piece: spinner selection without animation, LMS tables,
     * fresh point series, both graphs and both percentile texts. The graphs build asynchronously,
     * so the point placed here may still use the earlier clamp bounds. The runnable is passed to
     * both setupGraph calls, so it runs once per graph after that graph is drawn and lets the
     * caller redo the point with the new bounds.
     */
    private void resetForGender(Gender gender, @Nullable Runnable runnableOnCompletion) {
        this.gender = gender;
        genderSpinner.setSelection(this.gender == Gender.MALE ? 0 : 1, false);

        loadLmsDataForGender(this.gender);

        heightPoint = getEmptyDataPointSerie();
        weightPoint = getEmptyDataPointSerie();

        setupGraph(heightGraph, heightLmsData, heightPoint, HEIGHT, runnableOnCompletion);
        setupGraph(weightGraph, weightLmsData, weightPoint, WEIGHT, runnableOnCompletion);

        int age = profile.getAgeInMonths();
        Float heightIn = getFloatFrom(heightInput);
        // An unparsable or empty field gives null, which shows the plain label instead of a
        // percentile and empties the point.
        Float heightCm = heightIn == null ? null : settings.lengthIntoCm(heightIn);
        updateHeightPercentileView(age, heightCm);
        updateGraphPoint(age, heightCm, heightMinMax, heightPoint);

        Float weightIn = getFloatFrom(weightInput);
        Float weightKg = weightIn == null ? null : settings.weightIntoKg(weightIn);
        updateWeightPercentileView(profile.getAgeInMonths(), weightKg);
        updateGraphPoint(age, weightKg, weightMinMax, weightPoint);
    }

    /**
     * Parses the field as a float; empty or non-numeric text yields null instead of throwing.
     */
    @Nullable
    private Float getFloatFrom(EditText editText) {
        Float height;
        try {
            height = Float.valueOf(editText.getText().toString());
        } catch (NumberFormatException ignore) {
            height = null;
        }
        return height;
    }


    /**
     * Recomputes on each change: the percentile uses the value passed through lengthIntoCm, while
     * the graph point gets the raw typed value because the curves are drawn in display units. For
     * example, 40 typed goes through lengthIntoCm for the lookup but is plotted at 40.
     */
    @OnTextChanged(R.id.height_input_field)
    public void onHeightChanged(CharSequence text) {
        Float height;
        Float heightCm;
        try {
            height = Float.valueOf(text.toString());
            heightCm = settings.lengthIntoCm(height);
        } catch (NumberFormatException ignore) {
            height = null;
            heightCm = null;
        }
        updateHeightPercentileView(profile.getAgeInMonths(), heightCm);
        updateGraphPoint(profile.getAgeInMonths(), height, heightMinMax, heightPoint);
        updateLogItButtonState();
    }

    /**
     * Same flow as onHeightChanged: the lookup uses the value passed through weightIntoKg, and the
     * point is plotted as typed.
     */
    @OnTextChanged(R.id.weight_input_field)
    public void onWeightChanged(CharSequence text) {
        Float weight;
        Float weightKg;
        try {
            weight = Float.valueOf(text.toString());
            weightKg = settings.weightIntoKg(weight);
        } catch (NumberFormatException ignore) {
            weight = null;
            weightKg = null;
        }
        updateWeightPercentileView(profile.getAgeInMonths(), weightKg);
        updateGraphPoint(profile.getAgeInMonths(), weight, weightMinMax, weightPoint);
        updateLogItButtonState();
    }

    /**
     * The parameter is the adapter position: 0 is male, and any other position is female.
     */
    @OnItemSelected(R.id.gender_spinner)
    public void onGenderChanged(int gender) {
        if (gender == 0) {
            // After each graph finishes, both input handlers are rerun so the point is clamped to
            // the new gender's curve range.
            resetForGender(Gender.MALE, () -> {
                onHeightChanged(heightInput.getText().toString());
                onWeightChanged(weightInput.getText().toString());
            });
        } else {
            resetForGender(Gender.FEMALE, () -> {
                onHeightChanged(heightInput.getText().toString());
                onWeightChanged(weightInput.getText().toString());
            });
        }
        //force percentile update right away; the callbacks repeat it once the graphs are ready
        onHeightChanged(heightInput.getText().toString());
        onWeightChanged(weightInput.getText().toString());

        // Uses this.gender, which resetForGender has just set, rather than the int position.
        updateCaptionAndPs(this.gender, profile);


        // The first selection event after view creation is not reported; the flag is cleared after
        // every call.
        if (skipGenderSelectedEvent == false) {
            Kevent.builder()
                    .setName("HIST_percentile_change_gender_changed")
                    .setType(KeventType.Screen)
                    .setParams(KAnalytics.getUserEventAttributes(profile))
                    .build()
                    .send();
        }
        skipGenderSelectedEvent = false;
    }


    /**
     * Logs the current inputs as a reading entry with a generated note. It then remembers them as
     * saved, so the button shows its disabled saved state until either input changes.
     */
    @OnClick(R.id.log_to_timeline)
    public void onLogToTimelineClicked() {
        Float height = getValueFromInputField(heightInput);
        Float weight = getValueFromInputField(weightInput);

        ReadingEntry readingEntry = ReadingEntry.builder()
                .setNote(getNoteText(height, weight))
                .setProfileId(profile.getId())
                .setTimestamp(System.currentTimeMillis())
                .setLocation(getContext())
                .build();

        dataStore.createReadingEntry(readingEntry);
        savedHeight = height;
        savedWeight = weight;
        updateLogItButtonState();
        GarbevoUtil.hideSoftKeyboard(getActivity(), logToTimeline);
        Kevent.builder().setName("HIST_percentile_entry_save_pressed")
                .setType(KeventType.Screen)
                .setParams(KAnalytics.getUserEventAttributes(profile))
                .build()
                .send();
    }

    /**
     * Enabled only when at least one field parses and at least one value differs from what was
     * last logged; null matches only null. Example: height 120 typed, weight empty, saved height
     * 120, saved weight null gives sameHeight and sameWeight true, so the button is disabled and
     * shows the saved text with the profile name. Changing height to 121 re-enables it with the
     * save text.
     */
    private void updateLogItButtonState() {
        Float h = getValueFromInputField(heightInput);
        Float w = getValueFromInputField(weightInput);
        Timber.d("updateLogItButtonState: h %s, w %s ------ saved h %s, saved w %s", h, w, savedHeight, savedWeight);

        boolean totallyEmptyInputFields = h == null && w == null;
        boolean sameHeight = (h == null && savedHeight == null) || (h != null && savedHeight != null && Float.compare(h, savedHeight) == 0);
        boolean sameWeight = (w == null && savedWeight == null) || (w != null && savedWeight != null && Float.compare(w, savedWeight) == 0);

        String buttonText;
        if (totallyEmptyInputFields == false && (sameHeight == false || sameWeight == false)) {
            buttonText = getString(R.string.percentile_save);
        } else if (totallyEmptyInputFields == false) {
            buttonText = getString(R.string.percentile_saved, profile.getName());
        } else {
            buttonText = getString(R.string.percentile_save);
        }

        logToTimeline.setEnabled(totallyEmptyInputFields == false &&
                (sameHeight == false || sameWeight == false));
        logToTimeline.setText(buttonText);
    }

    /**
     * Same parse as getFloatFrom, but it also accepts a null field and returns null for it.
     */
    private Float getValueFromInputField(@Nullable EditText inputField) {
        if (inputField == null) return null;
        Float value;
        try {
            value = Float.valueOf(inputField.getText().toString());
        } catch (NumberFormatException ignore) {
            value = null;
        }
        return value;
    }

    /**
     * Builds one line per present value: the percentile is looked up from the converted value,
     * while the line shows the typed value with the account's unit label. The two lines are joined
     * by a newline, and with neither value the note is empty.
     */
    private String getNoteText(@Nullable Float height, @Nullable Float weight) {
        StringBuilder note = new StringBuilder();
        if (height != null) {
            Float heightCm = settings.lengthIntoCm(height);
            int percentile = getPercentileFor(heightLmsData, profile.getAgeInMonths(), heightCm);
            note.append(getString(getStringResForNotePercentile(percentile),
                    getString(R.string.height),
                    percentile,
                    formatFloat(height),
                    getString(settings.isUsMetric() ? R.string.height_weight__inch : R.string.height_weight__cantimeter)));
        }

        if (weight != null) {
            Float weightKg = settings.weightIntoKg(weight);
            int percentile = getPercentileFor(weightLmsData, profile.getAgeInMonths(), weightKg);
            String weightNote = getString(getStringResForNotePercentile(percentile),
                    getString(R.string.weight),
                    percentile,
                    formatFloat(weight),
                    getString(settings.isUsMetric() ? R.string.height_weight__pund : R.string.height_weight__kilogram));
            if (note.length() > 0) {
                note.append("\n");
            }
            note.append(weightNote);
        }

        return note.toString();
    }

    /**
     * Formats with '.' as the separator regardless of device locale: whole numbers drop the
     * fraction (72.0 gives "72"), others keep one decimal (3.14 gives "3.1").
     */
    private String formatFloat(@NonNull Float v) {
        String inputText;
        //remove .0
        if (v == (int) (float) v) {
            inputText = String.format(Locale.US, "%d", (int) (float) v);
        } else {
            inputText = String.format(Locale.US, "%.1f", v);
        }
        return inputText;
    }

    /**
     * Series styled to show a single large blue dot; it starts empty and updateGraphPoint fills
     * it.
     */
    @NonNull
    private LineGraphSeries<DataPoint> getEmptyDataPointSerie() {
        LineGraphSeries<DataPoint> point = new LineGraphSeries<>();
        point.setDrawDataPoints(true);
        point.setDataPointsRadius(UIMetrics.dpToPx(8));
        point.setColor(getResources().getColor(R.color.garbevo_digital_blue));
        return point;
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        getMainActivity().setActionBarTitle(getString(R.string.toolbar_title_growth_chart));
    }

    @Override
    public void onPause() {
        super.onPause();
        GarbevoUtil.hideSoftKeyboard(getContext(), heightInput);
    }

    /**
     * Replaces both LMS tables; this must run before setupGraph and before any percentile lookup,
     * since both read these fields.
     */
    private void loadLmsDataForGender(Gender gender) {
        if (gender == Gender.UNKNOWN) throw new IllegalArgumentException("No LMS data for UNKNOWN gender");
        if (gender == Gender.MALE) {
            heightLmsData = new LMSMaleHeight();
            weightLmsData = new LMSMaleWeight();
        } else {
            heightLmsData = new LMSFemaleHeight();
            weightLmsData = new LMSFemaleWeight();
        }
    }

    /**
     * Builds the band series off the main thread and installs them on the main thread. The list
     * order is the drawing order: a white filled base across the full age range, one series per
     * Percentile, then the user's point last. Errors are only logged, which leaves the graph as it
     * was.
     */
    private void setupGraph(GraphView graph, LMS lms, LineGraphSeries<DataPoint> user, @Type int type, @Nullable Runnable runnableOnComplete) {
        Observable.fromCallable(() -> {
            int maxAge = lms.getMaxAgeMonthes();
            List<LineGraphSeries<DataPoint>> series = new ArrayList<>();

            LineGraphSeries<DataPoint> s = new LineGraphSeries<>(new DataPoint[]{new DataPoint(0, 500), new DataPoint(maxAge, 500),});
            s.setDrawBackground(true);
            s.setBackgroundColor(Color.WHITE);
            series.add(s);

            Percentile[] percentiles = Percentile.values();

            double minValue = Double.MAX_VALUE;
            double maxValue = Double.MIN_VALUE;

            // Samples each percentile curve at every whole month from 0 to maxAge inclusive,
            // converted to display units, while tracking the overall minimum and maximum for the
            // viewport.
            for (Percentile percentile : percentiles) {
                s = new LineGraphSeries<>();
                for (int age = 0; age <= maxAge; age++) {
                    double v = getValueFor(lms, age, percentile);
                    double value = type == HEIGHT ? settings.lengthFromCm((float) v) : settings.weightFromKg((float) v);
                    minValue = Math.min(value, minValue);
                    maxValue = Math.max(value, maxValue);
                    // The third argument caps the series at lms.getSize() points.
                    s.appendData(new DataPoint(age, value), false, lms.getSize());
                    // The 50th percentile is drawn as a thin visible line; every other percentile
                    // becomes a filled band in its colour with a transparent line.
                    if (percentile == Percentile.FIFTYTH) {
                        s.setThickness(UIMetrics.dpToPx(1));
                    } else {
                        s.setDrawBackground(true);
                        s.setBackgroundColor(getColorFor(percentile));
                        s.setColor(noColor);
                    }

                }
                // The running min and max are stored after each percentile, so after the loop the
                // field holds the range over all curves; this write happens on the computation
                // thread.
                Pair<Double, Double> minMax = new Pair<>(minValue, maxValue);
                if (type == WEIGHT) {
                    weightMinMax = minMax;
                } else {
                    heightMinMax = minMax;
                }
                series.add(s);
            }
            series.add(user);

            return new GraphLines(series, maxAge, maxValue, minValue);

        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                            // Runs on the main thread; the completion callback fires only after
                            // the series are attached to the graph.
                            addSeriesToGraph(graph, v);
                            if (runnableOnComplete != null) {
                                runnableOnComplete.run();
                            }
                        },
                        e -> Timber.e(e, "Can't draw a graph"));
    }

    private void addSeriesToGraph(GraphView graph, GraphLines graphLines) {
        // Clearing first stops a gender switch from stacking new series over the old ones.
        graph.removeAllSeries();
        for (LineGraphSeries<DataPoint> s : graphLines.series) {
            graph.addSeries(s);
        }

        graph.getGridLabelRenderer().setHorizontalAxisTitle(getString(R.string.graph_x_title));
        graph.getGridLabelRenderer().setHorizontalAxisTitleTextSize(45f);
        graph.getViewport().setMinX(0);
        graph.getViewport().setMaxX(graphLines.maxAge);
        // Fixed bounds keep the axes from rescaling when the user point moves or is cleared.
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMaxY(graphLines.maxValue);
        graph.getViewport().setMinY(graphLines.minValue);
        graph.getViewport().setYAxisBoundsManual(true);
        graph.getGridLabelRenderer().setHumanRounding(true);
    }

    /**
     * Band colour by percentile, mirrored around the median: 5th and 97th red, 10th and 95th
     * orange, 25th and 90th yellow, 75th green. Any value not matched falls back to gray.
     */
    private int getColorFor(Percentile percentile) {
        switch (percentile) {
            case THIRD:
                return -1;
            case FIFTH:
                return redColor;
            case TENTH:
                return orangeColor;
            case TWENTY_FIVETH:
                return yellowColor;
            case FIFTYTH:
                return Color.GREEN;
            case SEVENTY_FIFTH:
                return greenColor;
            case NINTYTH:
                return yellowColor;
            case NINTY_FIFTH:
                return orangeColor;
            case NINTY_SEVENTH:
                return redColor;
        }
        return Color.GRAY;
    }

    /**
     * Places the single user point at the given age, clamped into [first, second]. With bounds
     * (40, 110), 130 is drawn at 110 and 30 at 40; a null value empties the series, so no point is
     * drawn.
     */
    private void updateGraphPoint(int age, @Nullable Float height, @NonNull Pair<Double, Double> minMax, @NonNull LineGraphSeries<DataPoint> graphPoint) {
        if(height != null) {
            double newValue = Math.min(Math.max(height, minMax.first), minMax.second);
            graphPoint.resetData(new DataPoint[]{new DataPoint(age, newValue)});
        } else {
            graphPoint.resetData(new DataPoint[0]);
        }
    }

    /**
     * Shows the height percentile for a converted value, or just the plain height label when the
     * value is null.
     */
    private void updateHeightPercentileView(int age, @Nullable Float height) {
        if (height != null) {
            int percentile = getPercentileFor(heightLmsData, age, height);
            int resId = getStringResForPercentile(percentile);
            heightPercentile.setText(getString(resId, getString(R.string.height), percentile));
        } else {
            heightPercentile.setText(R.string.height);
        }
    }

    /**
     * Weight counterpart of updateHeightPercentileView, expecting the value from weightIntoKg.
     */
    private void updateWeightPercentileView(int age, @Nullable Float weight) {
        if (weight != null) {
            int percentile = getPercentileFor(weightLmsData, age, weight);
            int resId = getStringResForPercentile(percentile);
            weightPercentile.setText(getString(resId, getString(R.string.weight), percentile));
        } else {
            weightPercentile.setText(R.string.weight);
        }
    }

    /**
     * Chooses the ordinal suffix string by the last digit: 21 takes the 1st form, 23 the 3rd form,
     * and 40 or 50 the generic form.
     */
    @StringRes
    private int getStringResForPercentile(int percentile) {
        switch (percentile % 10) {
            case 1:
                return R.string.percentile_1st_percentile;
            case 2:
                return R.string.percentile_2nd_percentile;
            case 3:
                return R.string.percentile_3rd_percentile;
            default:
                return R.string.percentile_Xth_percentile;
        }
    }

    /**
     * Same last-digit choice, for the note strings written into the logged entry.
     */
    @StringRes
    private int getStringResForNotePercentile(int percentile) {
        switch (percentile % 10) {
            case 1:
                return R.string.percentile_1st_percentile_note;
            case 2:
                return R.string.percentile_2nd_percentile_note;
            case 3:
                return R.string.percentile_3rd_percentile_note;
            default:
                return R.string.percentile_Xth_percentile_note;
        }
    }

    /**
     * LMS method: value = M * (1 + L*S*z)^(1/L). Example with L = 1, M = 100, S = 0.1 and z = 1:
     * 100 * (1 + 0.1)^1 = 110.
     */
    private double getValueFor(LMS lms, int age, Percentile percentile) {
        LMS.LMSValues value = lms.forAge(age);
        return value.M() * Math.pow(value.L() * value.S() * percentile.zScore() + 1, 1.0 / value.L());
    }

    /**
     * Inverse of getValueFor: z = ((y/M)^L - 1) / (L*S), and Percentile.from's result for that z
     * is cast to int. With the same L, M and S, y = 110 gives (1.1 - 1) / 0.1 = 1.
     */
    private int getPercentileFor(LMS lms, int age, double y) {
        LMS.LMSValues value = lms.forAge(age);
        double zScore = (Math.pow(y / value.M(), value.L()) - 1) / (value.S() * value.L());
        return (int) Percentile.from(zScore);
    }
}
