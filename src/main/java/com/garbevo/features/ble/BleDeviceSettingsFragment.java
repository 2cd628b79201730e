/*
 * Shows and edits the settings of one thermometer chosen by address, with the wired stick picked
 * out by a fixed address instead of a BLE address. The address is stored in the fragment arguments
 * by newInstance, read in onCreate, and decides in onCreateView whether the wired-stick or BLE
 * layout setup runs. Setup reads the device once from the BLE SDK, and each edit is written
 * straight back through the SDK or the account settings. While the screen is resumed, an SDK
 * listener feeds firmware-update events into the progress bar and status text. A warning banner
 * asks for the one permission the chosen kind of device needs.
 */
package com.garbevo.features.ble;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garbevo.R;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.base.IActionBarActivity;
import com.garbevo.base.IDrawerManager;
import com.garbevo.data.AccountSettings;
import com.garbevo.data.CalibrationParamsDataStore;
import com.garbevo.features.navigation.NavigationManager;
import com.garbevo.features.permissions.AppPermission;
import com.garbevo.features.permissions.model.PermissionStatus;
import com.garbevo.features.permissions.PermissionsFragment;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.thermometer.ear.BleApplicationCallback;
import com.dalsatra.ble_sdk.BaseBleSdkCallback;
import com.dalsatra.ble_sdk.BleSdk;
import com.dalsatra.ble_sdk.manager.Battery;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu.DfuEvent;
import com.dalsatra.ble_sdk.manager.settings.DeviceSettings;
import com.dalsatra.ble_sdk.manager.settings.TemperatureLocation;

import javax.inject.Inject;

/**
 * Settings of one thermometer, opened from its drawer row: a BLE thermometer by its address, or
 * the wired stick by the address "stick". A BLE thermometer shows its battery, serial number and
 * firmware, and can be renamed, set to a reading site (sticks), updated and forgotten; the wired
 * stick shows its calibration and the long reading mode. Both set the temperature unit.
 */
public class BleDeviceSettingsFragment extends FragmentScreen {

    /**
     * Key under which newInstance stores the address and onCreate reads it back, so the address
     * survives the fragment being recreated.
     */
    private static final String ARG_DEVICE_ADDRESS = "arg.device.address";
    /**
     * Address compared by isWiredStick, which switches every branch in this screen between the
     * wired and BLE paths.
     */
    private static final String WIRED_STICK_ADDRESS = "stick";
    /**
     * Matched in onRequestPermissionsResult so only this screen's own request refreshes the
     * warning.
     */
    private static final int REQUEST_CODE_PERMISSION = 1001;

    /**
     * Both injected fields are filled by the graph in onCreate, so they are usable from
     * onCreateView on.
     */
    @Inject AppPermissionChecker permissionChecker;
    @Inject CalibrationParamsDataStore calibrationParamsDataStore;

    View batteryInfo;
    TextView batteryDescription;
    TextView batteryLevelDescription;
    ImageView batteryLevelIcon;
    View bleInfoView;
    View longReadingView;
    View recalibrateView;
    TextView calibrationDate;
    Switch longReadingMode;
    TextView serialNumber;
    TextView firmwareVersion;
    View startOta;
    View ignore;
    View warningLayout;
    TextView warningTitle;
    TextView warningMessage;
    ProgressBar dfuProgress;
    TextView dfuStatus;
    View recoverLayout;
    Button recoverFw;

    private EditText deviceName;
    private RadioGroup units;
    private RadioGroup site;

    private Unbinder unbinder;
    private String deviceAddress;
    /**
     * Null when the application has no SDK; getDevice then returns null, and the BLE setup stops
     * before any unchecked use of this field.
     */
    @Nullable private BleSdk bleSdk;

