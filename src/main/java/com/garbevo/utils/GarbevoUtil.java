/*
 * Static helpers for device state (network, Wi-Fi, volume, Bluetooth, battery), soft-keyboard
 * control, number and unit conversion, mapping between reading-type values and display strings,
 * and building intents for settings, video, camera or gallery, and sharing. The class keeps no
 * mutable static state. Most methods ask a system service or resource through the passed Context
 * and either return a value or launch an activity. Only the asset copy and the reading-complete
 * sound run off the caller's thread; they report back just through an optional callback or the
 * log. fromDataLocation feeds getTempModeFromDataLocation, and copyAssetFilesAsync wraps
 * copyAssetFiles.
 */
package com.garbevo.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.garbevo.R;
import com.garbevo.ab_testing.LeanplumVariables;
import com.garbevo.analytics.sdk.generated.TempMode;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.base.audio.AudioPolicy;
import com.garbevo.data.entries.Entry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.server_api.reading_v2.ReadingType;
import com.garbevo.stick.PredictorReadingModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.apache.commons.io.IOUtils;

import rx.functions.Func1;

import timber.log.Timber;

public class GarbevoUtil {

    /**
     * Returns true only when there is an active network and it reports itself connected; the
     * result is logged either way.
     */
    public static boolean networkIsAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnected()) {
            Timber.d("Network is available.");
            return true;
        }
        Timber.d("Network is unavailable.");
        return false;
    }

    /**
     * Compares the music stream's current volume step with that stream's maximum, so any lower
     * step returns false, for example 14 of 15.
     */
    public static boolean isVolumeSetToMax(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        Timber.d("Audio volume %d of %d", streamVolume, streamMaxVolume);
        return streamVolume == streamMaxVolume;
    }

    public static int getMusicStreamVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Uses connected-or-connecting, so a Wi-Fi link that is still being set up already counts as
     * available.
     */
    public static boolean wifiIsAvailable(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return mWifi.isConnectedOrConnecting();
    }

    /**
     * Runs copyAssetFiles on a new plain thread. The optional callback runs on that same
     * background thread after the copy attempt, whether or not a file was written, so a callback
     * that touches views must post to the main thread itself.
     */
    public static void copyAssetFilesAsync(final Activity context, @Nullable Runnable onCopyComplete) {
        new Thread(() -> {
            copyAssetFiles(context);
            if (onCopyComplete != null) {
                onCopyComplete.run();
            }
        }).start();
    }

    /**
     * Goes ahead only when external storage is mounted writable, then copies the single bundled
     * asset into the app's files directory.
     */
    public static void copyAssetFiles(Activity context) {
        if (!extStorageIsWritable()) {
            Timber.d("Ext storage isn't available. Can't copy media.");
            return;
        }

        copyAssetFileToInternalDir("sweep.raw", context);
    }

    /**
     * Copies one asset into getFilesDir under the same name and skips the work when a file of that
     * name already exists; IO errors are logged, not thrown.
     */
    private static void copyAssetFileToInternalDir(String fileName, Activity context) {
        File filesDir = context.getFilesDir().getAbsoluteFile();
        File outFile = new File(filesDir, fileName);

        if (outFile.exists()) {
            // file copied already, no need to copy again
            return;
        }

        try (InputStream in = context.getAssets().open(fileName);
             OutputStream out = new FileOutputStream(outFile)) {
            // The buffer is sized from the stream's reported available bytes. The loop writes
            // whatever each read returns until read yields no more bytes, and fileSize totals the
            // written bytes for the log.
            byte[] buffer = new byte[in.available()];
            int read;
            int fileSize = 0;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                fileSize += read;
            }
            out.flush();

            Timber.d("File " + fileName + " copied to " + outFile.getAbsolutePath() + ", size is " + fileSize);

        } catch (IOException e) {
            Timber.e(e, "Unable to copy asset file");
        }
    }

    /**
     * Only the fully mounted state counts as writable; read-only mounts and every other state,
     * such as removed or unmounted, return false.
     */
    public static boolean extStorageIsWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return false;
        }
        return false;
    }

    /**
     * Scales by 10^places, rounds to the nearest whole number and scales back, e.g.
     * round(3.14159f, 2): 314.159 -> 314 -> 3.14. The result is the nearest float, not an exact
     * decimal.
     */
    public static float round(float input, int places) {
        float factor = (float) Math.pow(10, places);
        return ((float) Math.round(input * factor)) / factor;
    }

    /**
     * The same scaling in double precision; Math.round returns a long here, and dividing by the
     * double factor turns it back into a double, e.g. round(1.26, 1): 12.6 -> 13 -> 1.3.
     */
    public static double round(double input, int places) {
        double factor = Math.pow(10, places);
        return Math.round(input * factor) / factor;
    }

    /**
     * Hashes the US-ASCII bytes of key with MD5 and returns the 16-byte digest as 32 lowercase hex
     * characters. If the encoding or algorithm is unavailable, the exception is swallowed and the
     * string built so far is returned.
     */
    public static String md5(String key) {
        String cacheKey = "";
        try {
            byte[] keyInBytes = key.getBytes("US-ASCII");
            byte[] digest = MessageDigest.getInstance("MD5").digest(keyInBytes);
            for (byte d : digest) {
                // Adding 0x100 forces a three-digit hex number, so substring(1) always keeps two
                // digits with any leading zero: byte 10 gives 266 -> "10a" -> "0a", and byte -1
                // masked to 255 gives 511 -> "1ff" -> "ff".
                cacheKey += Integer.toString((d & 0xff) + 0x100, 16).substring(1);
            }
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
        }
        return cacheKey;
    }

    /**
     * Does nothing when either argument is null; otherwise hides the keyboard for the window the
     * view is attached to.
     */
    public static void hideSoftKeyboard(@Nullable Context context, @Nullable View view) {
        if (context == null || view == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Overload for callers that hold only a window token; unlike the view overload it does not
     * check its arguments for null.
     */
    public static void hideSoftKeyboard(Context context, IBinder windowToken) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void showSoftKeyboard(Context context, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    /**
     * Toggles the soft input with the forced flag and no target view, so calling it while the
     * keyboard is already showing can hide it.
     */
    public static void showForceSoftKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Maps the three predictor placements to the matching ReadingType, and any other constant to
     * UNKNOWN. A null model throws NullPointerException at the switch.
     */
    @NonNull
    public static ReadingType getReadingTypeFromPredictorType(PredictorReadingModel model) {
        switch (model) {
            case ORAL:
                return ReadingType.ORAL;
            case UNDERARM:
                return ReadingType.UNDERARM;
            case RECTAL:
                return ReadingType.RECTAL;
            default:
                return ReadingType.UNKNOWN;
        }
    }

    /**
     * A manual entry source wins over the reading type and yields the manual label; otherwise the
     * type picks a localized label. A null type with a non-manual source, or a type with no case
     * here such as UNKNOWN, leaves the initial value unchanged.
     */
    public static String getMethodForReading(Context context, ReadingEntrySource entrySource, ReadingType type) {
        String methodString = "";

        if (entrySource != null && entrySource.equals(ReadingEntrySource.MANUAL)) {
            methodString = context.getString(R.string.illness_history__manual_method);
        } else if (type != null) {
            switch (type) {
                case ORAL:
                    methodString = context.getString(R.string.illness_history__oral_method);
                    break;
                case RECTAL:
                    methodString = context.getString(R.string.illness_history__rectal_method);
                    break;
                case UNDERARM:
                    methodString = context.getString(R.string.illness_history__underarm_method);
                    break;
                case EAR:
                    methodString = context.getString(R.string.illness_history__ear_method);
                    break;
            }
        }
        return methodString;
    }

    /**
     * Varargs pass-through: the arguments arrive packed in a long[] that is returned as is, e.g.
     * toArray(1, 2) gives {1, 2}.
     */
    public static long[] toArray(long... a) {
        return a;
    }

    @NonNull
    public static long[] listToArray(@NonNull List<Long> list) {
        int i = 0;
        long[] arr = new long[list.size()];
        for (Long l : list) {
            arr[i++] = l;
        }
        return arr;
    }

    @NonNull
    public static List<Long> arrayToList(@Nullable long[] array) {
        List<Long> list = new ArrayList<>();
        if (array != null) {
            for (long l : array) {
                list.add(l);
            }
        }
        return list;
    }

    /**
     * Android vibrate patterns alternate off and on durations, starting with off. This one starts
     * at once, buzzes 100 ms, pauses 100, buzzes 100, pauses 100, then buzzes 300 ms; repeat index
     * -1 plays it a single time.
     */
    public static void vibrateWithReadingCompletePattern(@NonNull Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(new long[]{0, 100, 100, 100, 100, 300}, -1);
    }

    /**
     * This method checks for whether or not Bluetooth is enabled.
     *
     * @return True if bluetooth is supported and enabled.
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Returns at once when the policy disallows audio; otherwise it plays the clip on a pool
     * thread so the caller is not blocked. Any exception while setting up or starting playback is
     * logged and swallowed.
     */
    public static void playReadingCompleteIfSoundEnabled(AudioPolicy audioPolicy) {
        if (!audioPolicy.audioAllowed()) {
            return;
        }

        // A new cached thread pool is created on each call and used for this single task.
        Executors.newCachedThreadPool().execute(() -> {
            try {
                Context context = GarbevoApplication.getInstance();
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // Switches the audio mode and turns the speakerphone on before playing, so the
                // sound goes out the loudspeaker; the previous settings return when the clip ends.
                int previousMode = audioManager.getMode();
                boolean previousSpeakerphoneOn = audioManager.isSpeakerphoneOn();
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setSpeakerphoneOn(true);

                MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.reading_complete);
                // The listener releases the player and then restores the mode and speakerphone
                // state captured above, which is why those values are read before being changed.
                mediaPlayer.setOnCompletionListener(mp -> {
                    mp.release();
                    audioManager.setMode(previousMode);
                    audioManager.setSpeakerphoneOn(previousSpeakerphoneOn);
                });
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.start();
            } catch (Exception e) {
                Timber.e(e, "Unable to play reading complete");
            }
        });
    }

    /**
     * Multiplies by the display density, e.g. 16 dp on a density-2.0 screen gives 32 px.
     */
    public static float dpToPixel(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Like dpToPixel, but uses the scaled density, so the result also follows the user's font-size
     * setting.
     */
    public static float spToPixel(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp,
                context.getResources().getDisplayMetrics());
    }

    public static float CelsiusToFahrenheit(float temp_celsius) {
        // E.g. 37 °C -> 37 * 1.8 + 32 = 98.6 °F.
        return temp_celsius * 1.8f + 32.0f;
    }

    public static float FahrenheitToCelsius(float temp_f) {
        // 0.5555556 is 5/9, the inverse of the 1.8 factor above, e.g. 98.6 °F -> 66.6 * 0.5555556
        // ≈ 37 °C.
        return (temp_f - 32.0f) * 0.5555556f;
    }

    /**
     * First tries the vnd.youtube scheme, which opens only when an installed app handles it. When
     * none does, it falls back to the web link for the same id, and that second start has no catch
     * of its own.
     */
    public static void watchYoutubeVideo(@NonNull Context context, @NonNull String videoId) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId)));
        } catch (ActivityNotFoundException ex) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/" + videoId)));
        }
    }


    /**
     * Opens this app's details page in system settings, naming the package both as an extra and as
     * a package: data URI, and opens the main settings screen when nothing resolves the specific
     * intent.
     */
    public static void openAppDetailsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getApplicationInfo().packageName);
        intent.setData(Uri.parse("package:" + context.getApplicationInfo().packageName));

        // verify the intent will resolve to at least one activity
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            intent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        }
    }

    /**
     * From API 26 (O) the per-app notification settings screen is opened with the package extra;
     * older versions get the app details page instead. In both cases the main settings screen is
     * the fallback when no activity resolves.
     */
    public static void openAppNotificationsSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getApplicationInfo().packageName);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getApplicationInfo().packageName));
        }

        // verify the intent will resolve to at least one activity
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            intent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        }
    }

    public static double findCareKilometersToMiles(double kilometers) {
        // E.g. 10 km * 0.6213712 ≈ 6.214 miles.
        double miles = kilometers * 0.62137120962142944;
        return miles;
    }

    /**
     * Divides by 1000 first, e.g. 5000 m -> 5 km -> about 3.107 miles.
     */
    public static double findCareMetersToMiles(double meters) {
        return findCareKilometersToMiles(meters / 1000.0);
    }

    public static Intent createChooserIntent(Context context, Uri uri) {
        List<Intent> targetShareIntents = new ArrayList<>();
        Intent shareIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(shareIntent, 0);

        for (ResolveInfo resInfo : resInfos) {
            String packageName = resInfo.activityInfo.packageName;
            Intent targetedShare = new Intent(shareIntent);
            targetedShare.setComponent(new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name));
            targetedShare.setPackage(packageName);
            targetedShare.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            targetShareIntents.add(targetedShare);
        }

        Intent getIntent = new Intent();
        getIntent.setType("image/*");
        getIntent.setAction(Intent.ACTION_GET_CONTENT);

        Intent chooserIntent = Intent.createChooser(getIntent, context.getString(R.string.select_source));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[targetShareIntents.size()]));

        return chooserIntent;
    }

    /**
     * Builds a chooser for sharing the fluency invite text, preferring the remotely configured message.
     */
    public static Intent fluencyInviteChooserIntent(Context context) {
        // TextUtils.isEmpty treats null like an empty string, so a missing or blank remote message
        // falls back to the bundled invite text.
        String message = !TextUtils.isEmpty(LeanplumVariables.Companion.fluencyInviteMessage().stringValue) ? LeanplumVariables.Companion.fluencyInviteMessage().stringValue : context.getString(R.string.fluency_text_invite);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        Intent chooserIntent = Intent.createChooser(shareIntent, context.getString(R.string.select_source));
        return chooserIntent;
    }

    public static boolean isDeviceCharging(Context context) {
        // A null receiver only reads the last sticky battery broadcast and registers nothing.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus == null) {
            return false;
        }

        // A missing status extra yields -1 and counts as not charging; a full battery counts as
        // charging.
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;

        return isCharging;
    }

    /**
     * Builds a HashMap keyed by keyMapper's result for each value; when two values give the same
     * key, the later one in the array replaces the earlier.
     */
    public static <K, V> Map<K, V> toMap(V[] valueArray, Func1<V, K> keyMapper) {
        Map<K, V> m = new HashMap<>(valueArray.length);
        for (V v : valueArray) {
            m.put(keyMapper.call(v), v);
        }
        return m;
    }

    /**
     * Converts the given Long list to a long[] by unboxing each element.
     *
     * @param longs the Long list to convert
     * @return the long[] of values, or null if {@code longs} is null or empty
     */
    @Nullable
    public static long[] listLongToArray(@Nullable List<Long> longs) {
        if (longs == null || longs.isEmpty()) {
            return null;
        }

        long[] array = new long[longs.size()];
        for (int i = 0; i < longs.size(); i++) {
            array[i] = longs.get(i);
        }
        return array;
    }

    /**
     * Checks if whether or not an app is installed in the device.
     * First attempts to get the app's details from the PackageManager and returns true if the
     * action was successful (false otherwise, which typically means the app is not installed in
     * the device).
     *
     * @param context     the context used to grab and use the PackageManager
     * @param packageName package name of the app to check
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // Only whether the lookup throws matters; the returned info is discarded.
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Collects the ids of the given entries.
     */
    public static <T extends Entry> Long[] getIds(List<T> entries) {
        // Ids are placed in list order; an empty list gives an empty array.
        Long[] rowIds = new Long[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            rowIds[i] = entries.get(i).getId();
        }
        return rowIds;
    }

    /**
     * Maps a legacy data location index to its ReadingType.
     */
    public static ReadingType fromDataLocation(int dataLocation) {
        // Indexes 0 to 3 map to oral, underarm, rectal and ear; any other index, negative ones
        // included, gives UNKNOWN.
        switch (dataLocation) {
            case 0:
                return ReadingType.ORAL;
            case 1:
                return ReadingType.UNDERARM;
            case 2:
                return ReadingType.RECTAL;
            case 3:
                return ReadingType.EAR;
            default:
                return ReadingType.UNKNOWN;
        }
    }

    public static TempMode getTempModeFromDataLocation(int dataLocation) {
        ReadingType readingType = fromDataLocation(dataLocation);
        // Lowercases the ReadingType name to find the mode, e.g. 3 -> EAR ->
        // TempMode.valueOf("ear"); unknown locations give null. Every known type needs a TempMode
        // constant spelled exactly in lowercase, since valueOf throws IllegalArgumentException
        // otherwise.
        return readingType != ReadingType.UNKNOWN ? TempMode.valueOf(readingType.name().toLowerCase()) : null;
    }

    /**
     * Finds the listener of the given type, looking first at the parent fragment and then at the
     * fragment's context. Returns null if neither implements it.
     */
    public static <T> T getFragmentListener(Fragment fragment, Class<T> type) {
        // isInstance is false for null, so a fragment with no parent moves on to the context
        // check, and one with no context either ends in null.
        if (type.isInstance(fragment.getParentFragment())) {
            return type.cast(fragment.getParentFragment());
        }
        if (type.isInstance(fragment.getContext())) {
            return type.cast(fragment.getContext());
        }
        return null;
    }

    /**
     * Reads a raw resource (for example R.raw.countries) and deserializes it as JSON.
     *
     * @param context    context used to open the resource
     * @param gson       instance to use for deserialization
     * @param resourceId the raw resource ID
     * @param type       The type to deserialize the data as
     * @param <T>        converted type
     * @return the converted type object
     */
    public static <T> T readRawJson(Context context, Gson gson, @RawRes int resourceId, Type type) {
        InputStreamReader reader = null;
        InputStream inputStream = null;
        // The finally block closes reader and stream even when opening or parsing throws, and
        // closeQuietly skips nulls and ignores close errors; parse exceptions still reach the
        // caller.
        try {
            inputStream = context.getResources().openRawResource(resourceId);
            reader = new InputStreamReader(inputStream);
            return gson.fromJson(reader, type);
        } finally {
            IOUtils.closeQuietly(reader);
            IOUtils.closeQuietly(inputStream);
        }
    }
}
