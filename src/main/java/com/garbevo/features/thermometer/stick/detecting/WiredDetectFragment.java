/*
 * Guides the user through plugging in a wired thermometer and getting volume to max, then hands
 * off to the host activity once the first temperature arrives. A private State enum decides which
 * overlay view is faded in, and setState is the one place where transitions take effect and
 * trigger side effects. onResume registers the stick SDK callback and EventBus and picks a first
 * state from hardware status; onPause undoes both and stops the SDK unless a reading has already
 * begun. SDK callbacks and EventVolumeChanged events move the state, and an instruction video
 * plays on a TextureView while in CONNECT.
 */
package com.garbevo.features.thermometer.stick.detecting;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.ab_testing.LeanplumVariables;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.analytics.sdk.generated.TEMP_plug_in_screen;
import com.garbevo.analytics.sdk.generated.TempMode;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.navigation.NavigationManager;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.thermometer.stick.UserErrorMessage;
import com.garbevo.stick.ConnectedDevice;
import com.garbevo.stick.PredictorReadingModel;
import com.garbevo.stick.PredictorType;
import com.garbevo.stick.SdkError;
import com.garbevo.stick.StickSdk;
import com.garbevo.stick.Temperature;
import com.garbevo.stick.callbacks.ReadingCallback;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.LastCalibratedDevice;
import com.garbevo.utils.UIStyler;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Implements the surface listener so video playback can start only once the TextureView's surface
 * exists.
 */
public class WiredDetectFragment extends Fragment implements TextureView.SurfaceTextureListener {
    private static final String ARG_READING_MODEL = "DetectFragment.reading.model.arg";
    private static final String ARG_PROFILE_ID = "profileId";

    /**
     * READY_TO_READ has no overlay of its own; setState returns early for it and leaves the last
     * view showing.
     */
    private enum State {CONNECT, RAISE_VOLUME, STARTING, NOT_CALIBRATED, SUCCESS, READY_TO_READ, ERROR}

    @Nullable
    DetectFragmentListener listener = null;

    @BindView(R.id.detect_plugin)
    View pluginView;
    @BindView(R.id.detect_starting)
    View startingView;
    @BindView(R.id.detect_success)
    View successView;
    @BindView(R.id.detect_not_calibrated)
    View notCalibratedView;
    @BindView(R.id.detect_error)
    View errorView;
    @BindView(R.id.detect_volume)
    View raiseVolumeView;
    @BindView(R.id.fragment_detect_plugin_text)
    TextView pluginText;
    @BindView(R.id.fragment_detect__video_texture)
    TextureView videoTextureView;
    @BindView(R.id.detect__error_msg_1)
    TextView errorTextTop;
    @BindView(R.id.detect__error_msg_2)
    TextView errorTextBottom;

    /**
     * Filled in onCreateView with the root view and buttons for each shown state; READY_TO_READ is
     * absent.
     */
    private Map<State, StateViews> viewsMap = new HashMap<>();

    /**
     * Reset to null on view creation, so the first setState after that is never skipped as a
     * duplicate.
     */
    private State state;
    private PredictorReadingModel readingModel;
    private PredictorType predictorType;

    private MediaPlayer mediaPlayer;
    private Surface videoSurface;
    private long profileId;

    private SdkError currentError;
    private StickSdk stickSdk;

    /**
     * Stays true until the first temperature arrives in STARTING; after that onPause leaves the
     * SDK running.
     */
    private boolean shouldStopOnPause = true;

    /**
     * Uses -1 as the profile id when none is given.
     */
    public static WiredDetectFragment create(PredictorReadingModel readingModel) {
        return create(readingModel, -1);
    }

