/*
 * Runs StickSdk in Robolectric against a simulated stick whose behaviour each test sets through
 * garbevo.stick.* system properties. The stick is plugged in by broadcasting ACTION_HEADSET_PLUG
 * and unplugged by ACTION_AUDIO_BECOMING_NOISY. The tests then pump the main looper while the SDK
 * reports to the two callbacks held by Events. calibratedEarlier writes a stored calibration
 * before the SDK is created so it starts calibrated. Tests that skip it exercise the two-step
 * calibration instead. tearDown stops the SDK and clears every property named in SETTINGS, so one
 * test's stick setup never carries into the next.
 */
package com.garbevo.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.garbevo.stick.callbacks.CalibrationCallback;
import com.garbevo.stick.callbacks.ReadingCallback;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stick SDK as the app uses it, on the CoreStick stand-in (stubs/native/CoreStick): the stick is
 * plugged in by the system's headset broadcast, and the simulated stick is set by garbevo.stick.*
 * properties.
 */
@RunWith(RobolectricTestRunner.class)
public class StickSdkTest {

    /**
     * Every garbevo.stick.* property a test may set; a property set in a test but missing here
     * would survive into later tests, since system properties are process-wide.
     */
    private static final String[] SETTINGS = {"sampleMs", "temperature", "startTemperature", "contact",
            "compatible", "adapter"};

