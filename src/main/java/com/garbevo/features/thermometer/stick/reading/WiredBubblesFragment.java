/*
 * Runs one wired stick thermometer reading: it checks the connected device, shows placement
 * instructions, switches to a bubble animation once tissue contact is reported, and stores the
 * final result. Reading callbacks from the stick SDK drive a four-state machine through setState,
 * which swaps the child fragment in the shared container while the callbacks also update the
 * message banner above it. Every temperature sample is kept in subreadings and, on completion,
 * written as a reading entry, a wired reading and one subreading row per sample before sync starts
 * and the host is told. Resuming registers the SDK callback, power receiver, accelerometer and
 * event bus; pausing stops the SDK and unregisters them, and a later onStart with a state already
 * set finishes the activity.
 */
package com.garbevo.features.thermometer.stick.reading;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.SensorTypeMapper;
import com.garbevo.analytics.sdk.generated.ERR_predictor_hold_still;
import com.garbevo.analytics.sdk.generated.ERR_predictor_too_squirmy;
import com.garbevo.analytics.sdk.generated.ERR_too_warm_screen;
import com.garbevo.analytics.sdk.generated.SensorModel;
import com.garbevo.analytics.sdk.generated.SensorType;
import com.garbevo.analytics.sdk.generated.TEMP_cancel_temp_taking_pressed;
import com.garbevo.analytics.sdk.generated.TEMP_place_therm_screen;
import com.garbevo.analytics.sdk.generated.TEMP_reading_temp_screen;
import com.garbevo.analytics.sdk.generated.TempMode;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.WiredReadingsDataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.navigation.NavigationManager;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.settings.SettingsFragment;
import com.garbevo.features.thermometer.stick.UserErrorMessage;
import com.garbevo.features.thermometer.stick.calibration.ErrorCollector;
import com.garbevo.features.thermometer.stick.reading.bubbles_game.BubbleGLSurfaceView;
import com.garbevo.features.thermometer.stick.reading.bubbles_game.ReadingBubblePoppedEvent;
import com.garbevo.features.thermometer.stick.reading.nested_fragments.BubblesFragment;
import com.garbevo.features.thermometer.stick.reading.nested_fragments.ErrorFragment;
import com.garbevo.features.thermometer.stick.reading.nested_fragments.PreReadingFragment;
import com.garbevo.features.thermometer.stick.reading.nested_fragments.TooWarmFragment;
import com.garbevo.services.GarbevoService;
import com.garbevo.stick.AudioRmsParams;
import com.garbevo.stick.ConnectedDevice;
import com.garbevo.stick.PredictedTemperature;
import com.garbevo.stick.PredictorEvent;
import com.garbevo.stick.PredictorReadingModel;
import com.garbevo.stick.PredictorType;
import com.garbevo.stick.SdkError;
import com.garbevo.stick.StickSdk;
import com.garbevo.stick.Temperature;
import com.garbevo.stick.callbacks.ReadingCallback;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.LocationKeeper;
import com.garbevo.utils.UIMetrics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Hosts nested fragments in one container and answers their callbacks; the hosting activity must
 * implement WiredBubblesListener, since navigation, support articles and the completed reading are
 * all handed back through it.
 */
public class WiredBubblesFragment extends Fragment implements SensorEventListener, BubblesFragment.FragmentBubblesListener, TooWarmFragment.Listener, ErrorFragment.Listener {
    //region static
    public static final String KEY_READING_TYPE = "ScreenReading2.reading.type.key";
    /**
     * The value must be the exact name of a PredictorType constant, because onCreate turns it back
     * with valueOf.
     */
    public static final String KEY_PREDICTOR_TYPE = "ScreenReading2.predictor.type.key";
    /**
     * Read as a long and passed back unchanged to every listener call that carries a profile id.
     */
    public static final String KEY_PROFILE_ID = "ScreenReading2.porfileId.type.key";
    //endregion

    // Injection
    @Inject
    DataStore dataStore;
    /**
     * Receives the wired reading row and one subreading row per collected sample when a reading
     * completes.
     */
    @Inject
    WiredReadingsDataStore wiredReadingsDataStore;
    /**
     * Queried at completion for both the reading entry and the wired reading row.
     */
    @Inject
    LocationKeeper locationKeeper;
    /**
     * Only handed to MonoModeDetector in onCreate, so injection must happen before it is built.
     */
    @Inject
    SharedPreferences prefs;
    //end injection

