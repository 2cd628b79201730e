/*
 * Implements the SDK facade: app calls become command objects posted on a shared EventBus, and
 * manager responses from that bus are turned back into listener callbacks. The constructor injects
 * dependencies, moves a legacy paired-device name into the whitelist and registers for bus events,
 * so it must finish before any other method runs. Whitelist, blacklist and scan results hold
 * device data shared with the manager, and command methods check them before posting. Local state
 * (the SDK state, the device connected now and the auto-scan flag) is written by the @Subscribe
 * handlers, which all run on the main thread, and read by the query methods.
 */
package com.dalsatra.ble_sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.dalsatra.ble_sdk.di.BleSdkInjector;
import com.dalsatra.ble_sdk.firmware_manager.FirmwareInfo;
import com.dalsatra.ble_sdk.firmware_manager.FirmwareManager;
import com.dalsatra.ble_sdk.firmware_manager.Version;
import com.dalsatra.ble_sdk.firmware_manager.api.FirmwareApi;
import com.dalsatra.ble_sdk.manager.BlackList;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.WhiteList;
import com.dalsatra.ble_sdk.manager.commands.ConfigureBleManagerCommand;
import com.dalsatra.ble_sdk.manager.commands.ConnectCommand;
import com.dalsatra.ble_sdk.manager.commands.DfuRequestCommand;
import com.dalsatra.ble_sdk.manager.commands.ForceConnectCommand;
import com.dalsatra.ble_sdk.manager.commands.ForgetDeviceCommand;
import com.dalsatra.ble_sdk.manager.commands.KCICommandRequestCommand;
import com.dalsatra.ble_sdk.manager.commands.SendAnalyticsCommand;
import com.dalsatra.ble_sdk.manager.commands.SetAutoScanEnabledCommand;
import com.dalsatra.ble_sdk.manager.commands.StartOpenScanCommand;
import com.dalsatra.ble_sdk.manager.commands.WakeupAndScanCommand;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandRequest;
import com.dalsatra.ble_sdk.manager.responses.DebugMessageReponse;
import com.dalsatra.ble_sdk.manager.responses.DeviceErrorResponse;
import com.dalsatra.ble_sdk.manager.responses.DeviceFoundResponse;
import com.dalsatra.ble_sdk.manager.responses.DeviceReadyResponse;
import com.dalsatra.ble_sdk.manager.responses.DfuEventResponse;
import com.dalsatra.ble_sdk.manager.responses.KciCommandResponseEventResponse;
import com.dalsatra.ble_sdk.manager.responses.ManagerStartedResponse;
import com.dalsatra.ble_sdk.manager.responses.StateChangedResponse;
import com.dalsatra.ble_sdk.manager.responses.TemperatureRecordResponse;
import com.dalsatra.ble_sdk.manager.scanner.GarbevoScanResult;
import com.dalsatra.ble_sdk.manager.scanner.ScanResultList;
import com.dalsatra.ble_sdk.manager.settings.DeviceSettings;
import com.dalsatra.ble_sdk.service.BleWrapper;
import com.dalsatra.ble_sdk.utils.SdkPrefs;
import com.dalsatra.ble_sdk.utils.WhitelistedDevicesRoundVisitor;

import java.io.File;
import java.util.Set;

