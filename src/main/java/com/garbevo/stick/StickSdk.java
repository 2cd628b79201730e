/*
 * Public entry point that wraps native calls in Android lifecycle methods. The private constructor
 * makes an internal-storage folder, starts the native layer with it, applies per-model tuning, and
 * builds the audio helper, headset receiver and two callback holders. A Handler built on
 * SdkHandlerCallback with both holders is then handed to JniHandler. Callers pair onResume with
 * onPause and call destroy last. Reading and calibration starts raise the volume to max before the
 * native call, and the cache flags stored here reach native code only when a reading starts.
 */
package com.garbevo.stick;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.garbevo.stick.callbacks.CalibrationCallback;
import com.garbevo.stick.callbacks.CallbacksHolder;
import com.garbevo.stick.callbacks.ReadingCallback;
import com.garbevo.stick.device_props.DeviceProperties;
import com.garbevo.stick.device_props.Devices;
import com.garbevo.stick.utils.V1CalibrationDataImporter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import timber.log.Timber;

public class StickSdk {

    /**
     * Log level restored by disableDiagnostic after enableDiagnostic has set it to 1.
     */
    static final int DEFAULT_LOG_LEVEL = 9;
    /**
     * Default is on. setPredictionCacheEnabled only records these flags, and startReading forwards
     * them on each start, so a change applies from the next reading.
     */
    private boolean oralCacheEnabled = true;
    private boolean rectalCacheEnabled = true;
    private boolean underarmCacheEnabled = true;

    /**
     * Only runs the private constructor. It throws IOException when the storage folder cannot be
     * created.
     */
    public static StickSdk create(@NonNull Context context) throws IOException {
        return new StickSdk(context);
    }

    private Context appContext;
    private AudioHelper audioHelper;
    private CallbacksHolder callbacksHolder;
    private CallbacksHolder internalCallbacksHolder;
    private HeadsetStateReceiver headsetStateReceiver;
    /**
     * Static, so each new instance overwrites it. The constructor also installs it in JniHandler.
     */
    private static Handler sdkHandler;

    private StickSdk(@NonNull Context context) throws IOException {
        // The folder must exist before its path is passed to Jni.initSdk, and the log level is set
        // only after init.
        String folderName = createDir(context);
        Jni.initSdk(folderName);
        Jni.setNativeLogLevel(DEFAULT_LOG_LEVEL);
        // The step-back ratio is passed to native code only when Devices returns props for this
        // Build.MODEL. Otherwise nothing is set.
        DeviceProperties customProps = Devices.getCustomProps(Build.MODEL);
        if (customProps != null) {
            Jni.setPlatformSpecificParam("v1_calibration_step_back", customProps.getCalibrationStepBackGainRatio());
        }
        // Keeps the application context rather than the passed one, so a short-lived caller
        // context is not held by the SDK.
        appContext = context.getApplicationContext();
        V1CalibrationDataImporter.importDataOnce(appContext);
        this.audioHelper = AudioHelper.create(appContext);
        callbacksHolder = new CallbacksHolder();

        // A separate holder for SDK-internal listeners, so the app's add and remove calls cannot
        // affect them. Its one listener saves native data when calibration completes.
        internalCallbacksHolder = new CallbacksHolder();

        internalCallbacksHolder.add(new CalibrationCallback() {
            @Override
            public void onCalibrationComplete() {
                Jni.saveData();
            }
        });

        // Created here but registered only in onResume.
        headsetStateReceiver = HeadsetStateReceiver.create(appContext, audioHelper);
        // Handler(Callback) binds to the current thread's Looper and throws if there is none, so
        // create must run on a Looper thread such as main.
        sdkHandler = new Handler(new SdkHandlerCallback(callbacksHolder, internalCallbacksHolder));

        // Native messages can reach the holders only from this point. destroy clears it again.
        JniHandler.setHandler(sdkHandler);
    }

    public void onResume() {
        headsetStateReceiver.register();
    }

    /**
     * Unregistration is queued rather than immediate. Native data is saved on every pause, not
     * only after calibration.
     */
    public void onPause() {
        headsetStateReceiver.enqueueUnregister();
        Jni.saveData();
    }

    /**
     * Order: native state is destroyed first, then the Handler is detached from JniHandler.
     */
    public void destroy() {
        Jni.destroySdk();
        JniHandler.setHandler(null);
    }

    /**
     * Returns the absolute path of "stick_sdk" under the app's internal files dir, creating it if
     * absent. An existing folder is reused, and a failed mkdir becomes an IOException.
     */
    private String createDir(Context context) throws IOException {
        File folder = context.getFilesDir();
        File parentDir = new File(folder, "stick_sdk");
        if (!parentDir.exists()) {
            boolean dirCreated = parentDir.mkdir();
            if (!dirCreated) {
                throw new IOException("Failed to create StickSdk dir in the Internal Device Storage");
            }
        }
        return parentDir.getAbsolutePath();
    }

    /**
     * Static, so it works without an instance.
     */
    public static void onVolumeDown() {
        Jni.onVolumeChangedDown();
    }

    public static String getCoreVersion() {
        return Jni.getVersion();
    }

    public static String getPredictorsVersion() {
        return Jni.getPredictorsVersion();
    }

    /**
     * Java-layer version. The core and predictor versions come from native code instead.
     */
    public static String getVersion() {
        return "2.1.1";
    }

    //<editor-fold desc="Callbacks">

    public void add(ReadingCallback callback) {
        // The holder only queues the add, so the callback starts getting events once the holder's
        // Handler has processed it.
        callbacksHolder.add(callback);
    }