    //region Fields
    WiredBubblesListener listener;

    //endregion
    /** Separated view, cause it has OpenGl context released on pause */
    private BubbleGLSurfaceView mBubblesView;

    /**
     * Faded to fully transparent when the BUBBLES state begins, revealing the GL view underneath.
     */
    private View mBubblesOverlay;

    /**
     * Non-null only after setState(BUBBLES); every state change and onPause clear it, so
     * temperature updates check it before use.
     */
    private BubblesFragment mBubbleFragment;

    /**
     * Fed temperatures only while in TOO_WARM; a positive detection turns the screen into the
     * mono-mode error.
     */
    private MonoModeDetector monoModeDetector;

    /**
     * Created on the first TOO_WARM state and reused on later ones so it keeps receiving progress
     * updates.
     */
    private TooWarmFragment tooWarmFragment;

    /**
     * Set in onAttach and again in onCreate; the SDK instance that receives readingCallback on
     * resume and is stopped on pause.
     */
    private StickSdk stickSdk;

    /**
     * Color the next banner animation starts from; it is set to the target as soon as an animation
     * starts, so a following change animates from that target, not from the mid-way color on
     * screen.
     */
    @ColorRes
    int currentMessageColor = R.color.garbevo_digital_blue;

    @ColorRes
    int normalMessageColor = R.color.garbevo_digital_blue;

    @ColorRes
    int warningMessageColor = R.color.orangey_yellow;

    @ColorRes
    int criticalMessageColor = R.color.darkish_pink;

    //region UI properties: Type and Style
    /** Tells if this device has tablet configuration */
    private boolean isTabletMode = false;

    /**
     * Parsed from the arguments; its id is stored with every wired reading.
     */
    private PredictorType predictorType;

    /**
     * True for PREDICTOR and PREDICTOR_PN; any other predictor type runs the bubble screen in
     * equilibrium mode.
     */
    private boolean inPredictiveMode = true;

    /**
     * Body site of the reading; chooses placement and too-warm texts and the analytics TempMode.
     */
    private PredictorReadingModel mReadingType;

    private ReadingTipManager mTipManager;
    //endregion

    /** Holds tmp results to collect them into database after the reading completes */
    private List<Temperature> subreadings = new ArrayList<>();

    //region //Power Connection
    private PowerConnectionReceiver mPowerConnectionReceiver = new PowerConnectionReceiver();
    //endregion

    private PredictorEvent lastSeenPredictorEvent = null;

    //region States
    boolean exiting = false;
    /**
     * Sent to ErrorFragment as its argument, so it must be set before setState(ERROR); the
     * charging and unplugged paths leave whatever value was last stored.
     */
    SdkError sdkRecentError = null;
    //endregion

    //region Temperature
    private float firstTemperature = 0F;
    /**
     * Latest sample; firstTemperature takes the first sample whose value is not 0. Both go into
     * the too-warm analytics event.
     */
    private float currentTemperature = 0F;
    //end region

    private long profileId = -1L;

    //region  UI
    @BindView(R.id.fragmentReading_progressBar)
    ProgressBar progress;
    @BindView(R.id.fragment_reading__error_message)
    TextView message;

    @BindView(R.id.fragment_reading__message_container)
    View messageContainer;

    /**
     * PLACE_THERMOMETER and BUBBLES are the normal path; ERROR and TOO_WARM replace the container
     * with their own fragments.
     */
    private enum State {
        PLACE_THERMOMETER,
        BUBBLES,
        ERROR,
        TOO_WARM
    }

    /**
     * Stays null until the first setState, which managerAssigned and onStart use to tell a fresh
     * screen from one that was already running.
     */
    private State eState;

