/*
 * Runs the setup screen for pairing a BLE ear or stick thermometer, where the launching intent's
 * mode extra picks the image, device name, analytics sensor type and, on success, the thermometer
 * type to register. onCreate clears the BLE SDK black list and then asks for location and
 * notification permissions. The open scan starts either at once or after PermissionsActivity
 * returns a non-cancelled result. Found devices go to NewBleDeviceFoundActivity under
 * REQUEST_CODE_SETUP_BLE_DEVICE, and its result is stored in fields that finish() reads again to
 * decide whether to report an abandon. While the screen is resumed, a broadcast receiver keeps an
 * enable-Bluetooth dialog in step with the adapter state, and an SDK that is already connected
 * ends the screen at once.
 */
package com.garbevo.features.thermometer.ear;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.GarbevoThermometersHolder;
import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.SETUP_exit;
import com.garbevo.analytics.sdk.generated.SETUP_turn_on_bluetooth_alert;
import com.garbevo.analytics.sdk.generated.SETUP_turn_on_therm_screen;
import com.garbevo.analytics.sdk.generated.SetupExitPoint;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.entries.MasterEvent;
import com.garbevo.features.ble.BleDeviceSettingsFragment;
import com.garbevo.features.ble.NewBleDeviceFoundActivity;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.deeplinks.DeeplinkDispatcher;
import com.garbevo.features.navigation.NavigationManager;
import com.garbevo.features.permissions.AppPermission;
import com.garbevo.features.permissions.PermissionsActivity;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.support.SupportSDK;
import com.garbevo.server_api.reading_v2.SensorType;
import com.garbevo.utils.Installation;
import com.garbevo.utils.GarbevoThermometerType;
import com.dalsatra.ble_sdk.BleSdk;
import com.dalsatra.ble_sdk.BleSdkState;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.manager.scanner.GarbevoScanResult;

import javax.inject.Inject;

import timber.log.Timber;

public class SetupBleActivity extends GarbevoActivity {
    /**
     * The mode extras are only checked for presence, never for value; every if-chain here tests
     * the ear extras before the stick extra, so an intent carrying both is treated as ear.
     */
    public static final String ARG_EAR_SESAME_MODE = "args.ear.sesame.mode";
    public static final String ARG_EAR_BLUE_MODE = "args.ear.blue.mode";
    public static final String ARG_BLE_STICK_MODE = "args.stick.mode";

    /**
     * Read once in onCreate with a default of false; it decides in onActivityResult whether a
     * connect ends in finishConnected or in the profile deeplink.
     */
    public static final String EXTRA_ONBOARDING_FLAG = "CalibrationActivity.extra.onboarding.flag";
    /**
     * These two codes are how onActivityResult tells the device-found screen apart from the
     * permissions screen.
     */
    public static final int REQUEST_CODE_SETUP_BLE_DEVICE = 101;
    public static final int REQUEST_CODE_GET_PERMISSIONS = 200;


    /**
     * Stays null when the intent carries no mode extra; it is used both in the toolbar title and
     * in the permissions screen text.
     */
    String deviceName;
    @BindView(R.id.blePair_thermometerImage)
    ImageView image;
    @Inject
    ThemeManager themeManager;
    @Inject
    SupportSDK supportSdk;
    @Inject
    AppPermissionChecker permissionsChecker;

    // stores the device info as they are coming through from NewBleDeviceFoundActivity
    private DeviceType foundDeviceType;