    private Application app;
    private StickSdk sdk;
    private final Events events = new Events();

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // A 1 ms sample interval keeps readings short; a test that needs countable samples
        // overrides it after setUp.
        System.setProperty("garbevo.stick.sampleMs", "1");
    }

    @After
    public void tearDown() {
        // Null only when a test failed before creating the SDK; stopping it ends any reading still
        // producing samples.
        if (sdk != null) {
            sdk.stop();
        }
        for (String name : SETTINGS) {
            System.clearProperty("garbevo.stick." + name);
        }
    }

    @Test
    public void pluggedStickIsDetectedAndReadingRunsToItsPrediction() throws IOException {
        // The calibration file must exist before plugIn creates the SDK, which is why detection
        // reports the stick as usable straight away.
        calibratedEarlier();
        System.setProperty("garbevo.stick.temperature", "38.2");
        plugIn();

        // Exact log order: the connect callback comes before detection, and the true flag follows
        // from the stored calibration.
        assertEquals("[connected, detected V1 true]", events.log.toString());
        assertTrue(sdk.isHardwareConnected());
        assertTrue(sdk.isDeviceCailbrated());

        sdk.startReading(PredictorReadingModel.ORAL);
        idleUntil(() -> events.prediction != null);

        assertTrue(events.log.contains("event TISSUE_CONTACT_DETECTED"));
        assertEquals(38.2f, events.prediction.temperature, 0.01f);
        assertEquals(PredictorReadingModel.ORAL, events.prediction.readingModel);
        assertEquals(PredictorType.PREDICTOR, events.prediction.predictorType);
        Temperature last = events.temperatures.get(events.temperatures.size() - 1);
        // A progress of 1 on the last sample marks the reading as finished. Its temperature stays
        // below 38.0 while the prediction is 38.2.
        assertEquals(1f, last.progress, 0.001f);
        // the prediction comes before the stick has warmed up to the body
        assertTrue(last.temperature < 38.0f);
    }

    @Test
    public void tooWarmStickIsReportedAndCoolsDown() throws IOException {
        calibratedEarlier();
        System.setProperty("garbevo.stick.startTemperature", "38.5");
        plugIn();

        sdk.startReading(PredictorReadingModel.UNDERARM);
        // Waits for the stick to cool below 33.33 before stopping; the too-warm event must have
        // fired by then and contact must never have been reported.
        idleUntil(() -> !events.temperatures.isEmpty()
                && events.temperatures.get(events.temperatures.size() - 1).temperature < 33.33f);
        sdk.stop();

        assertTrue(events.log.contains("event THERMOMETER_TOO_WARM"));
        assertFalse(events.log.contains("event TISSUE_CONTACT_DETECTED"));
    }

    @Test
    public void stickTakenOffTheBodyIsAnError() throws IOException {
        calibratedEarlier();
        System.setProperty("garbevo.stick.contact", "removed");
        plugIn();

        sdk.startReading(PredictorReadingModel.RECTAL);
        idleUntil(() -> events.log.contains("error THERMOMETER_REMOVED"));
        // After the removal error no prediction may be delivered.
        assertEquals(null, events.prediction);
    }

    @Test
    public void unpluggingStopsTheReading() throws IOException {
        calibratedEarlier();
        // At 20 ms per sample, the 100 ms pause below would add about five samples if the reading
        // were still running, so an unchanged count shows it stopped.
        System.setProperty("garbevo.stick.sampleMs", "20");
        plugIn();
        sdk.startReading(PredictorReadingModel.ORAL);
        idleUntil(() -> !events.temperatures.isEmpty());

        // ACTION_AUDIO_BECOMING_NOISY is the unplug signal; the looper is idled so the SDK's
        // receiver runs before the checks.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(events.log.contains("disconnected"));
        assertFalse(sdk.isHardwareConnected());
        int samples = events.temperatures.size();
        sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(samples, events.temperatures.size());
    }

    @Test
    public void theMusicVolumeIsPutBackAsTheUserHadIt() throws IOException {
        calibratedEarlier();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Volume 7 is set before the SDK exists. It is checked after an unplug with no stick ever
        // plugged, and again after an unplug during a reading.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        sdk = StickSdk.create(app);
        sdk.onResume();
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Here the stick is plugged in without callbacks registered, so only the volume is
        // observed.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
        idle();
        sdk.startReading(PredictorReadingModel.ORAL);
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void newStickIsCalibratedInTwoHalvesAndStored() throws IOException {
        plugIn();
        assertEquals("[connected, detected V1 false]", events.log.toString());
        assertFalse(sdk.isDeviceCailbrated());

        sdk.startV1Calibration();
        idle();
        assertNotNull(events.half);
        // The second half is fed with the parameters the first half handed to
        // onCalibrationHalfComplete; without them the calibration cannot continue.
        sdk.continueV1Calibration(events.half);
        idle();

        assertTrue(events.log.contains("calibration complete"));
        FinalCalibrationParams p = sdk.getCalibrationParams();
        assertEquals(0.62f, p.gain, 1e-5f);
        // The expected ratio is the left channel over the right, 0.41 / 0.39 ≈ 1.0513, compared
        // with 1e-5 tolerance rather than as a rounded constant.
        assertEquals(0.41f / 0.39f, p.leftToRightRatio, 1e-5f);
        assertTrue(p.silence != 0);

        // the SDK saved it on completion: a new SDK finds the stick calibrated
        sdk = StickSdk.create(app);
        assertTrue(sdk.isDeviceCailbrated());
        assertEquals(0.62f, sdk.getCalibrationParams().gain, 1e-5f);
    }

    @Test
    public void calibrationWithoutTheSetupAdapterAsksForIt() throws IOException {
        // With the setup adapter never present, calibration must stop before its first half.
        System.setProperty("garbevo.stick.adapter", "never");
        plugIn();

        sdk.startV1Calibration();
        idle();

        assertTrue(events.log.contains("check adapter connected"));
        // No half result means calibration never got past the adapter check.
        assertEquals(null, events.half);
    }

    @Test
    public void phoneThatCannotDriveTheStickFailsCalibration() throws IOException {
        System.setProperty("garbevo.stick.compatible", "false");
        plugIn();
        // An incompatible phone still detects the stick; the failure appears only once calibration
        // is started.
        assertEquals("[connected, detected V1 false]", events.log.toString());

        sdk.startV1Calibration();
        idle();

        assertTrue(events.log.contains("error V1_CALIBRATION_AUDIORESOLUTION_TOO_LOW"));
        assertFalse(sdk.isDeviceCailbrated());
    }

    // -- helpers --

    /** A calibration this phone stored for the stick earlier, in the core's folder. */
    private void calibratedEarlier() throws IOException {
        // Same folder and file name the SDK writes on completion, one key and value per line.
        File folder = new File(app.getFilesDir(), "stick_sdk");
        folder.mkdirs();
        try (FileWriter w = new FileWriter(new File(folder, "core_stick_calibration.txt"))) {
            w.write("gain 0.62\nsilent 0.0021\nLtoR 1.05\nleftChannel 0.41\nrightChannel 0.39\nrefAmplitude 0.24\n");
        }
    }

    private void plugIn() throws IOException {
        sdk = StickSdk.create(app);
        sdk.add(events.reading);
        sdk.add(events.calibration);
        // onResume comes before the plug broadcast, the same order every test in this class uses.
        sdk.onResume();
        // In the standard headset-plug extras, state 1 means plugged in and microphone 1 means the
        // plug has a microphone.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleUntil(BooleanSupplier done) {
        // A 20 second real-time limit keeps a stuck reading from hanging the run.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // A short real sleep gives the SDK's timed samples a chance to arrive before the
            // looper is idled again.
            sleep(2);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Interruption is rethrown unchecked so helpers keep simple signatures.
            throw new RuntimeException(e);
        }
    }

    /** Records what reaches the app's callbacks; device events are logged once, from the reading callback. */
    private static class Events {
        /**
         * Connection, detection, error, event and calibration messages in arrival order; tests
         * match on their exact text.
         */
        final List<String> log = new ArrayList<>();
        final List<Temperature> temperatures = new ArrayList<>();
        PredictedTemperature prediction;
        /**
         * Set by the first calibration half and passed back by the test to continue calibration.
         */
        IntermediateCalibrationParams half;

        final ReadingCallback reading = new ReadingCallback() {
            @Override
            public void onDeviceConnected() {
                log.add("connected");
            }

            @Override
            public void onDeviceDisconnected() {
                log.add("disconnected");
            }

            @Override
            public void onDeviceDetected(ConnectedDevice device, boolean usable) {
                // The device's string form gives the "V1" seen in the expected log.
                log.add("detected " + device + " " + usable);
            }

            @Override
            public void onError(SdkError error) {
                log.add("error " + error);
            }

            @Override
            public void onTemperature(Temperature temperature) {
                temperatures.add(temperature);
            }

            @Override
            public void onPredictorEvent(PredictorEvent event) {
                log.add("event " + event);
            }

            @Override
            public void onReadingComplete(PredictedTemperature predicted) {
                prediction = predicted;
            }
        };

        final CalibrationCallback calibration = new CalibrationCallback() {
            @Override
            public void onCalibrationHalfComplete(IntermediateCalibrationParams params) {
                half = params;
            }

            @Override
            public void onCalibrationComplete() {
                log.add("calibration complete");
            }

            @Override
            public void onError_CheckIfAdapterConnected() {
                log.add("check adapter connected");
            }
        };
    }
}