    /**
     * Returns false and does nothing when asked for the current state; otherwise it clears the
     * bubble fragment reference and removes tips before building the new state's child fragment.
     */
    private boolean setState(State eState) {

        if (eState == this.eState) {
            return false;
        }
        this.eState = eState;
        mBubbleFragment = null;
        mTipManager.remove();

        switch (eState) {
            case PLACE_THERMOMETER:

                // The analytics mode comes from the lowercased enum name, for example ORAL gives
                // "oral"; TempMode.valueOf throws IllegalArgumentException if no constant has that
                // name.
                new TEMP_place_therm_screen(TempMode.valueOf(mReadingType.name().toLowerCase())).send();

                Timber.d("Set progress to 0");
                progress.setProgress(0);

                updateMessage(getPlaceTextForModel(mReadingType));

                // Looked up by tag so a placement fragment already in the container is left as is
                // and no second transaction is committed.
                PreReadingFragment mPreReadingFragment = (PreReadingFragment) getChildFragmentManager().findFragmentByTag(PreReadingFragment.class.getSimpleName());

                if (mPreReadingFragment == null) {
                    mPreReadingFragment = new PreReadingFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("FragmentPreReading.reading.type.key", mReadingType.id());
                    mPreReadingFragment.setArguments(bundle);
                } else {
                    // already added.
                    break;
                }

                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                        .replace(R.id.screenReadingNewFlow_fragmentContainer, mPreReadingFragment, PreReadingFragment.class.getSimpleName())
                        .commit();
                break;
            case BUBBLES:

                new TEMP_reading_temp_screen(TempMode.valueOf(mReadingType.name().toLowerCase())).send();

                // The GL view was paused in onCreateView, so it is resumed and cleared of old
                // bubbles before the screen is shown.
                mBubblesView.onResume();
                mBubblesView.reset();

                // Starts fading the overlay after a 200 ms delay so the bubble fragment's fade-in
                // begins first.
                mBubblesOverlay.animate().alpha(0f).setStartDelay(200);

                mBubbleFragment = new BubblesFragment();
                Bundle bundle = new Bundle();

                // Equilibrium readings pass a flag to the bubble fragment; only predictive
                // readings tell the tip manager the bubble screen was seen.
                if (!inPredictiveMode) {
                    bundle.putBoolean("FragmentBubbles.equilibrium.mode.key", true);
                } else {
                    mTipManager.setUserSeesBubbleScreen();
                }

                mBubbleFragment.setArguments(bundle);

                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                        .replace(R.id.screenReadingNewFlow_fragmentContainer, mBubbleFragment, State.BUBBLES.name())
                        .commit();
                break;
            case ERROR:
                // Error screens hide the progress bar and pause the GL view, since no more bubbles
                // are drawn.
                progress.setVisibility(View.INVISIBLE);
                mBubblesView.onPause();
                Fragment fragment = new ErrorFragment();
                Bundle args = new Bundle(1);
                // Whatever error was recorded last, possibly null, travels to ErrorFragment so it
                // can choose what to show.
                args.putSerializable("arg.stick.sdk.error", sdkRecentError);
                fragment.setArguments(args);

                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                        .replace(R.id.screenReadingNewFlow_fragmentContainer, fragment, State.ERROR.name())
                        .commit();

                break;
            case TOO_WARM:
                animateColorChange(criticalMessageColor);
                updateMessage(
                        getString(R.string.fragment_reading_warning_too_warm_title), getTooWarmMessage(mReadingType));
                progress.setVisibility(View.INVISIBLE);
                // Reuses the same instance so progress updates from onTemperature reach the
                // fragment that is on screen.
                if(tooWarmFragment == null) tooWarmFragment = new TooWarmFragment();
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                        .replace(R.id.screenReadingNewFlow_fragmentContainer, tooWarmFragment, State.ERROR.name())
                        .commit();

                break;
        }

        return true;
    }

    @Override
    public void tooWarmRetryClicked() {
        // Only the first retry click navigates; exiting is never reset in this class, so later
        // clicks are ignored.
        if(!exiting) {
            exiting = true;
            listener.wiredBubbles_onShowDetectFragment(mReadingType, profileId);
        }
    }

    /** Opens the support article matching the error */
    @Override
    public void onHelpClicked(SdkError recentError) {
        // MONO_MODE maps to one support article id and every other error to the other.
        long code;
        if(recentError == SdkError.MONO_MODE) {
            code = 210762246L; // support article id
        } else {
            code = 209765123L; // support article id
        }
        listener.wiredBubbles_onShowSupportArticle(code);
    }

    @Override
    public void onRetryClicked() {
        // Unlike tooWarmRetryClicked this has no guard, so each click asks the host to show
        // detection again.
        listener.wiredBubbles_onShowDetectFragment(mReadingType, profileId);
    }