    public static WiredDetectFragment create(PredictorReadingModel readingModel, long profileId) {
        Bundle b = new Bundle(2);
        b.putSerializable(ARG_READING_MODEL, readingModel);
        b.putLong(ARG_PROFILE_ID, profileId);

        WiredDetectFragment f = new WiredDetectFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * Registered in onResume and removed in onPause, so these callbacks only act while the
     * fragment is resumed.
     */
    private ReadingCallback stickCallback = new ReadingCallback() {


        @Override
        public void onTemperature(Temperature temp) {
            // Only the first temperature while STARTING hands off; the move to READY_TO_READ stops
            // later readings from notifying again.
            if (WiredDetectFragment.this.state == State.STARTING) {
                WiredDetectFragment.this.setState(State.READY_TO_READ);
                shouldStopOnPause = false;
                if (WiredDetectFragment.this.listener != null) {
                    WiredDetectFragment.this.listener.wiredDetectFragment_onStartReading(readingModel, predictorType, profileId);
                }
            }
        }

        @Override
        public void onDeviceConnected() {
            // If the volume cannot be forced to max, RAISE_VOLUME is shown and setState stops the
            // SDK until a volume event resumes it.
            if (stickSdk.setVolumeToMax()) {
                setState(State.STARTING);
            } else {
                setState(State.RAISE_VOLUME);
            }
        }

        @Override
        public void onDeviceDisconnected() {
            setState(State.CONNECT);
        }

        @Override
        public void onDeviceDetected(ConnectedDevice device, boolean isCalibrated) {
            Timber.d("onDeviceDetected: %s , calibrated: %b", device, isCalibrated);
            Timber.d("onDeviceDetected: state is %s", state);

            // While waiting for volume, detection is ignored; onEvent restarts detection once
            // volume is at max.
            if (WiredDetectFragment.this.state == State.RAISE_VOLUME) return;

            // NONE and UNKNOWN do not count as a thermometer, so the current screen stays.
            if (device != ConnectedDevice.NONE && device != ConnectedDevice.UNKNOWN) {
                WiredDetectFragment.this.thermometerDetected(isCalibrated);
            }
        }

        @Override
        public void onError(@NonNull SdkError err) {
            Timber.d("onError: %s", err);
            WiredDetectFragment.this.currentError = err;
            // Both texts are filled before switching to ERROR, so the error overlay fades in
            // already populated.
            WiredDetectFragment.this.errorTextTop.setText(UserErrorMessage.getTopErrorMessage(err, getActivity()));
            WiredDetectFragment.this.errorTextBottom.setText(getBottomErrorMessage(err));
            WiredDetectFragment.this.setState(State.ERROR);
        }

    };

    @NonNull
    private String getBottomErrorMessage(SdkError err) {
        // Errors without their own bottom text get an empty string, which leaves the lower line
        // blank.
        switch (err) {
            case V1_CHECKHW_LEFT_FAILED:
                return getString(R.string.stick_error__v1_left_failed_bottom);
            case V1_CHECKHW_RIGHT_FAILED:
                return getString(R.string.stick_error__v1_right_failed_bottom);
            case V1_CHECKHW_SILENT_FAILED:
                return getString(R.string.stick_error__v1_silent_failed_bottom);
            case V1_INIT_FAILED:
                return getString(R.string.stick_error__v1_init_failed_bottom);
            case VOLUME_CHANGED_DOWN:
                return getString(R.string.stick_error__volume_down_bottom);
            default:
                return "";

        }
    }

    private void onNotCalibrated() {
        setState(State.NOT_CALIBRATED);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fetched on attach so the SDK is ready before onResume uses it.
        stickSdk = GarbevoApplication.get(context).getStickSdk();
        // The listener is optional; without it the reading handoff and the help button do nothing.
        if (getActivity() instanceof DetectFragmentListener) {
            listener = (DetectFragmentListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Comes out as -1 when the one-argument create was used.
        profileId = getArguments().getLong(ARG_PROFILE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detect_device, container, false);
        ButterKnife.bind(this, view);
        UIStyler.applyCustomFont((ViewGroup) view);

        // Must run after ButterKnife.bind, because it reads the bound overlay views.
        populateViewsMap();

        videoTextureView.setSurfaceTextureListener(this);
        // Every overlay except the plug-in view starts transparent, so the plug-in view shows
        // until the first state is set.
        successView.setAlpha(0f);
        raiseVolumeView.setAlpha(0f);
        startingView.setAlpha(0f);
        notCalibratedView.setAlpha(0f);
        errorView.setAlpha(0f);

        state = null;
        // Needed before onResume, where startPlayback and the CONNECT analytics event both read
        // it.
        readingModel = (PredictorReadingModel) getArguments().getSerializable(ARG_READING_MODEL);
        return view;
    }

    private void populateViewsMap() {
        viewsMap.put(State.CONNECT, getStateViews(pluginView));
        viewsMap.put(State.RAISE_VOLUME, getStateViews(raiseVolumeView));
        viewsMap.put(State.STARTING, getStateViews(startingView));
        viewsMap.put(State.SUCCESS, getStateViews(successView));
        viewsMap.put(State.NOT_CALIBRATED, getStateViews(notCalibratedView));
        viewsMap.put(State.ERROR, getStateViews(errorView));
    }

    /**
     * Collects the buttons under a root, for example two buttons inside a nested layout give a
     * list of two, so showViewFor can toggle them.
     */
    private StateViews getStateViews(View rootView) {
        List<Button> list = new LinkedList<>();
        findAllButtons(list, rootView);
        return new StateViews(rootView, list);
    }

    /**
     * Recurses only into ViewGroups and collects Button leaves; the root view itself is never
     * added.
     */
    private void findAllButtons(@NonNull List<Button> list, View view) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                if (child instanceof ViewGroup) {
                    findAllButtons(list, child);
                } else if (child instanceof Button) {
                    list.add((Button) child);
                }
            }
        }
    }