    /**
     * Passing the address through arguments rather than a field lets the system rebuild the
     * fragment with the same device.
     */
    public static BleDeviceSettingsFragment newInstance(String address) {
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_ADDRESS, address);
        BleDeviceSettingsFragment fragment = new BleDeviceSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The name the user gave the device, or else the name of its type.
     */
    public static String getDeviceName(Context context, ConnectedDevice device) {
        // Settings are looked up by address; with no SDK, no settings or an empty name, the name
        // falls back to the type name from the overload below.
        BleSdk bleSdk = GarbevoApplication.get(context).getBleSdk();
        DeviceSettings settings = bleSdk != null ? bleSdk.getDeviceSettings(device.getAddress()) : null;
        if (settings != null && !TextUtils.isEmpty(settings.getDeviceName())) {
            return settings.getDeviceName();
        }
        return getDeviceName(context, device.getType());
    }

    public static String getDeviceName(Context context, DeviceType type) {
        // Only the two stick types get the stick name; every other type, including any unknown
        // one, gets the ear name.
        return context.getString(isStick(type) ? R.string.device_ble_stick : R.string.device_ble_ear);
    }

    public static String getLongDeviceName(Context context, DeviceType type) {
        return context.getString(R.string.device_long_name, getDeviceName(context, type));
    }