    /**
     * Puts the title on its own line and shrinks the body to 80%; for title "A" and text "bc",
     * where is "A \n" (length 3), so the span covers 3 to 5, exactly the body.
     */
    private void updateMessage(@NonNull String title, @NonNull String text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String where = title + " \n";
        ssb.append(where).append(text);
        ssb.setSpan(new RelativeSizeSpan(0.8f), where.length(), where.length() + text
                .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        updateMessage(ssb);
    }

    private void updateMessage(@NonNull SpannableStringBuilder ssb) {
        // The TextView is bound only once the view exists; earlier calls are dropped silently.
        if(message != null) {
            message.setText(ssb);
        }
    }
    //End region

    private SpannableStringBuilder getPlaceTextForModel(PredictorReadingModel readingType) {
        // Oral and rectal texts come in two parts with the second shown at 80%, underarm is one
        // full-size string, and any other model yields an empty builder.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String p1 = "";
        String p2 = "";
        switch (readingType) {
            case ORAL:
                p1 = getString(R.string.fragment_reading_place_oral_message_1);

                p2 = getString(R.string.fragment_reading_place_oral_message_2);

                ssb.append(p1).append(p2);
                ssb.setSpan(new RelativeSizeSpan(0.8f), p1.length(), p1.length() + p2
                        .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case RECTAL:
                p1 = getString(R.string.fragment_reading_place_rectal_message_1);

                p2 = getString(R.string.fragment_reading_place_rectal_message_2);
                ssb.append(p1).append(p2);
                ssb.setSpan(new RelativeSizeSpan(0.8f), p1.length(), p1.length() + p2
                        .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case UNDERARM:
                ssb.append(getString(R.string.fragment_reading_place_underarm_message));
                break;
        }
        return ssb;
    }

    /** Expects {@link ColorRes color resource }*/
    private void animateColorChange(@ColorRes int toColor) {
        // Without a bound container nothing animates and currentMessageColor stays unchanged.
        if (messageContainer == null) {
            return;
        }

        // Stops any running color animation first so two animators never write the background at
        // once.
        cancelMessageColorAnimation();

        // Resource ids are resolved to ARGB values because ArgbEvaluator blends actual colors, not
        // resource ids.
        int fromColor = getResources().getColor(currentMessageColor);
        int newColor = getResources().getColor(toColor);

        ValueAnimator colorChange = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, newColor);
        colorChange.setDuration(250);

        colorChange.addUpdateListener(animation -> messageContainer.setBackgroundColor(
                (Integer) animation.getAnimatedValue()));

        // The running animator is stored in the view tag so cancelMessageColorAnimation can find
        // and stop it later.
        messageContainer.setTag(colorChange);
        colorChange.start();
        currentMessageColor = toColor;
    }

    private void cancelMessageColorAnimation() {
        if (messageContainer == null) {
            return;
        }

        // collect previous animation for cancel
        Object tag = messageContainer.getTag();
        // The tag is only ever set to a ValueAnimator by animateColorChange, which is what makes
        // the cast hold.
        if (tag != null) {
            ((ValueAnimator) tag).cancel();
        }
    }

    // endregion

    // region Lifecycle Methods

    @Override
    public void onAttach(Context context) {
        // Gets the SDK as early as possible; listener is set only when the activity implements
        // WiredBubblesListener and otherwise stays null.
        super.onAttach(context);
        stickSdk = GarbevoApplication.get(context).getStickSdk();
        if (context instanceof WiredBubblesListener) {
            listener = (WiredBubblesListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment keeps no reference to a finished activity.
        listener = null;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs first because the MonoModeDetector below needs the injected prefs.
        GarbevoApplication.get(getContext()).graph().inject(this);

        monoModeDetector = new MonoModeDetector(prefs);
        stickSdk = GarbevoApplication.get(getContext()).getStickSdk();

        mTipManager = new ReadingTipManager(getActivity());

        // A missing arguments bundle or predictor type key both end in NullPointerException
        // (Enum.valueOf rejects a null name) and are rethrown with a clearer message; missing
        // numeric keys silently read as 0.
        try {
            mReadingType = PredictorReadingModel.fromId(getArguments().getInt(KEY_READING_TYPE));
            predictorType = PredictorType.valueOf(getArguments().getString(KEY_PREDICTOR_TYPE));
            profileId = getArguments().getLong(KEY_PROFILE_ID);

            inPredictiveMode = predictorType == PredictorType.PREDICTOR
                    || predictorType == PredictorType.PREDICTOR_PN;
        } catch (NullPointerException e) {
            throw new NullPointerException("Some args aren't provided");
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // region Inflate
        View view = inflater.inflate(R.layout.screen_reading_new_flow, container, false);
        // Binding must precede the setup below, which uses the bound progress bar.
        ButterKnife.bind(this, view);
        mBubblesView = view.findViewById(R.id.fragmentReading_glView);
        mBubblesOverlay = view.findViewById(R.id.fragmentReading_glOverlay);
        // endregion

        // region UI env setup
        mBubblesView.setShowTip(mTipManager.shouldShowTip());
        // The GL view stays paused until setState(BUBBLES) resumes it, so no bubbles run during
        // placement.
        mBubblesView.onPause();
        progress.setVisibility(View.VISIBLE);

        progress.setProgress(1);
        progress.setProgress(0);
        // endregion

        return view;
    }

    /**
     * Shows the charging message and moves to ERROR without touching sdkRecentError.
     */
    private void showChargingAlert() {
        updateMessage(getString(R.string.alert_charging_title), getString(R.string.alert_charging_message));
        animateColorChange(criticalMessageColor);
        setState(State.ERROR);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Errors collected by an earlier attempt are cleared at every start.
        ErrorCollector.getInstance().clear();
        // A non-null state means this screen already ran and its reading was stopped in onPause,
        // so the activity is closed instead of resuming it.
        if (eState != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a connected stick the screen is left at once and none of the listeners below are
        // registered.
        if (!stickSdk.isHardwareConnected()) {
            back();
            return;
        }

        // Registered before the isAdded check; onPause catches the exception raised when it was
        // never registered.
        IntentFilter powerFilter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        getActivity().registerReceiver(mPowerConnectionReceiver, powerFilter);

        if (!isAdded()) {
            return;
        }

        // Detect Tablet mode
        isTabletMode = UIMetrics.isTablet(getActivity());

        // region Register accelerometer in order to affect bubbles in real time
        registerAccelerometerListener();
        // endregion

        EventBus.getDefault().register(this);

        // Registering the callback here, every resume, pairs with its removal in onPause.
        if (stickSdk != null) {
            managerAssigned(stickSdk);
        }
    }

    private void registerAccelerometerListener() {
        // Accelerometer samples arrive at normal rate and feed bubble gravity in onSensorChanged.
        SensorManager manager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void unregisterAccelerometerListener() {
        SensorManager manager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        manager.unregisterListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
    }

    /**
     * The reading callback is added on every resume, but the first state is chosen only once,
     * while eState is still null.
     */
    private void managerAssigned(@NonNull StickSdk manager) {
        progress.setProgress(0);
        manager.add(readingCallback);

        if (eState != null) {
            //already init
            return;
        }


        // Charging is checked first, then an uncalibrated V1 stick, and only otherwise does
        // placement begin.
        Timber.d("Connected device is : %s", stickSdk.getConnectedDeviceType());
        if (stickSdk.isDeviceCharging()) {
            showChargingAlert();
        } else if (stickSdk.getConnectedDeviceType() == ConnectedDevice.V1 && !stickSdk.isDeviceCailbrated()) {
            showCalibrationRequiredDialog();
        } else {
            setState(State.PLACE_THERMOMETER);
        }
    }

    /**
     * The dialog cannot be dismissed without a button; both buttons leave this screen, and
     * Calibrate then starts V1 calibration from the same activity.
     */
    private void showCalibrationRequiredDialog() {
        new AlertDialog.Builder(getActivity(), R.style.GarbevoAlertDialogLight)
                .setTitle("Calibration required")
                .setMessage("To make sure readings are accurate, we need to calibrate you Smart Stick Thermometer.")
                .setCancelable(false)
                .setPositiveButton("Calibrate", (dialog, which) -> {
                    back();
                    NavigationManager.startV1Calibration(getActivity());
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    back();
                })
                .create()
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Everything registered in onResume is undone here so no events arrive while the screen is
        // in the background.
        EventBus.getDefault().unregister(this);
        unregisterAccelerometerListener();

        // Skips the IllegalArgumentException thrown when onResume returned early before
        // registering the receiver.
        try {
            getActivity().unregisterReceiver(mPowerConnectionReceiver);
        } catch (IllegalArgumentException ignore) {
        }
        if (stickSdk != null) {
            // Stops the reading when the screen leaves the foreground; together with finish() in
            // onStart, this means a paused reading is never continued.
            stickSdk.stop();
            stickSdk.remove(readingCallback);
        }

        cancelMessageColorAnimation();

        // Releases the GL view and clears the bubble fragment reference and tips, as a state
        // change would.
        mBubblesView.onPause();
        mBubbleFragment = null;
        mTipManager.remove();
    }

    // endregion

    // region Accelerometer
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only one tilt axis is used: y on tablets, x on phones, scaled by 1.5 after dividing by
        // g; a phone tilted fully sideways with x = 9.81 gives a gravity of about 1.5.
        if (mBubblesView != null) {
            if (isTabletMode) {
                mBubblesView.setGravity(1.5f * event.values[1] / SensorManager.GRAVITY_EARTH, 0, 0);
            } else {
                mBubblesView.setGravity(1.5f * event.values[0] / SensorManager.GRAVITY_EARTH, 0, 0);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        // nop
    }
    // endregion

    // region Readings

    private ReadingCallback readingCallback = new ReadingCallback() {
        // Stores every sample while attached and updates the screen for the current state; samples
        // arriving when not added still update the temperature fields but are not stored.
        @Override
        public void onTemperature(Temperature temperature) {
            currentTemperature =  temperature.temperature;
            if(firstTemperature == 0) {
                firstTemperature = temperature.temperature;
            }
            if (!isAdded()) {
                return;
            }
            // Samples are kept from the first one onward in every state, and all of them are saved
            // as subreadings on completion.
            subreadings.add(temperature);
            if(eState == State.TOO_WARM) {
                tooWarmFragment.updateProgress(temperature.temperature);
                // Mono detection runs only while the too-warm screen is showing; a hit stops the
                // reading and switches to the error screen.
                if(monoModeDetector.detectMono(temperature.temperature)) {
                    stickSdk.stop();
                    sdkRecentError = SdkError.MONO_MODE;
                    updateMessage("Uh oh!", "Please turn the mono audio setting off to take a temperature.");
                    setState(State.ERROR);
                }
            }
            // Only the bubble screen shows live temperatures, and only once its fragment exists.
            if (eState == State.BUBBLES) {
                if(mBubbleFragment != null) {
                    mBubblesView.setTemperature(temperature.temperature);
                    mBubbleFragment.setTemperature(temperature.temperature);
                }
            }
            // The bar moves only in BUBBLES; in any other state updateReadingProgress sets it to
            // 0.
            updateReadingProgress(temperature.progress);
        }

        @Override
        public void onPredictorEvent(PredictorEvent eventType) {
            // A repeat of the last event is ignored, so a second THERMOMETER_MOVED in a row
            // neither recolors the banner nor sends analytics again.
            if (lastSeenPredictorEvent == eventType) {
                return;
            }

            switch (eventType) {
                case THERMOMETER_TOO_WARM:
                    new ERR_too_warm_screen(firstTemperature, currentTemperature,
                            toAnalyticsMode(mReadingType), SensorType.wired_stick, SensorModel.smart_stick).send();
                    setState(State.TOO_WARM);
                    break;
                case THERMOMETER_MOVED:
                    animateColorChange(warningMessageColor);
                    updateMessage(getString(R.string.fragment_reading_moved_title), getString(R.string.fragment_reading_moved_message));
                    new ERR_predictor_hold_still().send();
                    break;
                case TISSUE_CONTACT_DETECTED:
                    if (AppSettings.isLongReadingModeEnabled(getActivity())) {
                        updateMessage(getString(R.string.fragment_reading_long_reading_title), getString(R.string.fragment_reading_long_reading_message));
                        animateColorChange(warningMessageColor);
                    } else {
                        updateMessage(getString(R.string.fragment_reading_reading_title), getString(R.string.fragment_reading_reading_message));
                        animateColorChange(normalMessageColor);
                    }
                    break;
            }

            // Tissue contact enters BUBBLES from any other state; when already there it only
            // restores the reading message after a moved warning.
            boolean shouldSwitchState = eventType == PredictorEvent.TISSUE_CONTACT_DETECTED
                    && eState != State.BUBBLES;
            if (shouldSwitchState) {
                setState(State.BUBBLES);
            }

            lastSeenPredictorEvent = eventType;
        }



        // Maps each of the three reading models to its analytics mode for the too-warm event.
        private TempMode toAnalyticsMode(PredictorReadingModel mReadingType) {
            switch (mReadingType) {
                case ORAL: return TempMode.oral;
                case UNDERARM: return TempMode.underarm;
                case RECTAL: return TempMode.rectal;
            }
            return null;
        }

        // Finishes the animation, stores the entry, then the wired reading keyed by the entry id
        // and the subreadings keyed by the wired reading id, starts sync, and only then hands the
        // entry id to the host.
        @Override
        public void onReadingComplete(final PredictedTemperature temp) {
            updateReadingProgress(1f);
            mBubblesView.disableCreatingBubbles();
            mBubblesView.popAllBubbles();
            // Equilibrium readings hide the live temperature label once the result arrives.
            if (!inPredictiveMode) {
                mBubbleFragment.hideTemperatureLabel();
            }
            float temperature = temp.temperature;
            Location lastLocation = locationKeeper.getLastLocation();
            ReadingEntrySource source = SensorTypeMapper.from(stickSdk.getConnectedDeviceType());

            ReadingEntry readingEntry = new ReadingEntry.Builder()
                    .setTemperature(temperature)
                    .setLocation(lastLocation)
                    .setProfileId(-3L)
                    .setSource(source)
                    .withReadingType(GarbevoUtil.getReadingTypeFromPredictorType(mReadingType))
                    .setVersions(StickSdk.getCoreVersion(), StickSdk.getVersion())
                    .setSyncState(SyncState.SEND, System.currentTimeMillis())
                    .build();


            // The returned id links the wired reading rows and is what the host receives.
            long readingEntryId = dataStore.createReadingEntry(readingEntry);
            Timber.d("Reading created with id %d", readingEntryId);

            final long wiredReadingId = saveReading(readingEntryId, temperature, temp.time);
            saveSubreadings(wiredReadingId, subreadings);

            GarbevoService.startSync(getActivity());

            mTipManager.setReadingTaken();

            listener.wiredBubbles_onReadingComplete(readingEntryId, profileId);
        }

        @Override
        public void onDeviceConnected() {
            // A device coming back while the error screen shows restarts detection; in other
            // states the event is ignored.
            if (getState() == State.ERROR) {
                listener.wiredBubbles_onShowDetectFragment(mReadingType, profileId);
            }
        }

        @Override
        public void onDeviceDisconnected() {
            // Recorded in the shared ErrorCollector, which onStart clears.
            ErrorCollector.getInstance().addError("unplugged");
            updateMessage(getString(R.string.reading_error_warning_title), getString(R.string.reading_error_connection));
            animateColorChange(criticalMessageColor);
            setState(State.ERROR);
        }

        @Override
        public void onDeviceDetected(ConnectedDevice connectedDevice, boolean isCalibrationRequired) {
            // From the error screen detection restarts; otherwise a calibrated stick goes to
            // placement and an uncalibrated one shows the calibration dialog.
            if (getState() == State.ERROR) {
                listener.wiredBubbles_onShowDetectFragment(mReadingType, profileId);
            } else if (stickSdk.isDeviceCailbrated()) {
                setState(State.PLACE_THERMOMETER);
            } else {
                showCalibrationRequiredDialog();
            }
        }

        @Override
        public void onError(SdkError err) {
            // The reading is stopped and the error stored before any screen change, so the
            // ErrorFragment built below receives it.
            stickSdk.stop();
            sdkRecentError = err;

            // A timeout with no body contact leaves the screen instead of showing an error.
            if (err == SdkError.NO_BODY_TIMEOUT) {
                // reading was canceled
                back();
                return;
            }
            setState(State.ERROR);

            // A removed thermometer gets its own message and analytics event; every other error
            // shows the top message for that error.
            if (err == SdkError.THERMOMETER_REMOVED) {
                animateColorChange(criticalMessageColor);
                updateMessage(getString(R.string.fragment_reading_warning_removed_title),
                        getString(R.string.fragment_reading_warning_removed_message));
                new ERR_predictor_too_squirmy().send();
            } else {
                animateColorChange(criticalMessageColor);
                updateMessage(getString(R.string.stick_error__title), UserErrorMessage.getTopErrorMessage(err, getActivity()));
            }
        }

        @Override
        public void onAudioRmsParams(AudioRmsParams audioRmsParams) {
            //nop
        }
    };

    /**
     * Too-warm body text for each reading model; any other model yields an empty string.
     */
    private String getTooWarmMessage(PredictorReadingModel mReadingType) {
        switch (mReadingType) {
            case ORAL:
                return getString(R.string.fragment_reading_warning_too_warm_oral);
            case RECTAL:
                return getString(R.string.fragment_reading_warning_too_warm_rectal);
            case UNDERARM:
                return getString(R.string.fragment_reading_warning_too_warm_underarm);
        }
        return "";
    }

    private State getState() {
        return eState;
    }

    /**
     * Stores the wired reading under the given entry id and returns its new id for the
     * subreadings; the version field joins the core version with the predictor cache config.
     */
    private long saveReading(long readingEntryId, float temperature, float time) {
        Location lastLocation = locationKeeper.getLastLocation();
        // getLastLocation never returns null; with no known fix its coordinates are 0. The fixed
        // numbers are stored as given for every reading.
        return wiredReadingsDataStore.createWiredReading(
                readingEntryId, temperature, time, predictorType.id(), 4.0F, 0.015F,
                0.0F, 0.0F, 0.0F, 0.0F, lastLocation.getLatitude(),
                lastLocation.getLongitude(),
                StickSdk.getCoreVersion() + SettingsFragment.getPredictorCacheConfig(),
                StickSdk.getVersion(), mReadingType);

    }

    private void saveSubreadings(long wiredReadingId, List<Temperature> subreadings) {

        // One subreading row per collected sample, in the order they arrived.
        for (Temperature subreading : subreadings) {

            wiredReadingsDataStore.createWiredSubreading(
                    wiredReadingId,
                    subreading.time,
                    subreading.temperature,
                    subreading.referenceAmplitude,
                    subreading.thermistorAmplitude);

        }
    }
    // endregion

    @Override
    public void fragmentBubbles_onOrientationNormal() {
        // The bubble fragment decides orientation and the GL view only follows it.
        mBubblesView.setNormalOrientation();
    }

    @Override
    public void fragmentBubbles_onOrientationUpSideDown() {
        mBubblesView.setUpSideDownOrientation();
    }

    /**
     * When not resumed it returns without analytics or finishing; it always returns true.
     */
    public boolean back() {
        if(!isResumed()) {
            return true;
        }
        new TEMP_cancel_temp_taking_pressed(TempMode.valueOf(mReadingType.name().toLowerCase())).send();
        getActivity().finish();
        return true;
    }

    private void updateReadingProgress(float step) {
        // Scales the 0 to 1 step to a percent and truncates, so 0.37 gives 37 and 0.999 gives 99;
        // outside BUBBLES the bar stays at 0.
        int newValue =  (eState == State.BUBBLES ? (int) (step * 100) : 0);
        progress.setProgress(newValue);
    }

    /**
     * Registered only for ACTION_POWER_CONNECTED; plugging in power stops the reading and shows
     * the charging error.
     */
    public class PowerConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (stickSdk != null) {
                stickSdk.stop();
                showChargingAlert();
            }
        }
    }

    /**
     * Delivered only between register in onResume and unregister in onPause.
     */
    @Subscribe
    public void onEvent(ReadingBubblePoppedEvent event) {
        mTipManager.setBubblePopped();
    }

    /**
     * Implemented by the hosting activity; onAttach assigns it only when the activity implements
     * it.
     */
    public interface WiredBubblesListener {

        void wiredBubbles_onReadingComplete(long modelId, long profileId);

        void wiredBubbles_onShowDetectFragment(PredictorReadingModel readingType, long profileId);

        void wiredBubbles_onShowSupportArticle(long id);

    }
}