    /**
     * Filled only from a device-found result, and added to the config-end event only when
     * non-empty.
     */
    private String foundDeviceFwVersion;
    private String foundDeviceSerialNumber;
    /**
     * isConnected, hasConnectErrors and bleDeviceFound stay false until a
     * REQUEST_CODE_SETUP_BLE_DEVICE result arrives; finish() reports "abandon" only while all
     * three are still false.
     */
    private boolean isConnected;
    private boolean hasConnectErrors;
    private boolean bleDeviceFound = false;
    /**
     * Non-null while an enable dialog is showing; the receiver tests for null so it does not show
     * a second dialog, and STATE_ON and onPause dismiss the dialog and set this back to null.
     */
    private AlertDialog enableBluetoothDialog;
    private boolean isOnboarding;
    /**
     * Registered in onResume and unregistered in onPause, so it reacts only while the screen is in
     * front; intermediate states such as turning on or off match no case and are ignored.
     */
    private final BroadcastReceiver mBTStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The literal is the same action as BluetoothAdapter.ACTION_STATE_CHANGED, which the
            // registration filter uses.
            if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                // A missing extra yields ERROR, which matches no case, so nothing happens.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        if (enableBluetoothDialog == null) {
                            enableBluetoothDialog = createEnableBTDialog();
                            enableBluetoothDialog.show();
                            new SETUP_turn_on_bluetooth_alert().send();
                        }
                        break;
                    case BluetoothAdapter.STATE_ON:
                        if (enableBluetoothDialog != null) {
                            enableBluetoothDialog.dismiss();
                            enableBluetoothDialog = null;
                        }
                        break;
                }
            }
        }
    };

    @Override
    protected boolean isSesameBleDevice() {
        return getIntent().hasExtra(ARG_EAR_SESAME_MODE);
    }

    @Override
    protected int shouldShowSnackbar(boolean actionTaken) {
        return 0;
    }

    @Override
    protected void startBleDeviceFoundActivity(GarbevoScanResult result, boolean showUndo) {
        NavigationManager.startBleDeviceFoundActivityForResult(result, this, showUndo, REQUEST_CODE_SETUP_BLE_DEVICE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before anything that uses themeManager or supportSdk.
        GarbevoApplication.get(this).graph().inject(this);

        setContentView(R.layout.activity_pair_ble);
        // Binding must follow setContentView so that image exists before the mode branch below
        // sets its drawable.
        ButterKnife.bind(this);
        Intent intent = getIntent();

        // Example: ARG_BLE_STICK_MODE gives the stick drawable, the STICK_V1_BLE name and KELVIN;
        // with no mode extra, sensorType and deviceName both stay null.
        SensorType sensorType = null;
        if (intent.hasExtra(ARG_EAR_SESAME_MODE)) {
            image.setImageResource(R.drawable.ble_sesame_ear_setup);
            deviceName = BleDeviceSettingsFragment.getDeviceName(this, DeviceType.EAR_V1_BLE);
            sensorType = SensorType.EAR;
        } else if (intent.hasExtra(ARG_EAR_BLUE_MODE)) {
            image.setImageResource(R.drawable.ble_ear_setup);
            deviceName = BleDeviceSettingsFragment.getDeviceName(this, DeviceType.EAR_V1_BLE);
            sensorType = SensorType.EAR;
        } else if (intent.hasExtra(ARG_BLE_STICK_MODE)) {
            image.setImageResource(R.drawable.ble_stick_setup);
            deviceName = BleDeviceSettingsFragment.getDeviceName(this, DeviceType.STICK_V1_BLE);
            sensorType = SensorType.KELVIN;
        }
        isOnboarding = getIntent().getBooleanExtra(EXTRA_ONBOARDING_FLAG, false);
        sendTurnOnScreenEvent(intent);
        // Runs after the mode branch because the title uses deviceName.
        configureActionBar();

        BleSdk bleSdk = GarbevoApplication.get(this).getBleSdk();
        if (bleSdk != null) {
            bleSdk.wipeoutBlackList(); //Start fresh with no black listed devices.
        }

        // this will trigger the rest of the flow AFTER it is completed
        requestAppPermissions(deviceName, sensorType);
    }

    /**
     * When a request is needed, the flow continues in onActivityResult under
     * REQUEST_CODE_GET_PERMISSIONS; notifications are asked for, but only location is passed as
     * required.
     */
    private void requestAppPermissions(String logicalDeviceName, SensorType sensorType) {
        // Below API 23 nothing is requested, so no result comes back and the scan starts here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startOpenScanIfSdkReady();
            return;
        }

        final AppPermission[] neededPermissions = {AppPermission.LOCATION, AppPermission.NOTIFICATIONS};
        final AppPermission[] requiredPermissions = {AppPermission.LOCATION};

        // If every permission is already granted, no activity is started and so there is no
        // onActivityResult, which means the scan is started here in that case.
        if (!AppPermissionChecker.Companion.allGranted(neededPermissions, this)) {
            Intent intent = PermissionsActivity.Companion.intent(
                    this,
                    getString(R.string.ble_setup, logicalDeviceName),
                    sensorType,
                    neededPermissions,
                    requiredPermissions,
                    null);

            startActivityForResult(intent, REQUEST_CODE_GET_PERMISSIONS);
        } else {
            startOpenScanIfSdkReady();
        }
    }

    /**
     * Does nothing when the SDK is null; no scan starts and no error is shown.
     */
    private void startOpenScanIfSdkReady() {
        BleSdk bleSdk = GarbevoApplication.get(this).getBleSdk();
        if (bleSdk != null) {
            bleSdk.startOpenScan();
        }
    }

    /**
     * Unlike getSensorTypeForCurrentMode, which returns null, this falls back to wired_stick when
     * no mode extra is present.
     */
    private void sendTurnOnScreenEvent(Intent intent) {
        com.garbevo.analytics.sdk.generated.SensorType masterEventSensorType;

        if ((intent.hasExtra(ARG_EAR_BLUE_MODE) || intent.hasExtra(ARG_EAR_SESAME_MODE))) {
            masterEventSensorType = com.garbevo.analytics.sdk.generated.SensorType.ble_ear;
        } else if (intent.hasExtra(ARG_BLE_STICK_MODE)) {
            masterEventSensorType = com.garbevo.analytics.sdk.generated.SensorType.ble_stick;
        } else {
            masterEventSensorType = com.garbevo.analytics.sdk.generated.SensorType.wired_stick;
        }
        new SETUP_turn_on_therm_screen(masterEventSensorType).send();
    }

    private void configureActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.inflateMenu(R.menu.pairing);
        toolbar.setNavigationOnClickListener(view -> onBackAction());
        toolbar.setTitle(getString(R.string.ble_setup, deviceName));
        // Returns true for every item, so clicks on items other than help are consumed as well.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_pairing_help) {
                showSupportFragment();
            }
            return true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mBTStateReceiver, intentFilter);

        // The receiver reports only changes, so an adapter that is already off has to be caught
        // here each time the screen resumes.
        if (!isBluetoothEnabled()) {
            enableBluetoothDialog = createEnableBTDialog();
            enableBluetoothDialog.show();
            new SETUP_turn_on_bluetooth_alert().send();
        }

        // finish right away if a device is already connected
        final BleSdk bleSdk = GarbevoApplication.getInstance().getBleSdk();
        // Covers a device that got connected while this screen was in the background.
        if (bleSdk != null && bleSdk.getState() == BleSdkState.Connected) {
            finishConnected();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must pair with the registration in onResume; clearing the dialog lets the next onResume
        // decide afresh.
        unregisterReceiver(mBTStateReceiver);

        if (enableBluetoothDialog != null) {
            enableBluetoothDialog.dismiss();
            enableBluetoothDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SETUP_BLE_DEVICE) {
            // Set for any result of this request, even a cancel with null data, which also stops
            // the abandon event.
            bleDeviceFound = true;
        }
        if (requestCode == REQUEST_CODE_SETUP_BLE_DEVICE && data != null) {
            isConnected = NewBleDeviceFoundActivity.getResultIsConnected(data);
            hasConnectErrors = NewBleDeviceFoundActivity.getResultHasErrors(data);
            foundDeviceType = NewBleDeviceFoundActivity.getResultDeviceType(data);
            foundDeviceFwVersion = NewBleDeviceFoundActivity.getResultFirmwareVersion(data);
            foundDeviceSerialNumber = NewBleDeviceFoundActivity.getResultSerialNumber(data);

            // Cases: connected while onboarding calls finishConnected; connected, or errors,
            // outside onboarding closes the screen and opens the profile; errors during onboarding
            // without a connection leave the screen open.
            if (isConnected || (hasConnectErrors && !isOnboarding)) {
                if (isOnboarding) {
                    finishConnected();
                } else {
                    // finish() runs first and sends its config-end check; no abandon is sent here
                    // because a flag is already set.
                    finish();
                    DeeplinkDispatcher.fireInAppDeeplink(this, DeeplinkDispatcher.getProfileDeeplink(null, null));
                }
            }
        }
        if (requestCode == REQUEST_CODE_GET_PERMISSIONS) {
            // A cancelled permissions screen closes setup; any other result code starts the scan.
            if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            } else {
                // The BLE SDK is checked for null here, as in onCreate and onResume.
                startOpenScanIfSdkReady();
            }
        }
    }

    @Override
    public void finish() {
        // Every exit goes through this override, including finishConnected, finishNotConnected and
        // the back arrow, so each of them gets the abandon check and the Timber exit log.
        sendConfigEndEvent();
        Timber.e(new SetupBleActivityExitException());
        super.finish();
    }

    private void sendConfigEndEvent() {
        // report abandon only when no device was found, connected or failed
        if (!isConnected && !hasConnectErrors && !bleDeviceFound) {
            sendConfigEndEvent("abandon");
        }
    }

    /**
     * Builds the MASTER_config_end event keyed by the installation id, preferring the found
     * device's type over the mode's sensor type.
     */
    private void sendConfigEndEvent(String configExit) {
        MasterEvent.Builder builder = new MasterEvent.Builder()
                .deviceId(Installation.id(this))
                .event("MASTER_config_end")
                .configExit(configExit);

        // without a found device, fall back to the sensor type of the current mode
        if (foundDeviceType != null) {
            builder.thermometerType(foundDeviceType);
        } else if (getSensorTypeForCurrentMode() != null) {
            builder.sensorType(getSensorTypeForCurrentMode());
        }

        if (!TextUtils.isEmpty(foundDeviceSerialNumber)) {
            builder.put("serial_number", foundDeviceSerialNumber);
        }

        if (!TextUtils.isEmpty(foundDeviceFwVersion)) {
            builder.put("firmware_version", foundDeviceFwVersion);
        }
        builder.send();
    }

    @Nullable
    private com.garbevo.analytics.sdk.generated.SensorType getSensorTypeForCurrentMode() {
        if (getIntent().hasExtra(SetupBleActivity.ARG_EAR_SESAME_MODE)) {
            return com.garbevo.analytics.sdk.generated.SensorType.ble_ear;
        }
        if (getIntent().hasExtra(SetupBleActivity.ARG_EAR_BLUE_MODE)) {
            return com.garbevo.analytics.sdk.generated.SensorType.ble_ear;
        }
        if (getIntent().hasExtra(SetupBleActivity.ARG_BLE_STICK_MODE)) {
            return com.garbevo.analytics.sdk.generated.SensorType.ble_stick;
        }
        return null;
    }

    private boolean isBluetoothEnabled() {
        // A device with no adapter counts as disabled, so the enable dialog is shown.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    private void showSupportFragment() {
        supportSdk.showHelp(this);
    }

    /**
     * The navigation listener ignores the returned true.
     */
    private boolean onBackAction() {
        finish();
        return true;
    }

    /**
     * The isFinishing guard stops a second bt_error event and a second finish.
     */
    private void finishNotConnected() {
        if (isFinishing()) {
            return;
        }
        new SETUP_exit(SetupExitPoint.bt_error).send();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Close ends setup through finishNotConnected; Enable fires the system enable request, and the
     * receiver's STATE_ON case later dismisses this dialog.
     */
    private AlertDialog createEnableBTDialog() {
        return new AlertDialog.Builder(this, R.style.GarbevoAlertDialogLight)
                .setTitle(R.string.enable_bt_alert__title)
                .setMessage(R.string.enable_bt_alert__message)
                .setNegativeButton(R.string.enable_bt_alert__close, (dialogInterface, i) -> finishNotConnected())
                .setPositiveButton(R.string.enable_bt_alert__enable,
                        (dialogInterface, i) -> startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)))
                .create();
    }

    /**
     * The isFinishing guard keeps a thermometer from being added twice when onResume and
     * onActivityResult both reach this method.
     */
    private void finishConnected() {
        if (isFinishing()) {
            return;
        }

        if (getIntent().hasExtra(ARG_EAR_SESAME_MODE)) {
            themeManager.setTheme("sesame");
        }
        // The found device's type when known, else the thermometer this mode sets up.
        GarbevoApplication.getInstance().getThermometersHolder().addThermometer(foundDeviceType != null
                ? GarbevoThermometersHolder.thermTypeFromDeviceType(foundDeviceType)
                : getIntent().hasExtra(ARG_BLE_STICK_MODE) ? GarbevoThermometerType.BLE_STICK : GarbevoThermometerType.EAR_BLE_THERMOMETER);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
