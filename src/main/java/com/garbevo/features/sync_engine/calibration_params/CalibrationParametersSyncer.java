/*
 * Uploads stored calibration parameter records to the server one at a time. sync() loads the
 * entries from CalibrationParamsDataStore and turns each into a CalibrationParamsRequest that
 * combines the entry's values with the installation id and the phone's build info. It posts each
 * request through CalibrationParamsApi and marks the entry SYNCED with the current time only when
 * the post succeeds. A failed post is logged and leaves the entry's state unchanged.
 */
package com.garbevo.features.sync_engine.calibration_params;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.garbevo.data.CalibrationParamsDataStore;
import com.garbevo.data.entries.CalibrationParamsEntry;
import com.garbevo.data.entries.SyncState;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.RetrofitError;

import timber.log.Timber;

public class CalibrationParametersSyncer {
    /**
     * The constructor sets these fields and member injection then sets them again, so both paths
     * must supply the same dependencies.
     */
    @Inject Context ctx;

    @Inject CalibrationParamsApi api;

    @Inject CalibrationParamsDataStore dataStore;

    @Inject @Named("installation_id") UUID deviceId;

    @Inject
    public CalibrationParametersSyncer(@NonNull final Context context,
                                       @NonNull final CalibrationParamsApi calibrationParamsApi,
                                       final CalibrationParamsDataStore calibrationParamsDataStore,
                                       @Named("installation_id") final UUID deviceId) {
        this.ctx = context;
        this.api = calibrationParamsApi;
        this.dataStore = calibrationParamsDataStore;
        this.deviceId = deviceId;
    }

    public void sync() {
        // The data store decides which entries come back; every returned entry is posted, whatever
        // its state.
        List<CalibrationParamsEntry> list = dataStore.getCalibrationParams();

        if (list.isEmpty()) {
            Timber.d("sync(): nothing to sync");
            return;
        }

        Timber.d("sync(): there is %d items to sync", list.size());

        for (CalibrationParamsEntry calibrationEntry : list) {

            CalibrationParamsRequest calibrationParamsRequest = requestForEntry(calibrationEntry);

            // Entries are handled independently, so one failed post does not stop the loop.
            try {
                // This is a synchronous Retrofit call that blocks until the server answers, so
                // sync() belongs off the main thread.
                api.post(calibrationParamsRequest);
                dataStore.updateCalibrationParamsSyncState(calibrationEntry.getId(), SyncState.SYNCED, System.currentTimeMillis());
            } catch (RetrofitError error) {
                Timber.e(error, "post error");
            }

        }

    }

    @NonNull
    private CalibrationParamsRequest requestForEntry(@NonNull final CalibrationParamsEntry entry) {
        CalibrationParamsRequest result = new CalibrationParamsRequest();

        result.deviceId = deviceId;
        result.appVersion = entry.getAppVersion();
        // For example, manufacturer "Acme" and model "X1" give "Acme X1".
        result.deviceModel = String.valueOf(Build.MANUFACTURER + " " + Build.MODEL);
        result.stickFrameworkVersion = entry.getStickSdkVersion();
        result.coreStickVersion = entry.getStickCoreVersion();
        // The comment field carries the API level, for example "OS 23", while osVersion comes from
        // the stored entry.
        result.comment = "OS " + String.valueOf(Build.VERSION.SDK_INT);
        result.osVersion = entry.getOsVersion();
        result.gain = entry.getGain();
        result.silent = entry.getSilent();
        result.leftToRightRatio = entry.getLtorRatio();
        result.left = entry.getLeft();
        result.right = entry.getRight();
        result.rmsMax = entry.getRmsMax();
        result.rmsOptimal = entry.getRmsOptimal();
        result.linearBottom = entry.getLinearBottom();
        result.linearTop = entry.getLinearTop();

        return result;
    }

}
