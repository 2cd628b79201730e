/*
 * Handles events from the thermometer BLE SDK for the app. Finished temperature records are
 * checked for duplicates and stored through DataStore, then announced on the EventBus and pushed
 * to sync. Intermediate records only go to the EventBus. In the background, a local notification
 * sums up the new readings instead. Firmware update (DFU) events go to analytics and, in the
 * background, appear as a progress notification. Device errors are reduced to one BleReadoutError,
 * replaced by a legacy-firmware error for old firmware, and posted on the EventBus.
 */
package com.garbevo.features.thermometer.ear;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.OTA_update_finished;
import com.garbevo.analytics.sdk.generated.OTA_update_started;
import com.garbevo.analytics.sdk.generated.OtaUpdateExit;
import com.garbevo.analytics.sdk.generated.SensorModel;
import com.garbevo.analytics.sdk.generated.SensorType;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.fever_guidance.Fever;
import com.garbevo.features.notifications.NotificationChannels;
import com.garbevo.features.thermometer.BleAnalytics;
import com.garbevo.features.thermometer.ThermometerExtensionsKt;
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutError;
import com.garbevo.services.GarbevoService;
import com.garbevo.utils.KAttributeAnalytics;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.LocationKeeper;
import com.dalsatra.ble_sdk.BaseBleSdkCallback;
import com.dalsatra.ble_sdk.BleSdk;
import com.dalsatra.ble_sdk.BleTemperatureRecord;
import com.dalsatra.ble_sdk.firmware_manager.Version;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu.DfuEvent;
import com.dalsatra.ble_sdk.manager.scanner.GarbevoScanResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class BleApplicationCallback extends BaseBleSdkCallback {
    /**
     * Each new-readings notification is posted under this fixed id, so it replaces the previous
     * one, and cancelNewTempsNotification removes it by the same id.
     */
    private static final int NEW_TEMPS_NOTIFICATION_ID = 0;
    /**
     * A separate id lets DFU progress updates replace each other without touching the readings
     * notification.
     */
    private static final int DFU_PROGRESS_NOTIFICATION_ID = 100;
    private static final String channelId = "Dfu";

    @Inject
    Context mAppContext;
    @Inject
    LocationKeeper locationKeeper;
    @Inject
    DataStore dataStore;

    public BleApplicationCallback() {
        // Injection happens inside the constructor, so the three fields are set before any SDK
        // callback can use them. GarbevoApplication must already exist when this object is built.
        GarbevoApplication.getInstance().graph().inject(this);
    }

    @Override
    public void onDeviceFound(@NonNull List<GarbevoScanResult> scanResults) {
    }

    @Override
    public void onTemperature(@NonNull List<BleTemperatureRecord> records) {
        // An empty batch returns before anything is stored, posted or notified.
        if (records.size() == 0) {
            return;
        }
        GarbevoApplication appInstance = GarbevoApplication.get(mAppContext);
        List<Long> insertedIds = new ArrayList<>();
        List<BleTemperatureRecord> intermediateReadings = new ArrayList<>();
        List<ReadingEntry> readingEntries = new ArrayList<>();

        // Each record takes exactly one path. Intermediate records are only collected for the
        // event, while the others are saved and, unless they are duplicates, add their id and
        // entry.
        for (BleTemperatureRecord record : records) {
            if (record.isIntermediate()) {
                intermediateReadings.add(record);
            } else {
                // placeholder profile id for new readings
                final long NEW_PROFILE_CONST_ID = -3L;
                ReadingEntry newReading = saveNewBleReading(record, NEW_PROFILE_CONST_ID);
                // null means the reading was already stored, so duplicates are neither announced
                // nor counted in the notification.
                if (newReading != null) {
                    insertedIds.add(newReading.getId());
                    readingEntries.add(newReading);
                }
            }
        }

        // don't send intermediate readings after app has been closed.
        if (intermediateReadings.size() > 0 && appInstance.isForeground()) {
            EventBus.getDefault().post(new IntermediateBleReadingsAvailableEvent(intermediateReadings));
        }

        // Sync starts only when at least one reading was newly inserted, in the foreground or the
        // background.
        if (insertedIds.size() > 0) {
            if (appInstance.isForeground()) {
                EventBus.getDefault().post(new NewBleReadingsAvailableEvent(insertedIds));
            }
            // An IllegalStateException from startSync is ignored, so the notification step below
            // still runs.
            try {
                GarbevoService.startSync(mAppContext);
            } catch (IllegalStateException ignored) {
            }
        }

        // if the user is in the foreground, stop here.
        // otherwise, post a notification
        if (appInstance.isForeground()) {
            return;
        }

        // generate the notification for one or more readings
        String title = null;
        String message = null;
        Intent notifIntent = null;

        // A single new reading gets a message based on its fever level. A null fever, or a value
        // the switch does not handle, leaves title null, and nothing is posted.
        if (readingEntries.size() == 1) {
            ReadingEntry entry = readingEntries.get(0);
            Fever severity = entry.getFever();
            if (severity != null) {
                switch (severity) {
                    case High:
                    case Mild:
                    case Moderate:
                        title = appInstance.getResources().getString(R.string.notification_single_temp_feverish);
                        message = appInstance.getResources().getString(R.string.notification_single_temp_feverish_detail);
                        notifIntent = new Intent(mAppContext, LaunchActivity.class);
                        notifIntent.setAction("MainActivity.handle.cached.temps");
                        break;
                    case Low:
                    case NoFever:
                        title = appInstance.getResources().getString(R.string.notification_single_temp_normal);
                        message = appInstance.getResources().getString(R.string.notification_single_temp_normal_detail);
                        notifIntent = new Intent(mAppContext, LaunchActivity.class);
                        notifIntent.setAction("MainActivity.handle.cached.temps");
                        break;
                }
            }
        } else if (readingEntries.size() > 0) {
            String temps = appInstance.getResources().getQuantityString(R.plurals.temperatures, insertedIds.size());
            title = appInstance.getResources().getString(R.string.notification_multiple_new_temp, readingEntries.size(), temps);
            message = appInstance.getResources().getString(R.string.notification_multiple_new_temp_details);
            notifIntent = new Intent(mAppContext, LaunchActivity.class);
            notifIntent.setAction("MainActivity.handle.cached.temps");
        }

        // title stays null when nothing was inserted or the single reading matched no fever case,
        // so batches with only intermediate or duplicate records post no notification.
        if (title != null) {
            postLocalNotification(mAppContext, title, message, false, notifIntent);
        }
    }

    @Override
    public void onDfuEvent(@NonNull DfuEvent event) {
        Timber.d("onDfuEvent");

        // Analytics are sent before the foreground check, so every DFU event is recorded, whether
        // or not a notification follows.
        sendDfuAnalytics(event);

        GarbevoApplication application = GarbevoApplication.get(mAppContext);
        if (application.isForeground()) {
            // don't send dfu progress notifications if in the foreground
            return;
        }

        NotificationManager notificationManager =
                (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);

        // Status 12 is the one getDescription labels "Did not complete" and sendDfuAnalytics
        // reports as an error. Here it removes the progress notification instead of updating it.
        if (event.getDfuStatus() == 12) {
            notificationManager.cancel(DFU_PROGRESS_NOTIFICATION_ID);
        } else {
            NotificationChannels channels = new NotificationChannels(mAppContext);
            String bleUpdateChannelId = channels.bleUpdate();
            // Only lights use the defaults, the sound is cleared and the vibration pattern is a
            // single zero delay, so repeated progress updates stay quiet. The bar's maximum is
            // 100, and getProgress supplies its value.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(application, bleUpdateChannelId);
            Notification notification = mBuilder
                    .setContentTitle(mAppContext.getString(R.string.notification_dfu_title))
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentText(getDescription(event))
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setVibrate(new long[] {0L})
                    .setSound(null)
                    .setSmallIcon(R.drawable.ic_stat_notify_dfu)
                    .setProgress(100, getProgress(event), false)
                    .build();

            notificationManager.notify(DFU_PROGRESS_NOTIFICATION_ID, notification);
        }
    }

    /**
     * Maps the DFU status to a fixed English label. Any status not listed, including 0 and 11,
     * falls through to "Preparing".
     */
    public static String getDescription(@NonNull DfuEvent event) {
        String description;
        switch (event.getDfuStatus()) {
            case 6:
                description = "Uploading";
                break;

            case 8:
            case 9:
                description = "Updating";
                break;
            case 10:
                description = "Done";
                break;
            case 12:
                description = "Did not complete";
                break;
            default:
                description = "Preparing";
                break;
        }
        return description;
    }

    /**
     * Statuses 8, 9 and 10 always show a full bar, whatever progress the event reports. Every
     * other status passes the event's value through; for example, status 6 with progress 40 draws
     * 40 of 100.
     */
    public static int getProgress(@NonNull DfuEvent event) {
        int progress;
        switch (event.getDfuStatus()) {
            case 8:
            case 9:
            case 10:
                progress = 100;
                break;
            default:
                progress = event.getProgress();
                break;
        }
        return progress;
    }

    @Override
    public void onDeviceConnected(@NonNull ConnectedDevice device) {
        // On every connection, the serial number goes both to the serialization manager and to
        // attribute analytics.
        String serialNumber = device.getSerialNumber();
        GarbevoApplication.get(mAppContext).getSerializationManager().onEarSerialNumber(serialNumber);
        KAttributeAnalytics.setBleThermometerData(serialNumber);
    }

    @Override
    public void onAnalyticsEvent(String eventName, Map<String, Object> data) {
        BleAnalytics.Companion.sendEvent(eventName, data);
    }

    @Override
    public void onError(ConnectedDevice device, Set<Integer> errors) {
        Timber.d("Device [%s] got an error %s", device.getAddress(), errors.toString());
        // The result may be null when the set holds none of the three recognised codes.
        BleReadoutError readoutError = getMostImportantError(errors);

        DeviceType deviceType = device.getType();
        // Only STICK_V1_BLE and EAR_V2_BLE get a firmware check, each against its own minimum
        // version. Other device types keep the chosen error.
        boolean isLegacy = false;
        if (deviceType == DeviceType.STICK_V1_BLE) {
            Version firmware = device.getFwVersion();
            Version minimumFw = Version.from("1.0.1");
            isLegacy = !firmware.higherThan(minimumFw);
        } else if (deviceType == DeviceType.EAR_V2_BLE) {
            Version firmware = device.getFwVersion();
            Version minimumFw = Version.from("0.4.12");
            isLegacy = !firmware.higherThan(minimumFw);
        }

        // Legacy firmware overrides any specific error, and it also produces an event when no
        // recognised code was in the set.
        if (isLegacy) {
            readoutError = BleReadoutError.LEGACY_FW_ERROR;
        }

        // On current firmware, an error set with no recognised code posts nothing.
        if (readoutError != null) {
            EventBus.getDefault().post(new BleReadoutErrorEvent(device, readoutError));
        }
    }
    
    @Nullable
    private BleReadoutError getMostImportantError(Set<Integer> errors) {
        if (errors.contains(BleReadoutError.AMBIENT_TEMPERATURE_HIGH.getErrorCode())) {
            return BleReadoutError.AMBIENT_TEMPERATURE_HIGH;
        } else if (errors.contains(BleReadoutError.INCOMPLETE_TEMPERATURE.getErrorCode())) {
            return BleReadoutError.INCOMPLETE_TEMPERATURE;
        } else if (errors.contains(BleReadoutError.TEMPERATURE_TOO_HIGH.getErrorCode())) {
            return BleReadoutError.TEMPERATURE_TOO_HIGH;
        }

        return null;
    }

    @Nullable
    private ReadingEntry saveNewBleReading(BleTemperatureRecord record, long profileId) {

        // check if this entry already exists
        boolean hasEntry = dataStore.hasReadingEntries(record.getCelsiusTemperature(), record.getTimestamp());
        // A duplicate is matched on the Celsius value and the timestamp alone, so a record seen
        // again with the same value and time is skipped.
        if (hasEntry) {
            Timber.d("saveNewBleReading: already exists: value %.2f C, date: %d", record.getCelsiusTemperature(), record.getTimestamp());
            return null;
        }

        // put together new reading
        Location location = locationKeeper.getLastLocation();
        // A record without a firmware version is stored with a null version.
        String firmwareVersion = record.getFwVersion() != null ? record.getFwVersion().toString() : null;
        ReadingEntrySource source = ReadingEntrySource.from(record.getDeviceType());
        Timber.d("Saving temp %.1f with location %s", record.getCelsiusTemperature(), location);

        // SyncState.SEND with the current time marks the reading for upload. profileId is the
        // value passed in by onTemperature.
        ReadingEntry reading = ReadingEntry.builder()
                .setTemperature(record.getCelsiusTemperature())
                .setTimestamp(record.getTimestamp())
                .setLocation(location)
                .setProfileId(profileId)
                .setSource(source)
                .withReadingType(GarbevoUtil.fromDataLocation(record.getDataLocation()))
                .setVersions("ble", BleSdk.getVersion())
                .setSyncState(SyncState.SEND, System.currentTimeMillis())
                .setFirmwareVersion(firmwareVersion)
                .setSerialNumber(record.getSerialNumber())
                .setCached(record.isCached())
                .build();

        // The id returned by the store is written back so that onTemperature can collect it for
        // NewBleReadingsAvailableEvent.
        long insertedId = dataStore.createReadingEntry(reading);
        reading.setId(insertedId);

        return reading;
    }

    private void postLocalNotification(Context context, String title, String message,
                                       boolean shouldExpand, @Nullable Intent intent) {
        // Every readings notification uses request code 0 with FLAG_UPDATE_CURRENT, so they share
        // one PendingIntent, which takes the extras of the latest intent. onTemperature always
        // passes a non-null intent, because each branch that sets a title also builds one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = new NotificationChannels(mAppContext).temperatures();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.ic_garbevo_heart_logo)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // An empty title leaves the notification without a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }

        // shouldExpand chooses expandable big text over a single line of content text.
        // onTemperature always passes false.
        if (shouldExpand) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        } else {
            builder.setContentText(message);
        }

        Notification notification = builder.build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NEW_TEMPS_NOTIFICATION_ID, notification);
    }

    /**
     * Static, so any code holding a Context can clear the readings notification without an
     * instance of this class.
     */
    public static void cancelNewTempsNotification(@NonNull Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NEW_TEMPS_NOTIFICATION_ID);
    }

    private void sendDfuAnalytics(DfuEvent event) {
        // Both versions and the device type are read before the switch, so every DFU event needs a
        // device with a firmware version and a new version, even for a status that sends nothing.
        String oldVersion = event.getDevice().getFwVersion().toString();
        String newVersion = event.getNewVersion().toString();
        DeviceType deviceType = event.getDevice().getType();
        SensorType sensorType = ThermometerExtensionsKt.sensorType(deviceType);
        SensorModel sensorModel = ThermometerExtensionsKt.sensorModel(deviceType);

        // Only statuses 0, 10, 11 and 12 send an event. Statuses 10, 11 and 12 all send
        // OTA_update_finished and differ in the exit reason, and only 12 adds error details.
        switch (event.getDfuStatus()) {
            case 0:
                new OTA_update_started(
                        oldVersion,
                        newVersion,
                        sensorType,
                        sensorModel).send();
                break;
            case 10:
                new OTA_update_finished(
                        OtaUpdateExit.complete,
                        null,
                        oldVersion, newVersion, sensorType, sensorModel).send();
                break;
            case 11:
                new OTA_update_finished(
                        OtaUpdateExit.user_cancel,
                        null,
                        oldVersion, newVersion, sensorType, sensorModel).send();
                break;
            case 12:
                // Locale.US keeps the formatting of the error details the same whatever the device
                // locale is.
                String errorInfo = String.format(Locale.US, "error type: %d, error : %d, description: %s", event.getErrorType(), event.getError(), event.getErrorMessage());
                new OTA_update_finished(
                        OtaUpdateExit.error,
                        errorInfo,
                        oldVersion, newVersion, sensorType, sensorModel).send();
                break;
        }
    }
}