    public void remove(ReadingCallback callback) {
        callbacksHolder.remove(callback);
    }

    public void add(CalibrationCallback callback) {
        callbacksHolder.add(callback);
    }

    public void remove(CalibrationCallback callback) {
        callbacksHolder.remove(callback);
    }

    //</editor-fold>

    //<editor-fold desc="Info">

    @NonNull
    public ConnectedDevice getConnectedDeviceType() {
        // Asks native code on every call; nothing is cached.
        return ConnectedDevice.fromInt(Jni.getConnectedDevice());
    }

    /**
     * True for any device type other than NONE.
     */
    public boolean isHardwareConnected() {
        return getConnectedDeviceType() != ConnectedDevice.NONE;
    }

    public boolean isDeviceCailbrated() {
        return Jni.isDeviceCalibrated();
    }

    @NonNull
    public FinalCalibrationParams getCalibrationParams() {
        // Each of the ten fields is fetched from native code by its own string key on every call.
        FinalCalibrationParams p = new FinalCalibrationParams();
        p.gain = Jni.getCalibrationParam("gain");
        p.leftToRightRatio = Jni.getCalibrationParam("LtoR");
        p.silence = Jni.getCalibrationParam("silent");
        p.left = Jni.getCalibrationParam("leftChannel");
        p.right = Jni.getCalibrationParam("rightChannel");
        p.referenceAmplitude = Jni.getCalibrationParam("refAmplitude");
        p.linearBottom = Jni.getCalibrationParam("linearBottom");
        p.linearTop = Jni.getCalibrationParam("linearTop");
        p.rmsMax = Jni.getCalibrationParam("RmsMax");
        p.rmsOptimal = Jni.getCalibrationParam("RmsOptimal");
        return p;
    }

    //</editor-fold>

    public boolean setVolumeToMax() {
        // Volume is raised only while hardware is reported connected. Otherwise it returns false
        // without touching audio.
        if (isHardwareConnected()) {
            audioHelper.logVolume("Sdk.setVolumeToMax");
            return audioHelper.setVolumeToMax();
        }
        return false;
    }

    //<editor-fold desc="Thermometer reading">

    public void startReading(@NonNull PredictorReadingModel readingModel) {
        // Uses PredictorType.PREDICTOR as the default.
        startReading(readingModel, PredictorType.PREDICTOR);
    }

    /**
     * Volume is raised and the current cache flags are pushed before native reading starts, so the
     * run uses them.
     */
    public void startReading(@NonNull PredictorReadingModel readingModel, @NonNull PredictorType predictorType) {
        Timber.d("startReading %s, %s", readingModel, predictorType);
        audioHelper.logVolume("startReading");
        audioHelper.setVolumeToMax();
        Jni.setPredictionCacheEnabled(oralCacheEnabled, rectalCacheEnabled, underarmCacheEnabled);
        Jni.startReading(readingModel.id(), predictorType.id());
    }

    public void stop() {
        Timber.d("stop");
        Jni.stopReading();
    }

    //</editor-fold>

    //<editor-fold desc="Diagnostics">

    public void enableDiagnostic() {
        Timber.d("enableDiagnostic");
        // Level 1 while diagnostics run. The audio helper's writers stay open until
        // disableDiagnostic closes them.
        Jni.setNativeLogLevel(1);
        audioHelper.openWriters();
    }

    public List<File> disableDiagnostic() {
        Timber.d("disableDiagnostic");
        // Restores the default level and returns whatever closeWriters returns.
        Jni.setNativeLogLevel(DEFAULT_LOG_LEVEL);
        return audioHelper.closeWriters();
    }

    //</editor-fold>

    //<editor-fold desc="Calibration">

    public void startV1Calibration() {
        audioHelper.logVolume("startV1Calibration");
        audioHelper.setVolumeToMax();
        // Zeros start the first V1 pass with no earlier result.
        Jni.calibrateStickV1(0, 0, 0);
    }

    public void continueV1Calibration(IntermediateCalibrationParams firstCalibrationResult) {
        audioHelper.logVolume("continueV1Calibration");
        audioHelper.setVolumeToMax();
        // The second pass is seeded with gain, silent and left from an
        // IntermediateCalibrationParams, the type onCalibrationHalfComplete delivers.
        Jni.calibrateStickV1(firstCalibrationResult.gain, firstCalibrationResult.silent, firstCalibrationResult.left);
    }

    //</editor-fold>

    public void setPredictionCacheEnabled(boolean enableOralCache, boolean enableRectalCache, boolean enableUnderarmCache) {
        // Only stored here. They take effect at the next startReading.
        oralCacheEnabled = enableOralCache;
        rectalCacheEnabled = enableRectalCache;
        underarmCacheEnabled = enableUnderarmCache;
    }

    /**
     * For manufacturing tests only
     */
    public void manufactureV1TestLeft() {
        // Argument 0 selects the left test; the right test passes 1.
        Jni.manufactureTestV1(0);
    }

    /**
     * For manufacturing tests only
     */
    public void manufactureV1TestRight() {
        Jni.manufactureTestV1(1);
    }

    public boolean isDeviceCharging() {
        return deviceCharging(appContext);
    }

    /**
     * Static, so it works without an SDK instance. Registering a null receiver for
     * ACTION_BATTERY_CHANGED returns the last sticky battery intent without subscribing to
     * updates.
     */
    public static boolean deviceCharging(Context appContext) {
        Intent intent = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // No sticky intent means the device is reported as not charging.
        if (intent == null) {
            return false;
        }
        // -1 when the extra is missing, which matches neither CHARGING nor FULL, so the result is
        // false.
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
        return isCharging;
    }
}