import javax.inject.Inject;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class BleSdkImpl extends BleSdk {

    /**
     * Injected fields stay null until BleSdkInjector.component.inject(this) runs in the
     * constructor, so nothing that reads them may run before that.
     */
    @Inject Context mAppContext;
    @Inject EventBus mEventBus;
    @Inject WhiteList whitelistedDevices;
    @Inject BlackList blacklistedDevices;
    @Inject FirmwareManager firmwareManager;
    @Inject ScanResultList scanResultsList;

    /**
     * Every callback in this class reaches the listeners registered through addListener and
     * removeListener through this holder.
     */
    private BleSdkCallbacksHolder mCallbacksHolder = new BleSdkCallbacksHolder();

    /**
     * Starts as Disconnected and is written only by setState, which runs when the manager posts a
     * StateChangedResponse; no app-facing method writes it.
     */
    private BleSdkState mState = BleSdkState.Disconnected;

    private SdkPrefs mPrefs;
    /**
     * Kept so that onServiceStarted can pass the latest value in ConfigureBleManagerCommand when
     * the manager starts after setAutoScanEnabled was called.
     */
    private boolean autoScanEnabled = false;
    /**
     * Set by onDeviceReady and cleared whenever the state becomes anything but Connected;
     * requestOta uses it to allow updates only for the device linked right now.
     */
    private ConnectedDevice connectedNowDevice = null;
    /**
     * Chooses the order in which whitelisted addresses are tried by
     * forceConnectToNextWhitelistedDevice, using the whitelist and the prefs passed in the
     * constructor.
     */
    private WhitelistedDevicesRoundVisitor devicesRoundVisitor;

    private BleWrapper bleWrapper = null;

    /**
     * @param fwApi     - Firmware api impl
     * @param useMocks  - allow to mock commands and responses.
     */
    public BleSdkImpl(Context appContext, FirmwareApi fwApi, boolean useMocks) {
        // The injector must be set up and this object injected before mAppContext or any list is
        // read; SdkPrefs below is built from the injected context.
        BleSdkInjector.init(appContext, fwApi, useMocks);
        BleSdkInjector.component.inject(this);
        Timber.d("BleSdk: running using MOCKS %s", useMocks);
        mPrefs = new SdkPrefs(mAppContext);
        // From here on, the @Subscribe handlers below receive manager responses.
        mEventBus.register(this);
        // Import runs before export, so a name found in the old "GarbevoBLESDK" store is first
        // copied into SdkPrefs and then moved into the whitelist during the same start-up.
        importOnceLastPairedDeviceNameFromOldSDK();
        exportLastPairedDeviceName();
        bleWrapper = new BleWrapper(mAppContext);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // create the DFU notification channel on android 8 and higher
            DfuServiceInitiator.createDfuNotificationChannel(appContext);
        }

        // Built last because it needs the injected whitelist and the prefs created above.
        devicesRoundVisitor = new WhitelistedDevicesRoundVisitor(whitelistedDevices, mPrefs);
    }

    /**
     * Moves a stored last-paired name and its firmware version into the whitelist through
     * setLegacyConnectedEarV1Once, then calls removeLegacyPairedDevice; a null or empty name
     * leaves everything untouched.
     */
    private void exportLastPairedDeviceName() {
        final String deviceName = mPrefs.getLastPairedDeviceName();
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        String firmware = mPrefs.getLastPairedDeviceVersion();
        whitelistedDevices.setLegacyConnectedEarV1Once(deviceName, firmware);
        mPrefs.removeLegacyPairedDevice();
    }

    /**
     * Reads the paired name from the "GarbevoBLESDK" preferences at most once; the imported flag is
     * set even when no name is found, so an empty old store is never checked again.
     */
    private void importOnceLastPairedDeviceNameFromOldSDK() {
        if (!mPrefs.alreadyImportedPrevSdkPairedDevice()) {
            SharedPreferences prefs = mAppContext.getSharedPreferences("GarbevoBLESDK", Context.MODE_PRIVATE);
            String prevSdkName = prefs.getString("lastdevice", null);
            Timber.d("importOnceLastPairedDeviceNameFromOldSDK: old SDK paired device name is %s", prevSdkName);
            mPrefs.setAlreadyImported();
            if (!TextUtils.isEmpty(prevSdkName)) {
                mPrefs.setLastPairedDeviceName(prevSdkName);
            }
        } else {
            Timber.d("importOnceLastPairedDeviceNameFromOldSDK: already imported");
        }
    }

    @Override
    public BleSdkState getState() {
        Timber.d("getState: <%s>", mState);
        return mState;
    }

    @Override
    public boolean deviceInBlacklist(@NonNull String address) {
        return blacklistedDevices.contains(address);
    }

    @Override
    public void addToBlackList(@NonNull String address, DeviceType type) {
        blacklistedDevices.addDevice(address, type);
    }

    @Override
    public void removeFromBlackList(@NonNull String address) {
        blacklistedDevices.removeAddress(address);
    }

    @Override
    public Set<ConnectedDevice> blackList() {
        return blacklistedDevices.getBlacklist();
    }

    @Override
    public void wipeoutBlackList() {
        blacklistedDevices.wipeout();
    }

    /**
     * Besides storing the state, drops the connected device for any state other than Connected, so
     * getConnectedDevice and requestOta see no stale device, then notifies listeners.
     */
    private void setState(BleSdkState state) {
        mState = state;
        if (state != BleSdkState.Connected) {
            connectedNowDevice = null;
        }
        mCallbacksHolder.onSdkStateChanged(state);
    }

    @Override
    public boolean hasPairedDevice() {
        return !whitelistedDevices.isEmpty();
    }

    @Override
    public boolean firmwareUpdateAvailable(@NonNull ConnectedDevice device) {
        return firmwareManager.updateAvailable(device);
    }

    @Nullable
    @Override
    public ConnectedDevice getConnectedDevice() {
        return connectedNowDevice;
    }

    @NonNull
    @Override
    public Set<ConnectedDevice> getKnownDevices() {
        return whitelistedDevices.getConnectedDevices();
    }

    /**
     * Scans the whitelist and matches addresses ignoring case, so "aa:bb" finds a device stored as
     * "AA:BB"; returns null when nothing matches.
     */
    @Nullable
    @Override
    public ConnectedDevice getKnownDevice(@NonNull String address) {
        for (ConnectedDevice known : getKnownDevices()) {
            if (address.equalsIgnoreCase(known.getAddress())) {
                return known;
            }
        }
        return null;
    }


    @Override
    public void addListener(BleSdkCallback callback) {
        mCallbacksHolder.add(callback);
    }

    @Override
    public void removeListener(BleSdkCallback callback) {
        mCallbacksHolder.remove(callback);
    }

    /**
     * Stores the flag for the next manager configuration and also posts the matching command right
     * away.
     */
    @Override
    public void setAutoScanEnabled(boolean enabled) {
        Timber.d("setAutoScanEnabled: %b", enabled);
        autoScanEnabled = enabled;
        if (enabled) {
            mEventBus.post(SetAutoScanEnabledCommand.enabled());
        } else {
            mEventBus.post(SetAutoScanEnabledCommand.disabled());
        }
    }


    @Override
    public void startOpenScan() {
        mEventBus.post(new StartOpenScanCommand());
    }

    @Override
    public void startShortScan() {
        Timber.d("startShortScan()");
        mEventBus.post(new WakeupAndScanCommand());
    }

    /**
     * Throws IllegalArgumentException when the scan result carries no device; otherwise posts a
     * ConnectCommand without consulting the black- or whitelist.
     */
    @Override
    public void pairWithDevice(@NonNull GarbevoScanResult device) {
        if (device.getDevice() == null) {
            throw new IllegalArgumentException("Can't connect to null device");
        }
        Timber.d(this + ": pairWithDevice() <sending ConnectCommand>");
        mEventBus.post(ConnectCommand.withDevice(device));
    }

    /**
     * Only scanned devices can be connected: the address is looked up in the results that
     * onDeviceFound fills, and false is returned with nothing posted if it is absent.
     */
    @Override
    public boolean connectTo(@NonNull String address) {
        GarbevoScanResult scanResult = scanResultsList.withAddress(address);
        if (scanResult == null) {
            return false;
        } else {
            Timber.d(this + ": connectTo() <sending ConnectCommand>");
            mEventBus.post(ConnectCommand.withDevice(scanResult));
            return true;
        }
    }

    /**
     * Records the attempt with the visitor before posting, so its next choice can take this
     * attempt into account; returns true only when a ForceConnectCommand was posted.
     */
    @Override
    public boolean forceConnectToNextWhitelistedDevice() {
        String addressToForceConnect = devicesRoundVisitor.nextDeviceToForceConnect();
        Timber.d("forceConnectToNextWhitelistedDevice: next address to force connect: %s", addressToForceConnect);
        if (addressToForceConnect != null) {
            devicesRoundVisitor.onForceConnectAttempt(addressToForceConnect);
            mEventBus.post(ForceConnectCommand.withAddress(addressToForceConnect));
        }
        return addressToForceConnect != null;
    }

    /**
     * Removes the address from the whitelist first, then asks the manager to forget it; the
     * command is posted even for an unknown address.
     */
    @Override
    public void forgetDevice(String address) {
        whitelistedDevices.removeDeviceByAddress(address);
        mEventBus.post(ForgetDeviceCommand.withAddress(address));
    }

    /**
     * Does nothing for an address that is not whitelisted. Otherwise the settings are stored, sent
     * to the device as KCI commands, and listeners get the settings read back from the whitelist
     * rather than the argument itself.
     */
    @Override
    public void setDeviceSettings(String address, DeviceSettings settings) {
        if (whitelistedDevices.isDeviceAddressInList(address)) {
            // update settings in whitelist
            whitelistedDevices.setSettings(address, settings);
            sendDeviceSettings(address, settings);
            ConnectedDevice device = whitelistedDevices.getWithAddress(address);
            DeviceSettings finalSettings = whitelistedDevices.getDeviceSettingsByAddress(address);
            if (null != device && null != finalSettings) {
                mCallbacksHolder.onDeviceSettingsChanged(device, finalSettings);
            }
        }
    }

    @Override
    public DeviceSettings getDeviceSettings(String address) {
        return whitelistedDevices.getDeviceSettingsByAddress(address);
    }

    /**
     * Each request built by KCICommandRequest.withSettings goes through putCommandInQueue, so
     * nothing is sent for EAR_V1_BLE devices or unknown addresses.
     */
    private void sendDeviceSettings(String address, DeviceSettings settings) {
        for (KCICommandRequest command : KCICommandRequest.withSettings(settings)) {
            putCommandInQueue(address, command);
        }
    }

    /**
     * Needs the address to be whitelisted and equal, ignoring case, to the connected device's
     * address. The given pair is used only when file and version are both non-null; otherwise both
     * come from the firmware manager, so a pair of (file, null) still ends with the latest file
     * and version. Returns false when no firmware is found.
     */
    @Override
    public boolean requestOta(String address, @Nullable Pair<File, Version> firmwarePair) {
        ConnectedDevice device = whitelistedDevices.getWithAddress(address);
        if (device == null) {
            return false;
        }
        ConnectedDevice connectedDevice = getConnectedDevice();
        if (connectedDevice == null || !address.equalsIgnoreCase(connectedDevice.getAddress())) {
            return false;
        }

        File firmwareFile = null;
        Version fwVersion = null;

        if (firmwarePair != null) {
            firmwareFile = firmwarePair.first;
            fwVersion = firmwarePair.second;
        }
        if (firmwareFile == null || fwVersion == null) {
            FirmwareInfo latestFirmware = firmwareManager.getNewFirmwareFor(connectedDevice);
            if (latestFirmware == null) {
                return false;
            }
            firmwareFile = latestFirmware.getPath();
            fwVersion = latestFirmware.getVersion();
        }
        if (firmwareFile == null || fwVersion == null) {
            return false;
        }
        mEventBus.post(DfuRequestCommand.autoMode(address, firmwareFile, fwVersion, connectedDevice.getType()));
        return true;
    }

    /**
     * Unlike requestOta, this needs the address only in the whitelist, not connected, and passes
     * the pair's file and version on unchecked; a null pair throws NullPointerException.
     */
    @Override
    public boolean requestOtaRecovery(String address, @NotNull Pair<File, Version> firmwarePair) {
        ConnectedDevice device = whitelistedDevices.getWithAddress(address);
        if (device == null) {
            return false;
        } else {
            mEventBus.post(DfuRequestCommand.recoveryMode(address, firmwarePair.first, firmwarePair.second, device.getType()));
            return true;
        }
    }

    /**
     * Returns null for addresses not in the whitelist; otherwise the firmware manager picks
     * between new and latest firmware for that device.
     */
    @Nullable
    @Override
    public FirmwareInfo mostRecentFirmwareFor(@NonNull String address) {
        ConnectedDevice known = whitelistedDevices.getWithAddress(address);
        if (known == null) {
            return null;
        }
        return firmwareManager.getNewOrLatestFor(known);
    }

    /**
     * Posts the request only for a known device, matched ignoring case, whose type is not
     * EAR_V1_BLE; any other request is logged and dropped.
     */
    @Override
    public void putCommandInQueue(@NonNull String deviceAddress, @NonNull KCICommandRequest commandRequest) {
        ConnectedDevice connectedDevice = getKnownDevice(deviceAddress);
        boolean inList = null != connectedDevice && connectedDevice.getType() != DeviceType.EAR_V1_BLE;
        if (inList) {
            mEventBus.post(KCICommandRequestCommand.with(deviceAddress, commandRequest));
        } else {
            Timber.d("putCommandInQueue: Not in a list or Ear V1");
        }
    }


    //************* BleSdkManager commands and responses sub/pub *******************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceStarted(ManagerStartedResponse msg) {
        // Answers the manager's start signal with its configuration: the last paired name from
        // prefs and the flag kept by setAutoScanEnabled.
        Timber.d("onManagerStartedResponse");
        mEventBus.post(ConfigureBleManagerCommand.create(
                mPrefs.getLastPairedDeviceName(),
                autoScanEnabled));
    }

    /**
     * Stores the ready device as the connected one, then repeats the current state and reports the
     * connection to listeners; mState itself does not change here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReady(DeviceReadyResponse msg) {
        ConnectedDevice device = msg.device();
        Timber.d("onDeviceReady. save deviceName %s", device.getName());
        connectedNowDevice = msg.device();
        mCallbacksHolder.onSdkStateChanged(getState());
        mCallbacksHolder.onDeviceConnected(device);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSdkManagerStateChanged(StateChangedResponse msg) {
        // This handler is the only caller of setState, so the SDK state always mirrors what the
        // manager reports.
        Timber.d("onSdkManagerStateChanged: %s", msg.getState());
        if (msg.getState() != BleSdkState.Connected) {
            connectedNowDevice = null;
        }
        setState(msg.getState());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceFound(DeviceFoundResponse msg) {
        // Results go into scanResultsList before listeners hear of them, so a listener may call
        // connectTo for an address it has just been told about.
        scanResultsList.add(msg.getDevices());
        mCallbacksHolder.onDeviceFound(msg.getDevices());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDebugMessage(DebugMessageReponse msg) {
        mCallbacksHolder.onDebugMessage(msg.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemperature(TemperatureRecordResponse msg) {
        mCallbacksHolder.onTemperature(msg.getRecords());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDfuEvent(DfuEventResponse msg) {
        mCallbacksHolder.onDfuEvent(msg.getEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKciCommandResponse(KciCommandResponseEventResponse msg) {
        mCallbacksHolder.onKciCommandResponse(msg.getDevice(), msg.getResponse());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWakeupAndScan(WakeupAndScanCommand msg) {
        // Receives the WakeupAndScanCommand that startShortScan posts and only logs it.
        Timber.d("onWakeupAndScan");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceError(DeviceErrorResponse msg) {
        Timber.d("onDeviceError");
        ConnectedDevice device = msg.device();
            mCallbacksHolder.onError(device, msg.error());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnalytics(SendAnalyticsCommand msg) {
        // Analytics arrive as commands on the bus and are handed to listeners as a name and its
        // parameters.
        Timber.d("onAnalytics: %s with params  {%s}", msg.getName(), msg.getParams());
        mCallbacksHolder.onAnalyticsEvent(msg.getName(), msg.getParams());
    }
}
