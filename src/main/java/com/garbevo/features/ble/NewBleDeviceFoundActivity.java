/*
 * Shows an alert for a newly detected BLE thermometer, lets the user connect to it, and reports
 * how the attempt ended. start packs the address, the device type's name, a sesame flag and an
 * optional request code into the intent. onCreate registers bleSdkCallback, decodes those extras,
 * picks the connect timeout and shows the CONNECT layout. A connect click starts two one-shot
 * timers: one switches to the CONNECTING layout and the other shows ERROR. When the SDK reports
 * the same address as connected, onConnected cancels both timers, records the thermometer and ends
 * through completeWithSuccess. finish returns a result intent only when a request code was given
 * and always sends the config end event; onDestroy cancels the timers and removes the listener.
 */
package com.garbevo.features.ble;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.GarbevoThermometersHolder;
import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.SETUP_device_detected_alert;
import com.garbevo.analytics.sdk.generated.SETUP_exit;
import com.garbevo.analytics.sdk.generated.SetupExitPoint;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.entries.MasterEvent;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.deeplinks.DeeplinkDispatcher;
import com.garbevo.features.navigation.NavigationManager;
import com.garbevo.features.serialization.api.SerializationApi;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.thermometer.ThermometerExtensionsKt;
import com.garbevo.utils.Installation;
import com.garbevo.utils.PolarisApp;
import com.garbevo.utils.UIStyler;
import com.dalsatra.ble_sdk.BaseBleSdkCallback;
import com.dalsatra.ble_sdk.BleSdk;
import com.dalsatra.ble_sdk.BleSdkCallback;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.manager.settings.DeviceSettings;
import com.dalsatra.ble_sdk.manager.settings.TemperatureLocation;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NewBleDeviceFoundActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the in-progress layout replaces the alert after a successful
     * connectTo call.
     */
    public static final long    CONNECT_TIMEOUT                = 300;
    public static final long    CONNECT_PROGRESS_TIMEOUT       = 15 * 1000;
    /**
     * With the constants as written, every branch of the timeout choice in onCreate gives 15 000
     * ms.
     */
    public static final long    CONNECT_LEGACY_PROGRESS_TIMEOUT= 15 * 1000;
    private static final String EXTRA_DEVICE_ADDRESS           = "device.address";
    private static final String EXTRA_DEVICE_TYPE              = "device.type";
    private static final String EXTRA_RESULT_IS_CONNECTED      = "extra.result.is_connected";
    private static final String EXTRA_RESULT_HAS_ERRORS        = "extra.result.has_errors";
    private static final String EXTRA_RESULT_FIRMWARE_VERSION  = "extra.result.fw.version";
    private static final String EXTRA_RESULT_SERIAL_NUMBER     = "extra.result.serial.number";
    private static final String EXTRA_REQUEST_CODE             = "extra.request.code";
    private static final String EXTRA_SESAME_MODE              = "sesame.mode";

    @BindView(R.id.alert_device_found)
    ViewGroup deviceFoundLayout;
    @BindView(R.id.alert_connection_in_progress)
    ViewGroup deviceConnectionInProgress;
    @BindView(R.id.alert_connection_failed)
    ViewGroup connectionFailedLayout;
    @BindView(R.id.alert_connection_completed)
    ViewGroup connectionCompleted;
    @BindView(R.id.ble_device_found_root_view)
    ViewGroup rootView;

    BleSdk bleSdk;

    /**
     * Set when connectTo refuses the device or the timeout fires; it feeds the result intent and
     * picks "error" in sendConfigEndEvent.
     */
    private boolean hasConnectErrors;
    /**
     * Set only by onConnected; it decides whether the config end event is "complete" and is
     * returned to the caller.
     */
    private boolean isConnected;

    Subscription connectTimeoutSubscription;
    Subscription connectSubscription;

    private long connectTimeout;
    private State state;
    private String deviceAddress;
    private DeviceType deviceType;
    /**
     * Filled only from a connected device whose address matches deviceAddress, so both stay null
     * when no connection happens.
     */
    private String serialNumber = null;
    private String firmwareVersion = null;

    @Inject ThemeManager themeManager;
    @Inject SerializationApi serializationApi;

    /**
     * Maps each State to the layout shown for it; it is empty until populateViewsMap runs after
     * ButterKnife.bind.
     */
    private Map<State, View> viewsMap = new HashMap<>();

    public static boolean getResultIsConnected(Intent intent) {
        return intent.getBooleanExtra(EXTRA_RESULT_IS_CONNECTED, false);
    }

    public static boolean getResultHasErrors(Intent intent) {
        return intent.getBooleanExtra(EXTRA_RESULT_HAS_ERRORS, false);
    }

    public static String getResultDeviceAddress(Intent intent) {
        return intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
    }

    public static DeviceType getResultDeviceType(Intent intent) {
        return (DeviceType) intent.getSerializableExtra(EXTRA_DEVICE_TYPE);
    }

    public static String getResultFirmwareVersion(Intent intent) {
        return intent.getStringExtra(EXTRA_RESULT_FIRMWARE_VERSION);
    }

    public static String getResultSerialNumber(Intent intent) {
        return intent.getStringExtra(EXTRA_RESULT_SERIAL_NUMBER);
    }

    public static void start(@NonNull Activity activity, String address, DeviceType type, boolean sesameMode) {
        start(activity, address, type, sesameMode, null);
    }

    /**
     * With a request code, the code is also stored as an extra, which is how finish and
     * completeWithSuccess later know a caller is waiting for a result. The type travels as its
     * enum name and is decoded with valueOf in onCreate.
     */
    public static void start(@NonNull Activity activity, String address, DeviceType type, boolean sesameMode, Integer requestCode) {
        Intent intent = new Intent(activity, NewBleDeviceFoundActivity.class);
        intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
        intent.putExtra(EXTRA_DEVICE_TYPE, type.name());
        intent.putExtra(EXTRA_SESAME_MODE, sesameMode);
        if (requestCode != null) {
            intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before themeManager or serializationApi are used. The listener is
        // registered before the layout exists, but the callback only changes views after a
        // connection to this address.
        GarbevoApplication.get(this).graph().inject(this);
        bleSdk = GarbevoApplication.get(this).getBleSdk();
        bleSdk.addListener(bleSdkCallback);
        setContentView(R.layout.activity_ble_device_found);
        ButterKnife.bind(this);
        UIStyler.applyCustomFont(rootView);

        Intent intent = getIntent();
        deviceAddress = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        // The extra must hold a DeviceType name as written by start; Enum.valueOf throws on an
        // unknown or null name.
        deviceType = DeviceType.valueOf(intent.getStringExtra(EXTRA_DEVICE_TYPE));

        connectTimeout = deviceType == DeviceType.EAR_V1_BLE ?
                CONNECT_PROGRESS_TIMEOUT :
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? CONNECT_LEGACY_PROGRESS_TIMEOUT
                        : CONNECT_PROGRESS_TIMEOUT;


        // Must follow ButterKnife.bind, otherwise the map would hold null views and showViewFor
        // would fail on setVisibility.
        populateViewsMap();
        showViewFor(State.CONNECT);
        Timber.d("onCreate with address %s and type %s", deviceAddress, deviceType);
    }

    @Override
    public void finish() {
        // send callback to startActivityForResult
        Intent intent = getIntent();
        // The result carries the DeviceType enum itself, which getResultDeviceType reads back with
        // a cast, while the start intent carries only its name.
        if (intent.hasExtra(EXTRA_REQUEST_CODE)) {
            Intent data = new Intent();
            data.putExtra(EXTRA_RESULT_IS_CONNECTED, isConnected);
            data.putExtra(EXTRA_RESULT_HAS_ERRORS, hasConnectErrors);
            data.putExtra(EXTRA_DEVICE_ADDRESS, deviceAddress);
            data.putExtra(EXTRA_DEVICE_TYPE, deviceType);
            data.putExtra(EXTRA_RESULT_SERIAL_NUMBER, serialNumber);

            setResult(RESULT_OK, data);
        }

        // Runs on every finish path, including back press, try again and success, so each visit
        // reports exactly one end event.
        sendConfigEndEvent();

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.finish();
    }

    @OnClick(R.id.alert_connect)
    public void onConnectClick() {
        Timber.d("onConnectClick");
        // When connectTo returns true, the connection outcome arrives later through
        // bleSdkCallback. When it returns false, the error layout is shown at once and no timers
        // start.
        boolean res = bleSdk.connectTo(deviceAddress);
        Timber.d("onConnectClick: res = %s", res);

        if (res) {
            connectSubscription = startTimer(CONNECT_TIMEOUT, tick -> onConnecting());
            // Neither timer is cancelled when the timeout shows ERROR. A connection reported after
            // that still reaches onConnected, because the listener stays registered until
            // onDestroy.
            connectTimeoutSubscription = startTimer(connectTimeout, tick -> onConnectTimeout());
        } else {
            hasConnectErrors = true;
            showViewFor(State.ERROR);
        }
        // The alert event is sent with true whether or not connectTo succeeded.
        new SETUP_device_detected_alert(true, ThermometerExtensionsKt.sensorType(deviceType),
                ThermometerExtensionsKt.sensorModel(deviceType)).send();
    }

    @OnClick(R.id.alert_download)
    public void onDownloadClick() {
        Timber.d("onDownloadClick");
        PolarisApp.Companion.openPolarisPlayStore(this);
        new SETUP_device_detected_alert(false, ThermometerExtensionsKt.sensorType(deviceType),
                ThermometerExtensionsKt.sensorModel(deviceType)).send();
        finish();
    }

    @OnClick(R.id.alert_negative_button)
    public void onHelpClick() {
        Bundle args = new Bundle();
        // Only EAR_V1_BLE devices pass the extra support-link flag to the help fragment.
        if(deviceType == DeviceType.EAR_V1_BLE) {
            args.putBoolean("show.additional.support.link", true);
        }

        NavigationManager.startWrappedFragment(this,
                BleDeviceConnectionHelpFragment.class.getName(),
                args);

        finish();
    }

    @OnClick(R.id.alert_try_again)
    public void onTryAgainClick() {
        finish();
    }

    @Deprecated
    @OnClick(R.id.close_button)
    public void onCloseClick() {
        finish();
    }

    @Deprecated
    @OnClick(R.id.take_temperature)
    public void onTakeTemperatureClick() {
        NavigationManager.goToTakeTemperatureFragment(this);
        finish();
    }

    private void setMode(TemperatureLocation location) {
        DeviceSettings settings = new DeviceSettings.Builder().temperatureLocation(location).build();
        bleSdk.setDeviceSettings(deviceAddress, settings);
    }

    private void completeWithSuccess() {
        AppSettings.setDeviceConnectedFirstTime(this, deviceAddress, true);
        new SETUP_exit(SetupExitPoint.success_end).send();

        Intent incomingIntent = getIntent();
        // Without a request code, no caller waits for a result, so the profile screen is opened by
        // deeplink before finishing.
        if (!incomingIntent.hasExtra(EXTRA_REQUEST_CODE)) {
            // if we don't have an incoming callback, perform default logic
            DeeplinkDispatcher.fireInAppDeeplink(this, DeeplinkDispatcher.getProfileDeeplink(null, null));
        }

        finish();
    }

    private void onConnecting() {
        showViewFor(State.CONNECTING);
    }

    private void onConnectTimeout() {
        hasConnectErrors = true;
        Timber.d("OnConnectTimeout %d passed, but device is not connected yet", connectTimeout);
        showViewFor(State.ERROR);
    }

    /**
     * Called from the SDK callback. Cancelling both timers keeps a pending CONNECTING or ERROR
     * switch from firing after success.
     */
    private void onConnected(DeviceType deviceType) {
        isConnected = true;
        unbind(connectSubscription);
        unbind(connectTimeoutSubscription);
        NewBleDeviceFoundActivity context = this;
        GarbevoApplication.get(this)
            .getThermometersHolder()
            .addThermometer((GarbevoThermometersHolder.thermTypeFromDeviceType(deviceType)));

        if(getIntent().getBooleanExtra(EXTRA_SESAME_MODE, false)) {
            Timber.d("Enabling Sesame Theme");
            themeManager.setTheme("sesame");
        }

        // Both stick models are set to oral measurement before the activity completes.
        if (deviceType == DeviceType.STICK_V1_BLE || deviceType == DeviceType.STICK_V2_BLE) {
            setMode(TemperatureLocation.ORAL);
        }

        context.completeWithSuccess();
    }

    @NonNull
    private Subscription startTimer(long timeout, Action1<Long> action) {
        return Observable.timer(timeout, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(action);
    }

    /**
     * Returns true only when it cancelled a live subscription; null or already finished
     * subscriptions are ignored.
     */
    private boolean unbind(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            return true;
        }
        return false;
    }

    BleSdkCallback bleSdkCallback = new BaseBleSdkCallback() {

        @Override
        public void onDeviceConnected(@NonNull ConnectedDevice connectedDevice) {
            super.onDeviceConnected(connectedDevice);
            // The SDK reports every device connection, so only the address this activity was
            // started for is handled.
            if (StringUtils.equals(connectedDevice.getAddress(), deviceAddress)) {

                serialNumber = connectedDevice.getSerialNumber();
                firmwareVersion = connectedDevice.getFwVersion().toString();
                onConnected(connectedDevice.getType());
            }
        }
    };

    private void populateViewsMap() {
        viewsMap.put(State.CONNECT, deviceFoundLayout);
        viewsMap.put(State.CONNECTING, deviceConnectionInProgress);
        viewsMap.put(State.ERROR, connectionFailedLayout);
        viewsMap.put(State.SUCCESS, connectionCompleted);
    }

    /**
     * Exactly one of the mapped layouts stays visible; for example, showViewFor(ERROR) hides the
     * CONNECT, CONNECTING and SUCCESS layouts.
     */
    private void showViewFor(State state) {
        this.state = state;
        for (State key : viewsMap.keySet()) {
            View view = viewsMap.get(key);
            if (key == state) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    // Sends the config end event; when connected, the serial number metadata is added to it
    private void sendConfigEndEvent() {
        // The lookup runs on the io scheduler after finish has returned, so the event is sent
        // later. If the metadata call fails, the event is still sent, with "complete" and no
        // metadata.
        if (isConnected) {
            Observable
                    .just(serialNumber)
                    .map(serialNumber -> serializationApi.getEarSerialNumberMetadata(serialNumber))
                    .map(result -> result.getAnalytics())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(earSerialNumberSuccess -> {
                        sendConfigEndEvent("complete", earSerialNumberSuccess);
                    }, throwable -> {
                        sendConfigEndEvent("complete", null);
                    });

        } else if (hasConnectErrors) {
            sendConfigEndEvent("error", null);
        } else {
            sendConfigEndEvent("abandon", null);
        }
    }

    private void sendConfigEndEvent(String result, @Nullable Map<String, String> serialNumberAnalytics) {
        MasterEvent.Builder event = new MasterEvent.Builder()
                .event("MASTER_config_end")
                .configExit(result);

        event.deviceId(Installation.id(this));

        // Metadata entries are added first, so an explicit serial_number or firmware_version put
        // below replaces a same-named metadata key.
        if (serialNumberAnalytics != null) event.putAll(serialNumberAnalytics);
        if (deviceType != null) event.thermometerType(deviceType);
        if (!TextUtils.isEmpty(serialNumber)) event.put("serial_number", serialNumber);
        if (!TextUtils.isEmpty(firmwareVersion)) event.put("firmware_version", firmwareVersion);
        event.send();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The exit event is sent only if the user leaves while the first alert is still showing,
        // before pressing connect.
        if (state == State.CONNECT) {
            new SETUP_exit(SetupExitPoint.ble_device_detected).send();
        }
    }

    @Override
    public void onBackPressed() {
        // Backing out blacklists this device in the SDK; the default handling then finishes the
        // activity.
        bleSdk.addToBlackList(deviceAddress, deviceType);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling here stops a pending timer from touching views of a destroyed activity.
        unbind(connectSubscription);
        unbind(connectTimeoutSubscription);

        bleSdk.removeListener(bleSdkCallback);
    }

    private enum State {
        CONNECT, CONNECTING, ERROR, SUCCESS
    }
}