    private static boolean isStick(DeviceType type) {
        return type == DeviceType.STICK_V1_BLE || type == DeviceType.STICK_V2_BLE;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first, since setup and resume use the injected checker and data store.
        GarbevoApplication.get(getContext()).graph().inject(this);
        deviceAddress = getArguments().getString(ARG_DEVICE_ADDRESS);
        bleSdk = GarbevoApplication.get(getContext()).getBleSdk();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ble_device_settings, container, false);
        style(view);
        // Binding fills the view fields before setupUnits and the device setup read them, and the
        // returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        deviceName = view.findViewById(R.id.device_settings_name);
        units = view.findViewById(R.id.device_settings_units);
        site = view.findViewById(R.id.device_settings_site);
        setupUnits();
        if (isWiredStick()) {
            setupWiredStick(view);
        } else {
            setupBleDevice(view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        IActionBarActivity actionBarActivity = getActionBarActivity();
        if (actionBarActivity != null) {
            ConnectedDevice device = getDevice();
            // The wired-stick title is also used when a BLE address is no longer known to the SDK,
            // because getDevice then returns null.
            actionBarActivity.setActionBarTitle(isWiredStick() || device == null
                    ? getString(R.string.device_wired_stick)
                    : getLongDeviceName(getContext(), device.getType()));
        }
        // Checked on every resume, so a permission granted or revoked while the screen was paused
        // is reflected when it comes back.
        showPermissionWarning();
        if (bleSdk != null) {
            // Added here and removed in onPause, so DFU events only update the screen while it is
            // in the foreground.
            bleSdk.addListener(bleCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bleSdk != null) {
            bleSdk.removeListener(bleCallback);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private boolean isWiredStick() {
        return WIRED_STICK_ADDRESS.equals(deviceAddress);
    }

    @Nullable
    private ConnectedDevice getDevice() {
        // The wired stick is never looked up in the SDK; any other address yields whatever device
        // the SDK knows, or null.
        return bleSdk != null && !isWiredStick() ? bleSdk.getKnownDevice(deviceAddress) : null;
    }

    private void setupUnits() {
        AccountSettings settings = AccountSettings.getSharedInstance();
        // Settings are reloaded before reading, so the radio button matches the last saved unit.
        settings.loadSettings(getContext());
        units.check(settings.isUsMetric() ? R.id.device_settings_fahrenheit : R.id.device_settings_celsius);
        // The listener is attached after check, so setting the initial button does not trigger a
        // save; each later change is saved at once.
        units.setOnCheckedChangeListener((group, checkedId) -> {
            settings.setUnits(checkedId == R.id.device_settings_fahrenheit ? AccountSettings.UNITS_US : AccountSettings.UNITS_EU);
            settings.saveSettings(getContext());
        });
    }

    private void setupWiredStick(View view) {
        // Every BLE-only part of the layout is hidden, leaving the units, calibration, long
        // reading and permission parts.
        view.findViewById(R.id.device_settings_ble_options).setVisibility(View.GONE);
        batteryInfo.setVisibility(View.GONE);
        bleInfoView.setVisibility(View.GONE);
        startOta.setVisibility(View.GONE);
        ignore.setVisibility(View.GONE);
        recoverLayout.setVisibility(View.GONE);
        dfuProgress.setVisibility(View.GONE);
        dfuStatus.setVisibility(View.GONE);

        longReadingMode.setChecked(AppSettings.isLongReadingModeEnabled(getContext()));
        // The switch shows the stored mode but is disabled, so it cannot be changed on this
        // screen.
        longReadingMode.setEnabled(false);
        Long calibrated = calibrationParamsDataStore.getLatestCalibrationParamsTimestamp();
        // A null timestamp means no calibration is stored; otherwise the timestamp is formatted
        // with the device locale's date format.
        calibrationDate.setText(calibrated == null
                ? getString(R.string.device_settings_not_calibrated)
                : DateFormat.getDateFormat(getContext()).format(calibrated));
    }

    private void setupBleDevice(View view) {
        longReadingView.setVisibility(View.GONE);
        recalibrateView.setVisibility(View.GONE);
        dfuProgress.setVisibility(View.GONE);
        dfuStatus.setVisibility(View.GONE);

        ConnectedDevice device = getDevice();
        // A device the SDK does not know gets only the units and permission parts, with no name,
        // site, battery or update controls.
        if (device == null) {
            view.findViewById(R.id.device_settings_ble_options).setVisibility(View.GONE);
            batteryInfo.setVisibility(View.GONE);
            bleInfoView.setVisibility(View.GONE);
            startOta.setVisibility(View.GONE);
            recoverLayout.setVisibility(View.GONE);
            return;
        }

        deviceName.setText(getDeviceName(getContext(), device));
        // Only the Done action saves, trimmed names that are empty are ignored, and returning
        // false leaves the default Done handling to run.
        deviceName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String name = v.getText().toString().trim();
                if (!name.isEmpty()) {
                    bleSdk.setDeviceSettings(deviceAddress, new DeviceSettings.Builder().deviceName(name).build());
                }
            }
            return false;
        });

        if (isStick(device.getType())) {
            DeviceSettings settings = bleSdk.getDeviceSettings(deviceAddress);
            Integer locationId = settings != null ? settings.getTemperatureLocationId() : null;
            // Missing settings or a missing location id both default to oral; for example, a stick
            // whose settings hold no location shows the oral button checked.
            TemperatureLocation location = locationId != null ? TemperatureLocation.from(locationId) : TemperatureLocation.ORAL;
            // Underarm and rectal map to their own buttons, and any other location, including
            // oral, checks the oral button.
            site.check(location == TemperatureLocation.UNDERARM ? R.id.device_settings_underarm
                    : location == TemperatureLocation.RECTAL ? R.id.device_settings_rectal
                    : R.id.device_settings_oral);
            // Each change writes a settings object that carries only the new location, built the
            // same way as the name update above.
            site.setOnCheckedChangeListener((group, checkedId) -> bleSdk.setDeviceSettings(deviceAddress,
                    new DeviceSettings.Builder().temperatureLocation(checkedId == R.id.device_settings_underarm ? TemperatureLocation.UNDERARM
                            : checkedId == R.id.device_settings_rectal ? TemperatureLocation.RECTAL
                            : TemperatureLocation.ORAL).build()));
        } else {
            view.findViewById(R.id.device_settings_site_layout).setVisibility(View.GONE);
        }

        Battery battery = device.getBattery();
        if (battery != null) {
            batteryDescription.setText(battery.getDescription());
            batteryLevelDescription.setText(getBatteryLevelText(battery.getLevel()));
            // The enum ordinal of the level becomes the image level, so the icon's level list must
            // follow the order of Battery.Level.
            batteryLevelIcon.setImageLevel(battery.getLevel().ordinal());
        } else {
            batteryInfo.setVisibility(View.GONE);
        }

        serialNumber.setText(device.getSerialNumber());
        // A missing firmware version leaves the text empty instead of printing "null".
        firmwareVersion.setText(device.getFwVersion() != null ? device.getFwVersion().toString() : null);
        // The update button needs both OTA support and an update that the SDK reports as
        // available.
        startOta.setVisibility(device.supportsOtaDfu() && bleSdk.firmwareUpdateAvailable(device) ? View.VISIBLE : View.GONE);
        // Recovery is offered only when the device reports that a forced update is possible.
        recoverLayout.setVisibility(device.forceDfuAvailable() ? View.VISIBLE : View.GONE);
    }

    private String getBatteryLevelText(Battery.Level level) {
        // Any level other than critical or low, including ones added later, is shown as good.
        switch (level) {
            case CRITICAL:
                return getString(R.string.device_settings_battery_critical);
            case LOW:
                return getString(R.string.device_settings_battery_low);
            default:
                return getString(R.string.device_settings_battery_good);
        }
    }

    private AppPermission requiredPermission() {
        // The wired stick needs audio recording, while BLE thermometers need location.
        return isWiredStick() ? AppPermission.RECORD_AUDIO : AppPermission.LOCATION;
    }

    private void showPermissionWarning() {
        AppPermission permission = requiredPermission();
        if (permissionChecker.permissionGranted(permission)) {
            warningLayout.setVisibility(View.GONE);
        } else {
            warningLayout.setVisibility(View.VISIBLE);
            warningTitle.setText(R.string.device_settings_permission_title);
            // The permission's own name is inserted into the message, so the same text works for
            // both permissions.
            warningMessage.setText(getString(R.string.device_settings_permission_message, getString(permission.getStringResId())));
        }
    }

    void onRequestPermissionsClick() {
        AppPermission permission = requiredPermission();
        PermissionStatus status = permissionChecker.permissionStatus(permission, getActivity());
        // A permanently denied permission cannot be requested again, so a dialog is shown instead
        // of the system prompt.
        if (status == PermissionStatus.DeniedPermanently) {
            PermissionsFragment.Companion.showDeniedPermanentlyDialog(getContext(), getString(permission.getStringResId()));
        } else {
            // The checker records the request before the system prompt is shown.
            permissionChecker.setPermissionRequested(permission);
            requestPermissions(new String[]{AppPermissionChecker.Companion.androidPermission(permission)}, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The banner is rebuilt from the current grant state rather than from grantResults.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            showPermissionWarning();
        }
    }

    void onRecalibrateClicked() {
        NavigationManager.startV1Calibration(getActivity());
    }

    void onStartOta() {
        // The progress views replace the button only when the SDK accepts the request; on refusal
        // the button stays visible.
        if (bleSdk != null && bleSdk.requestOta(deviceAddress, null)) {
            startOta.setVisibility(View.GONE);
            dfuProgress.setVisibility(View.VISIBLE);
            dfuStatus.setVisibility(View.VISIBLE);
        }
    }

    void onRecoverClicked() {
        // Recovery sends the same update request as a normal update and differs only in which
        // control it hides.
        if (bleSdk != null && bleSdk.requestOta(deviceAddress, null)) {
            recoverLayout.setVisibility(View.GONE);
            dfuProgress.setVisibility(View.VISIBLE);
            dfuStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The thermometer leaves the white list (the SDK disconnects it) and its drawer row goes.
     */
    void onForgetClicked() {
        // Without an SDK the device is not forgotten, but the drawer is still refreshed and the
        // screen still closes.
        if (bleSdk != null) {
            bleSdk.forgetDevice(deviceAddress);
        }
        IDrawerManager drawerManager = getDrawerManager();
        if (drawerManager != null) {
            drawerManager.updateDrawer();
        }
        back();
    }

    private final BaseBleSdkCallback bleCallback = new BaseBleSdkCallback() {
        @Override
        public void onDfuEvent(@NonNull DfuEvent event) {
            // Events are dropped once the views are gone or when they belong to another device,
            // because the SDK listener receives events for every device.
            if (dfuProgress == null || !TextUtils.equals(event.getDevice().getAddress(), deviceAddress)) {
                return;
            }
            dfuProgress.setVisibility(View.VISIBLE);
            dfuStatus.setVisibility(View.VISIBLE);
            // Progress and text come from the shared application callback, so this screen and the
            // rest of the app describe an event the same way.
            dfuProgress.setProgress(BleApplicationCallback.getProgress(event));
            dfuStatus.setText(BleApplicationCallback.getDescription(event));
        }
    };
}