    /**
     * Fades the chosen overlay in and all others out, and only the chosen overlay's buttons stay
     * clickable, because transparent overlays are still laid out and could catch taps.
     */
    private void showViewFor(State theState) {
        for (State key : viewsMap.keySet()) {
            StateViews views = viewsMap.get(key);
            setAllButtonsClickable(key == theState, views.buttons);
            View v = views.rootView;
            if (key == theState) {
                v.clearAnimation();
                v.animate().alpha(1f);
            } else {
                v.clearAnimation();
                v.animate().alpha(0f);
            }
        }
    }


    private void setAllButtonsClickable(boolean b, @NonNull List<Button> buttons) {
        for (Button button : buttons) {
            button.setClickable(b);
        }
    }

    private void back() {
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with the unregister in onPause, since EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);

        Timber.d("onResume: somethingConnected %b, device type %s",
                stickSdk.isHardwareConnected(),
                stickSdk.getConnectedDeviceType());

        stickSdk.add(stickCallback);

        // No hardware leads to CONNECT; hardware whose volume cannot be maxed leads to
        // RAISE_VOLUME; otherwise detection goes ahead using the stored calibration flag.
        if (!stickSdk.isHardwareConnected()) {
            // Already in CONNECT means setState would skip as a duplicate, so the video, which
            // onPause released, is restarted directly.
            if (state == State.CONNECT) {
                startPlayback();
            } else {
                setState(State.CONNECT);
            }
        } else if (!stickSdk.setVolumeToMax()) {
            setState(State.RAISE_VOLUME);
        } else {
            thermometerDetected(stickSdk.isDeviceCailbrated());
        }
    }

    /**
     * A calibrated device starts reading; an uncalibrated one shows the calibrate screen.
     */
    private void thermometerDetected(boolean isCalibrated) {
        if (isCalibrated) {
            startReading();
        } else {
            onNotCalibrated();
        }
    }

    private void startReading() {
        // The long-reading setting selects TIME_LIMITED, otherwise PREDICTOR; the field is later
        // passed to the listener in onTemperature.
        predictorType = AppSettings.isLongReadingModeEnabled(getContext()) ? PredictorType.TIME_LIMITED : PredictorType.PREDICTOR;
        Timber.d("startReading with predictor %s", predictorType);

        // STARTING is shown before the safety check; if the check fails, a dialog or finishing the
        // activity takes over.
        setState(State.STARTING);

        if (isSafeToTakeStickTemp(stickSdk.getConnectedDeviceType())) {
            // Per-site cache flags from remote variables, passed in the order oral, rectal,
            // underarm.
            stickSdk.setPredictionCacheEnabled(LeanplumVariables.Companion.oralCacheEnabled().value(),
                    LeanplumVariables.Companion.rectalCacheEnabled().value(),
                    LeanplumVariables.Companion.underarmCacheEnabled().value());
            stickSdk.startReading(readingModel, predictorType);
        }
    }

    /**
     * Refuses to read while charging, showing a dialog whose OK finishes the activity, or when a
     * V1 device does not match the last calibrated one, showing an upgrade dialog and finishing.
     */
    private boolean isSafeToTakeStickTemp(ConnectedDevice currentDevice) {
        if (stickSdk.isDeviceCharging()) {
            //do not charge and read
            new AlertDialog.Builder(getActivity(), R.style.GarbevoAlertDialogLight)
                    .setTitle(R.string.alert_charging_title)
                    .setMessage(R.string.alert_charging_message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> back())
                    .create()
                    .show();
            return false;
        } else if (currentDevice == ConnectedDevice.V1 && !LastCalibratedDevice.get(getContext()).equalsToCurrent()) {
            MainActivity.showDeviceUpgradedDialog(getActivity());
            back();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        stickSdk.remove(stickCallback);

        // After a reading has started, the SDK is left running so the handoff does not cut it off.
        if (shouldStopOnPause) {
            stickSdk.stop();
        }

        EventBus.getDefault().unregister(this);
        // The player is released on every pause; setState or onResume create a new one when
        // CONNECT is shown again.
        stopAndReleasePlayer();

        Timber.d("onPause: stickSdk stopped %s", shouldStopOnPause ? "true" : "false");
    }

    /**
     * A repeated state is ignored, so views do not re-animate and the video restart, analytics
     * event and SDK stop do not repeat.
     */
    private void setState(State newState) {
        if (state == newState) {
            Timber.d("setState: %s which is current state. skip....", newState);
            return;
        }
        Timber.d("setState: %s", newState);
        state = newState;

        // READY_TO_READ only records the state and skips the view change, leaving STARTING
        // visible.
        if (state == State.READY_TO_READ) {
            return;
        }

        showViewFor(state);

        switch (state) {
            case CONNECT:
                // Reuses an existing player, otherwise creates one; playback still waits for the
                // video surface.
                if (mediaPlayer != null) {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                } else {
                    startPlayback();
                }

                // Sends an analytics event on each entry to CONNECT, with the reading model name
                // lowercased into a TempMode, such as ORAL giving oral.
                new TEMP_plug_in_screen(TempMode.valueOf(readingModel.name().toLowerCase())).send();
                break;
            case RAISE_VOLUME:
                // The SDK is stopped while waiting for volume; onEvent restarts reading through
                // thermometerDetected.
                stickSdk.stop();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.detect_fragment_back)
    void onBackArrowClicked() {
        getActivity().finish();
    }

    @OnClick(R.id.fragment_detect__calibrate)
    void onCalibrateClicked() {
        NavigationManager.startV1Calibration(getActivity());
    }

    @OnClick(R.id.fragment_detect__error_help)
    void onHelpErrorClicked() {
        if (listener != null) {
            // Passes a fixed support article id to the host activity.
            listener.wiredDetectFragment_onShowSupportArticle(210762246L);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Timber.d("onSurfaceTextureAvailable");
        // The surface is kept for later; playback starts here only if CONNECT is already shown,
        // otherwise setState or onResume start it.
        videoSurface = new Surface(surface);

        if (state == State.CONNECT) {
            startPlayback();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Creates the player lazily and starts it only when both player and surface exist; without a
     * surface the player is created but waits for onSurfaceTextureAvailable.
     */
    private void startPlayback() {
        Timber.d("startPlayback()");
        int resId = getVideoResId(readingModel);

        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(getActivity(), resId);
        }

        if (mediaPlayer != null && videoSurface != null) {
            mediaPlayer.setSurface(videoSurface);
            mediaPlayer.start();
        }
    }

    private void stopAndReleasePlayer() {
        // Does nothing when there is no player; setting the field to null lets startPlayback
        // create a fresh one.
        if (mediaPlayer == null) return;
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    /**
     * Any other reading model gives 0.
     */
    private int getVideoResId(PredictorReadingModel readingModel) {
        switch (readingModel) {
            case ORAL:
                return R.raw.n_prereading_oral_1;
            case UNDERARM:
                return R.raw.n_prereading_underarm_1;
            case RECTAL:
                return R.raw.n_prereading_rectal_1;
        }
        return 0;
    }

    /**
     * Volume events only matter in RAISE_VOLUME. At max volume it moves to STARTING, then
     * thermometerDetected may call setState(STARTING) again, which is skipped as a duplicate.
     */
    @Subscribe
    public void onEvent(EventVolumeChanged event) {
        if (state != State.RAISE_VOLUME) return;

        if (GarbevoUtil.isVolumeSetToMax(getContext())) {
            setState(State.STARTING);
            thermometerDetected(stickSdk.isDeviceCailbrated());
        }
    }

    /**
     * Pairs an overlay's root view with the buttons found under it.
     */
    private class StateViews {
        @NonNull
        View rootView;
        @NonNull
        List<Button> buttons;

        StateViews(@NonNull View root, @NonNull List<Button> buttons) {
            this.rootView = root;
            this.buttons = buttons;
        }
    }

    /**
     * Implemented by the host activity to receive the reading handoff and support-article
     * requests.
     */
    public interface DetectFragmentListener {
        void wiredDetectFragment_onStartReading(PredictorReadingModel readingModel, PredictorType predictorType, long profileId);

        void wiredDetectFragment_onShowSupportArticle(long articleId);
    }
}
