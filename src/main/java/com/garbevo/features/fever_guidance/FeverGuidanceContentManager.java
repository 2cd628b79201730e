/*
 * Keeps the fever guidance content on disk and reads it back. updateFeverGuidanceContent unzips
 * the app's bundled default archive into a FeverGuidance directory under the app's files
 * directory. getFeverGuidanceList then parses fever_guidance.json from that directory into a list.
 * The app version code stored in SharedPreferences decides whether the bundled copy is unpacked
 * again, so after an app update the files are replaced once. Gson and SharedPreferences are
 * injected in the constructor.
 */
package com.garbevo.features.fever_guidance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.utils.GarbevoFileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class FeverGuidanceContentManager {
    private static final int DEFAULT_FEVER_GUIDANCE_RAW_ID = R.raw.default_fever_guidance;
    private static final String DEFAULT_GUIDANCE_VERSION_KEY = "FeverGuidanceContentManager.DefaultGuidanceVersion";
    public static final String FEVER_GUIDANCE_DIR_NAME = "FeverGuidance";
    private static final String FEVER_GUIDANCE_JSON_FILENAME = "fever_guidance.json";

    @Inject
    Gson mGson;

    private Context mContext;

    @Inject
    SharedPreferences sharedPref;

    public FeverGuidanceContentManager(@NonNull Context context) {
        // Injection runs first so that mGson and sharedPref are set before any method uses them.
        GarbevoApplication.get(context).graph().inject(this);

        mContext = context;
    }

    @NonNull
    public List<FeverGuidance> getFeverGuidanceList() throws FileNotFoundException {
        File guidanceDir = new File(mContext.getFilesDir(), FEVER_GUIDANCE_DIR_NAME);
        File jsonFile = new File(guidanceDir, FEVER_GUIDANCE_JSON_FILENAME);
        JsonReader reader = new JsonReader(new FileReader(jsonFile));
        return mGson.fromJson(reader, new TypeToken<List<FeverGuidance>>(){}.getType());
    }

    public void updateFeverGuidanceContent() throws IOException {
        try {
            File guidanceDir = getGuidanceDir();

            // The directory check comes first, so the version is read only when the directory
            // exists; with no stored version the default 0 is below any positive version code, for
            // example 0 < 12, which forces an unpack.
            if (!guidanceDir.exists() || isDefaultGuidanceVersionOutdated()) {
                InputStream defaultGuidanceInputStream = mContext.getResources().openRawResource
                        (DEFAULT_FEVER_GUIDANCE_RAW_ID);
                GarbevoFileUtils.unzipAndStore(defaultGuidanceInputStream, guidanceDir);
                storeDefaultGuidanceVersion();
            }
        } catch (PackageManager.NameNotFoundException ex) {
            Timber.e(ex, "Can't store/read default guidance version: error getting package name");
        }
    }

    /**
     * Must give the same path that getFeverGuidanceList builds itself, or the unpacked content
     * would not be found.
     */
    private File getGuidanceDir() {
        return new File(mContext.getFilesDir(), FEVER_GUIDANCE_DIR_NAME);
    }

    @SuppressLint("CommitPrefEdits")
    private void storeDefaultGuidanceVersion() throws PackageManager.NameNotFoundException {
        sharedPref.edit()
                .putInt(
                        DEFAULT_GUIDANCE_VERSION_KEY,
                        mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode
                ).commit();
    }

    private boolean isDefaultGuidanceVersionOutdated() throws PackageManager.NameNotFoundException {
        return sharedPref.getInt(DEFAULT_GUIDANCE_VERSION_KEY, 0)
                < mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
    }
}
