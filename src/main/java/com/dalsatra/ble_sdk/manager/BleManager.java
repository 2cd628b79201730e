/*
 * Coordinates BLE scanning and device connections, and relays every result to the rest of the SDK
 * over an EventBus. Commands arrive as bus events handled on the main thread, and results go back
 * out as response events. Scanner callbacks pick a whitelisted device to connect to. A
 * per-device-type ConnectionSession then reports connection, data, DFU and disconnect events back
 * through the listener methods. At most one session is held in mConnectionSession, and any path
 * that opens a new one terminates the old one first. Disconnects decide what follows: a firmware
 * update session, a timed reconnect retry, or a new scan.
 */
package com.dalsatra.ble_sdk.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.dalsatra.ble_sdk.BleSdkState;
import com.dalsatra.ble_sdk.BleTemperatureRecord;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeAdapter;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.di.BleSdkInjector;
import com.dalsatra.ble_sdk.firmware_manager.DfuLoopBlocker;
import com.dalsatra.ble_sdk.firmware_manager.FirmwareManager;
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
import com.dalsatra.ble_sdk.manager.connection_session.ConnectionSession;
import com.dalsatra.ble_sdk.manager.connection_strategy.ConnectionStrategy;
import com.dalsatra.ble_sdk.manager.connection_strategy.ConnectionStrategyManager;
import com.dalsatra.ble_sdk.manager.connection_strategy.KeyValueStorageImpl;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu.DfuConnectionSession;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu.DfuEvent;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu.DfuStatus;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.galileo.GalileoConnectionSession;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.herschel.HerschelConnectionSession;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.kelvin.KelvinConnectionSession;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;
import com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1.EarV1ConnectionSession;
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
import com.dalsatra.ble_sdk.manager.scanner.Scanner;
import com.dalsatra.ble_sdk.utils.DebugEventsBroadcaster;
import com.dalsatra.ble_sdk.utils.GarbevoBluetoothDevice;
import com.dalsatra.ble_sdk.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts as both the scanner's listener and the listener for the current connection session, so all
 * scan and session callbacks land in this one object.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class BleManager implements Scanner.Listener, ConnectionSession.Listener {

    @Inject
    EventBus mEventBus;
    @Inject
    BluetoothLeAdapter bluetoothLeAdapter;
    /**
     * Addresses of previously connected devices. It decides which scan results are connected
     * automatically and supplies device details for analytics and responses.
     */
    @Inject
    WhiteList whitelistedDevices;
    @Inject
    FirmwareManager firmwareManager;
    @Inject
    DfuLoopBlocker dfuLoopBlocker;
    @Inject
    Context mAppContext;

    /**
     * Timeout passed to every scan start, in milliseconds: 30 * 1000 = 30,000 ms, or 30 seconds.
     */
    private final long SCAN_TIMEOUT = 30 * 1000;

    /**
     * Chooses the connection strategy for EAR_V1_BLE devices and stores their firmware version,
     * backed by key-value storage built from the app context.
     */
    @NonNull
    private ConnectionStrategyManager mConnectionStrategyManager;
    @Nullable
    private Scanner mGarbevoBleScanner;
    /**
     * The only live session. It is null while disconnected, and also after an unknown device type,
     * because no branch assigns a session for that type.
     */
    @Nullable
    private ConnectionSession mConnectionSession;

    /**
     * Decides whether a disconnect is reported as Disconnected or BleTurnedOff.
     */
    private boolean mBleTurnedOn;
    /**
     * Stays false until a configure or autoscan command enables it. Until then startScan does
     * nothing, though wakeAndScan still can scan.
     */
    private boolean mAutoScanEnabled = false;


    /**
     * The caller passes the adapter's current power state, because the first state event is
     * derived from it.
     */
    public BleManager(boolean bleTurnedOn) {

        Timber.d("Construct BleManager");

        // Must run first, since mAppContext and mEventBus stay unset until injection and both are
        // used on the next lines.
        BleSdkInjector.component.inject(this);
        mBleTurnedOn = bleTurnedOn;

        mConnectionStrategyManager = new ConnectionStrategyManager(new KeyValueStorageImpl(mAppContext));

        // Registering is what lets the @Subscribe command handlers below receive anything. The
        // started and state events are posted only after that.
        mEventBus.register(this);
        mEventBus.post(ManagerStartedResponse.create());

        // Posts Disconnected or BleTurnedOff according to the flag passed in, so subscribers get
        // an initial state before any scan.
        sendDisconnectOrBleOffResponse();
    }

    /**
     * Stops scanning and tears down the session before announcing BleTurnedOff, so no session
     * callback follows the announcement.
     */
    public void onBleAdapterTurnedOff() {
        mBleTurnedOn = false;
        stop();

        mEventBus.post(StateChangedResponse.withState(BleSdkState.BleTurnedOff));
        DebugEventsBroadcaster.broadcast(mAppContext, null, "Ble adapter OFF");
    }

    /**
     * Announces Disconnected before trying to scan. The scan itself still depends on
     * mAutoScanEnabled being true.
     */
    public void onBleAdapterTurnedOn() {
        mBleTurnedOn = true;

        mEventBus.post(StateChangedResponse.withState(BleSdkState.Disconnected));
        DebugEventsBroadcaster.broadcast(mAppContext, null, "Ble adapter ON");
        start();
    }

    /**
     * Enabling triggers a scan attempt at once. Disabling only clears the flag and leaves any
     * running scan or session alone.
     */
    private void setAutoScanEnabled(boolean autoScanEnabled) {
        mAutoScanEnabled = autoScanEnabled;

        if (mAutoScanEnabled) {
            start();
        }
    }

    /**
     * Plain stop: the session is terminated normally rather than handed off to DFU.
     */
    public void stop() {
        stop(null);
    }

    /**
     * With a DFU command the session is ended through terminateToDFU. Without one it is a plain
     * terminate.
     */
    public void stop(@Nullable DfuRequestCommand dfuRequestCommand) {

        Timber.d("stop");

        // The scan is stopped even when no session exists.
        scanner().stopScan();
        if (mConnectionSession != null) {
            if (dfuRequestCommand != null) {
                mConnectionSession.terminateToDFU(dfuRequestCommand);
            } else {
                mConnectionSession.terminate();
            }
            // Dropped here so later scan checks see no connection.
            mConnectionSession = null;
        }
    }

    /**
     * Example: mBleTurnedOn = false posts BleTurnedOff, and true posts Disconnected.
     */
    private void sendDisconnectOrBleOffResponse() {

        BleSdkState sdkState = mBleTurnedOn ? BleSdkState.Disconnected : BleSdkState.BleTurnedOff;

        Timber.d("Post event StateChangedResponse from state %s", sdkState);
        mEventBus.post(StateChangedResponse.withState(sdkState));
    }

    private void sendDfuEventResponse(DfuEvent dfuEvent) {
        Timber.d("sendDfuEventResponse: %s", DfuStatus.name(dfuEvent.getDfuStatus()));
        mEventBus.post(DfuEventResponse.with(dfuEvent));
    }

    /**
     * Shares its guards with startScan, so it only scans when itIsSafeToStartScanning agrees.
     */
    private void start() {
        Timber.d("start");

        startScan();
    }

    /**
     * This path respects the auto-scan flag. Results and timeouts come back through onScanResult
     * and onScanTimeout.
     */
    private void startScan() {
        Timber.d("startScan");

        if (itIsSafeToStartScanning()) {

            // A force-connect session does not block scanning. It is terminated here so the scan
            // can pick a device on its own.
            if (mConnectionSession != null && mConnectionSession.isForceConnectSession()) {
                mConnectionSession.terminate();
                mConnectionSession = null;
            }

            scanner().startScan(SCAN_TIMEOUT, this);
        }
    }

    /**
     * Unlike startScan, this path ignores mAutoScanEnabled and does not end force-connect
     * sessions. It refuses only when any session exists or a scan is already running.
     */
    private void wakeAndScan() {

        Timber.d("wakeAndScan");

        if (mConnectionSession != null) {
            Timber.d("--- won't start. ConnectionSession is not null (that means we're already connected)");
            return;
        }

        if (scanner().isScanning()) {
            Timber.d("--- won't start. already scanning");
            return;
        }

        Timber.d("--- start scanning");
        scanner().startScan(SCAN_TIMEOUT, this);
    }

    /**
     * Fetches the scanner from the injector lazily and caches it. It is synchronized so concurrent
     * first calls store a single instance.
     */
    private synchronized Scanner scanner() {
        if (mGarbevoBleScanner == null) {
            mGarbevoBleScanner = BleSdkInjector.component.scanner();
        }
        return mGarbevoBleScanner;
    }

    /**
     * Three gates, checked in order: auto-scan must be on, no scan may be running, and any
     * existing session must be a force-connect one.
     */
    private boolean itIsSafeToStartScanning() {

        if (!mAutoScanEnabled) {
            Timber.d("itIsSafeToStartScanning: won't start scan: {mAutoScanEnabled = false}");
            return false;
        }

        if (scanner().isScanning()) {
            Timber.d("itIsSafeToStartScanning: won't start. already scanning");
            return false;
        }

        if (mConnectionSession != null && !mConnectionSession.isForceConnectSession()) {
            Timber.d("itIsSafeToStartScanning: won't start. ConnectionSession is not null (that means we're already connected)");
            return false;
        }

        return true;
    }

    /**
     * Returns true only if a session of the device's type was created and its startWith succeeded.
     * Creating the session also ends scanning and any earlier session.
     */
    private boolean connectToDevice(GarbevoBluetoothDevice garbevoBluetoothDevice) {

        Timber.d("connectToDevice(%s [%s])", garbevoBluetoothDevice.getDevice().getName(), garbevoBluetoothDevice.getDevice().getAddress());

        //  Stop scanning for other devices
        scanner().stopScan();

        // Only the null check below stands between a missing device and the session calls.
        BluetoothLeDevice bluetoothLeDevice = garbevoBluetoothDevice.getDevice();

        if (bluetoothLeDevice == null) {
            Timber.e("Device is null");
            return false;
        }

        Timber.d("Connecting to device %s of type %s", bluetoothLeDevice.getName(), garbevoBluetoothDevice.getType());

        //  Kill previous session
        if (mConnectionSession != null){
            mConnectionSession.terminate();
            mConnectionSession = null;
        }

        // Create new session for the specific device type

        if (garbevoBluetoothDevice.getType() == DeviceType.EAR_V1_BLE) {
            // Get strategy that will be used to connect to this device

            final ConnectionStrategy strategy = mConnectionStrategyManager.getStrategyFor(bluetoothLeDevice.getName());
            // EAR_V1_BLE is the only type built with a per-name strategy instead of the firmware
            // manager and whitelist.
            mConnectionSession = new EarV1ConnectionSession(mAppContext, BleManager.this, strategy);
            // For debugging purposes send a message back to the UI
            final String debugOutput = "Running " + strategy;
            onDebugMessage(debugOutput);
        } else if (garbevoBluetoothDevice.getType() == DeviceType.EAR_V2_BLE) {
            mConnectionSession = new HerschelConnectionSession(mAppContext, BleManager.this, firmwareManager, whitelistedDevices);
        } else if (garbevoBluetoothDevice.getType() == DeviceType.STICK_V1_BLE) {
            mConnectionSession = new KelvinConnectionSession(mAppContext, BleManager.this, firmwareManager, whitelistedDevices);
        } else if (garbevoBluetoothDevice.getType() == DeviceType.STICK_V2_BLE) {
            mConnectionSession = new GalileoConnectionSession(mAppContext, BleManager.this, firmwareManager, whitelistedDevices);
        }

        // Stops any ongoing classic discovery on the adapter before the session starts connecting.
        bluetoothLeAdapter.cancelDiscovery();

        // Start the strategy session

        boolean connectionSessionStarted = startSessionWith(bluetoothLeDevice.getName(), bluetoothLeDevice);

        Timber.d("connectToDevice: session started %s, is in a white list %s", connectionSessionStarted, whitelistedDevices.isDeviceAddressInList(bluetoothLeDevice.getAddress()));

        // True while a pending connect record exists and is less than 10 s old. In that case the
        // record is kept, so repeated retries keep the first attempt's timestamp. Example: the
        // first attempt at t=0 records; a failure at t=3 s retries without replacing the record; a
        // failure at t=11 s makes needToRetry false, so onDeviceDisconnected falls back to
        // wakeAndScan.
        boolean isNewDeviceOrItIsHasNeed = newDeviceConnectingTo != null && newDeviceConnectingTo.needToRetry();

        // Only non-whitelisted devices are tracked for retries. Whitelisted ones fall back to
        // scanning instead.
        if (connectionSessionStarted && !isNewDeviceOrItIsHasNeed && !whitelistedDevices.isDeviceAddressInList(bluetoothLeDevice.getAddress())) {
            newDeviceConnectingTo = new DeviceConnectingTo(garbevoBluetoothDevice);
        }

        return connectionSessionStarted;
    }

    /**
     * Mirrors connectToDevice, but each session is built with a trailing true, which marks it as a
     * force-connect session for the scan checks. Its target device comes from the whitelist
     * entry's address instead of a scan result.
     */
    private boolean forceConnectToDevice(ConnectedDevice connectedDevice) {

        Timber.d("forceConnectToDevice(%s)", connectedDevice.address);

        // Stop scanning for other devices
        scanner().stopScan();

        //  Kill previous session
        if (mConnectionSession != null) {
            mConnectionSession.terminate();
            mConnectionSession = null;
        }

        // Create new session for the specific device type

        if (connectedDevice.getType() == DeviceType.EAR_V1_BLE) {
            // Get strategy that will be used to connect to this device

            final ConnectionStrategy strategy = mConnectionStrategyManager.getStrategyFor(connectedDevice.getName());
            // The strategy is looked up by the stored device name, as in the normal connect path.
            mConnectionSession = new EarV1ConnectionSession(mAppContext, BleManager.this, strategy, true);
            // For debugging purposes send a message back to the UI
            final String debugOutput = "Running " + strategy;
            onDebugMessage(debugOutput);
        } else if (connectedDevice.getType() == DeviceType.EAR_V2_BLE) {
            mConnectionSession = new HerschelConnectionSession(mAppContext, BleManager.this, firmwareManager, whitelistedDevices, true);
        } else if (connectedDevice.getType() == DeviceType.STICK_V1_BLE) {
            mConnectionSession = new KelvinConnectionSession(mAppContext, BleManager.this, firmwareManager, whitelistedDevices, true);
        } else if (connectedDevice.getType() == DeviceType.STICK_V2_BLE) {
            mConnectionSession = new GalileoConnectionSession(mAppContext, BleManager.this, firmwareManager, whitelistedDevices, true);
        }

        // Classic discovery is cancelled here too before the session connects.
        bluetoothLeAdapter.cancelDiscovery();

        // Start the strategy session
        final BluetoothLeDevice bluetoothLeDevice = bluetoothLeAdapter.getRemoteDevice(connectedDevice.address);
        // Starts the session with the stored name and a remote device created from the stored
        // address.
        boolean connectionSessionStarted = startSessionWith(connectedDevice.getName(), bluetoothLeDevice);

        Timber.d("connectToDevice: session started %s, is in a white list %s", connectionSessionStarted, whitelistedDevices.isDeviceAddressInList(connectedDevice.getAddress()));

        boolean isNewDeviceOrItIsHasNeed = newDeviceConnectingTo != null && newDeviceConnectingTo.needToRetry();

        // The retry record is built from the whitelisted type and remote device. In practice the
        // whitelist check usually rejects it, since force-connect targets come from the whitelist.
        if (connectionSessionStarted && !isNewDeviceOrItIsHasNeed && !whitelistedDevices.isDeviceAddressInList(connectedDevice.getAddress())) {
            final GarbevoBluetoothDevice garbevoBluetoothDevice = GarbevoBluetoothDevice.create(connectedDevice.type, bluetoothLeDevice);
            newDeviceConnectingTo = new DeviceConnectingTo(garbevoBluetoothDevice);
        }

        return connectionSessionStarted;
    }

    /**
     * Returns false when no session was created, for example for an unknown device type, so
     * callers treat that the same as a failed start.
     */
    private boolean startSessionWith(@NonNull String name, @NonNull BluetoothLeDevice bluetoothLeDevice) {
        return mConnectionSession != null && mConnectionSession.startWith(name, bluetoothLeDevice);
    }

    /**
     * Chooses the first result whose address is whitelisted or whose name is a known legacy EAR_V1
     * device. It posts every other result as discovered devices. Example: [A whitelisted, B, C
     * legacy] posts [B] and connects to A.
     */
    @Override
    public void onScanResult(@NonNull List<GarbevoScanResult> results) {

        // An empty batch returns before posting, so subscribers get no empty found-devices event
        // from here.
        if (results.size() == 0) return;

        GarbevoScanResult scanResultToConnectTo = null;

        // A copy is made so matches can be removed while the loop walks the original list.
        final List<GarbevoScanResult> availableWireless = new ArrayList<>(results);

        for (GarbevoScanResult scanResult : results) {

            // All matches are removed from the posted list, but only the first one is connected.
            if (whitelistedDevices.isDeviceAddressInList(scanResult.getDevice().getDevice().getAddress()) || whitelistedDevices.isKnownLegacyEarV1(scanResult.getName())) {
                if (scanResultToConnectTo == null) {
                    scanResultToConnectTo = scanResult;
                }

                availableWireless.remove(scanResult);
            }
        }

        // Posted before the connection attempt begins.
        mEventBus.post(DeviceFoundResponse.withScanResults(availableWireless));

        if (scanResultToConnectTo != null) {
            Timber.d("onScanResult: start connection to [%s]", scanResultToConnectTo.getDevice().getDevice().getAddress());
            connectToDevice(scanResultToConnectTo.getDevice());
        }
    }

    /**
     * Posts an empty found list, then tries a new scan. The restart passes the same gates as any
     * startScan.
     */
    @Override
    public void onScanTimeout() {
        Timber.d("onScanTimeout.");

        mEventBus.post(DeviceFoundResponse.withScanResults(Collections.emptyList()));

        startScan();
    }

    /**
     * Only logged: a failed scan is not retried from here.
     */
    @Override
    public void onScanFailed() {
        Timber.d("onScanFailed");
    }

    /**
     * Acts only when the address matches the current session, compared ignoring case. A DFU
     * command, when given, makes the stop hand over to DFU.
     */
    private void disconnectDevice(@NonNull String address, @Nullable DfuRequestCommand dfuRequestCommand) {

        if (mConnectionSession == null) return;

        if (address.equalsIgnoreCase(mConnectionSession.getDeviceAddress())) {
            stop(dfuRequestCommand);
        }
    }

    /**
     * The device can be absent from the whitelist, for example on its first connection. In that
     * case firmware and serial parameters are omitted from the analytics event.
     */
    @Override
    public void onDeviceConnecting(@NonNull String address, @NonNull DeviceType deviceType) {
        mEventBus.post(StateChangedResponse.withState(BleSdkState.Connecting, address));
        DebugEventsBroadcaster.broadcast(mAppContext, null, "connecting to " + address);
        ConnectedDevice device = whitelistedDevices.getWithAddress(address);

        SendAnalyticsCommand command = SendAnalyticsCommand.builder()
                .setName("BLE_connect")
                .addParam("address", address)
                .addParam("type", deviceType.name())
                .addParamIfValueNotNull("fw_version", device != null && device.getFwVersion() != null ? device.getFwVersion().toString() : null)
                .addParamIfValueNotNull("serial_number", device != null && device.getSerialNumber() != null ? device.getSerialNumber() : null)
                .build();
        mEventBus.post(command);
    }

    /**
     * Whitelisting here makes later scans connect to this address automatically. The firmware
     * check runs on each ready event.
     */
    @Override
    public void onDeviceReady(@NonNull ConnectedDevice device) {

        whitelistedDevices.addDevice(device);

        // The version is stored for the strategy manager only when it has a non-empty text form.
        if (device.getType() == DeviceType.EAR_V1_BLE && device.getFwVersion() != null && !TextUtils.isEmpty(device.getFwVersion().toString())) {
            mConnectionStrategyManager.setThermometerSoftwareVersion(device.getName(), device.getFwVersion().toString());
        }

        mEventBus.post(StateChangedResponse.withState(BleSdkState.Connected));
        mEventBus.post(DeviceReadyResponse.with(device));
        // Passes the type, version and serial number from the ready device to the firmware
        // manager's update check.
        firmwareManager.checkForUpdates(device.getType(), device.fwVersion, device.getSerialNumber());

        DebugEventsBroadcaster.broadcast(mAppContext, null, "connected to " + device.getAddress());

        SendAnalyticsCommand command = SendAnalyticsCommand.builder()
                .setName("BLE_connected")
                .addParam("address", device.getAddress())
                .addParam("type", device.getType().name())
                .addParamIfValueNotNull("fw_version", device.getFwVersion() != null ? device.getFwVersion().toString() : null)
                .addParamIfValueNotNull("serial_number", device.getSerialNumber())
                .build();
        mEventBus.post(command);
    }

    /**
     * Chooses between three outcomes: a DFU session, a reconnect or wake-scan after error 1, or a
     * plain restart of scanning. Disconnect analytics are posted whichever path runs.
     */
    @Override
    public void onDeviceDisconnected(@Nullable BluetoothLeDevice bluetoothDevice, @Nullable DfuRequestCommand dfuRequestCommand, int error, int status) {

        Timber.d("[%s] onDeviceDisconnected: in", this);

        String deviceAddress = bluetoothDevice != null ? bluetoothDevice.getAddress() : "null";

        Timber.d("onDeviceDisconnected: %s (followed by DFU ? %s) [disconnection error %d]", deviceAddress, dfuRequestCommand, error);

        DebugEventsBroadcaster.broadcast(mAppContext, null, "disconnected");

        // The session is released without terminate, since it has already disconnected.
        if (mConnectionSession != null) {
            mConnectionSession = null;
        }

        // Any running scan is stopped before the next step starts its own.
        scanner().stopScan();

        // A null device skips the DFU path and leaves type and version out of analytics.
        ConnectedDevice device = bluetoothDevice != null ? whitelistedDevices.getWithAddress(bluetoothDevice.getAddress()) : null;

        // DFU needs all of these: a known whitelisted device, a DFU command carried with the
        // disconnect, and dfuLoopBlocker allowing an update for that address.
        if (device != null && bluetoothDevice != null && dfuRequestCommand != null && dfuLoopBlocker.dfuAllowed(device.getAddress())) {

            sendDisconnectOrBleOffResponse();

            Timber.d("onDeviceDisconnected: Ok, stars are in line and we're trying to do OTA update");

            // The DFU session replaces the released one and starts with the device's address as
            // its name argument.
            mConnectionSession = new DfuConnectionSession(mAppContext, dfuRequestCommand.getFile(), dfuRequestCommand.getVersion(), this);
            mConnectionSession.startWith(bluetoothDevice.getAddress(), bluetoothDevice);
        } else {

            // Error 1: the connection attempt failed
            if (error == 1) {

                Timber.d("onDeviceDisconnected: failed to connect to device, trying again (isForeground (autoScanEnabled) ? %s)", mAutoScanEnabled);
                Timber.d("onDeviceDisconnected: newDeviceConnectingTo %s, needs to retry %s", newDeviceConnectingTo, newDeviceConnectingTo != null ? newDeviceConnectingTo.needToRetry() : "null");

                // Reconnects directly only while the pending record is under 10 s old. Otherwise
                // it reports the state and falls back to wakeAndScan, which ignores the auto-scan
                // flag.
                if (newDeviceConnectingTo != null && newDeviceConnectingTo.needToRetry()) {
                    Timber.d("start direct connectTo %s", newDeviceConnectingTo.device().getDevice().getAddress());
                    connectToDevice(newDeviceConnectingTo.device());
                } else {
                    sendDisconnectOrBleOffResponse();
                    Timber.d("wake and scan");
                    wakeAndScan();
                }
            } else {
                // Any other error code reports the state and goes through start, so rescanning
                // depends on auto-scan being enabled.
                sendDisconnectOrBleOffResponse();

                Timber.d("onDeviceDisconnected: No updates this time, attempt to start another scan");

                start();
            }

        }

        // Analytics need an address, so they are skipped when the callback has no device.
        if (bluetoothDevice != null) {
            SendAnalyticsCommand command = SendAnalyticsCommand.builder()
                    .setName("BLE_disconnected")
                    .addParam("address", bluetoothDevice.getAddress())
                    .addParamIfValueNotNull("type", device != null ? device.getType().toString() : null)
                    .addParamIfValueNotNull("fw_version", device != null && device.getFwVersion() != null ? device.getFwVersion().toString() : null)
                    .addParamIfValueNotNull("serial_number", device != null && device.getSerialNumber() != null ? device.getSerialNumber() : null)
                    .addParamIfValueNotNull("status", status)
                    .build();
            mEventBus.post(command);
        }

        Timber.d("[%s] onDeviceDisconnected: out", this);
    }

    /**
     * Recovery does not need a connected device: the DFU session is started from the address in
     * the command. The old session is terminated, then replaced below.
     */
    private void startDfuRecovery(@NonNull DfuRequestCommand dfuRequestCommand) {

        //  Stop the current session
        if (mConnectionSession != null) {
            mConnectionSession.terminate();
        }

        //  Stop scanning for other devices
        scanner().stopScan();

        // When dfuLoopBlocker refuses, the old session has already been terminated and scanning
        // stopped, but no new session is started.
        if (dfuLoopBlocker.dfuAllowed(dfuRequestCommand.getAddress())) {
            sendDisconnectOrBleOffResponse();
            Timber.d("onDeviceDisconnected: Ok, stars are in line and we're trying to do OTA update");

            // Create a new connection session that will perform the DFU
            DfuConnectionSession dfuConnectionSession = new DfuConnectionSession(mAppContext, dfuRequestCommand.getFile(), dfuRequestCommand.getVersion(), BleManager.this);

            // Recovery uses the address given in the DFU request
            dfuConnectionSession.startRecoveryFor(dfuRequestCommand.getAddress());
            //  Assign it to current session
            mConnectionSession = dfuConnectionSession;
        } else {
            Timber.d("DFU attempt is blocked by dfuLoopBlocker");
        }

    }

    //region ConnectionSession.Listener impl

    @Override
    public void onDebugMessage(@NonNull String message) {
        mEventBus.post(DebugMessageReponse.withMessage(message));
    }

    @Override
    public void onTemperatureRecords(@NonNull List<BleTemperatureRecord> records) {
        Timber.d("onTemperatureRecords: list size %d", records.size());

        mEventBus.post(TemperatureRecordResponse.withRecords(records));
    }

    /**
     * Builds a readable debug line, adding the progress percentage for progress events or the
     * error message for error events, and then forwards the raw event.
     */
    @Override
    public void onDfuStatus(@NonNull DfuEvent dfuEvent) {

        // Status 12: error, status 6: progress
        if (dfuEvent.getDfuStatus() == 12){
            onDebugMessage("Error: " + dfuEvent.getErrorMessage());
        } else if (dfuEvent.getDfuStatus() == 6) {
            onDebugMessage(DfuStatus.name(dfuEvent.getDfuStatus()) + " " + dfuEvent.getProgress() + "%");
        } else {
            onDebugMessage(DfuStatus.name(dfuEvent.getDfuStatus()));
        }


        sendDfuEventResponse(dfuEvent);
    }

    /**
     * Responses from addresses missing from the whitelist are dropped without posting.
     */
    @Override
    public void onKciCommandResponse(@NonNull String deviceAddress, @NonNull KCICommandResponse response) {
        ConnectedDevice device = whitelistedDevices.getWithAddress(deviceAddress);
        if (device == null) return;
        mEventBus.post(KciCommandResponseEventResponse.with(device, response));
    }

    /**
     * The device looked up may be null for an unknown address, and it is posted as is with the
     * error set.
     */
    @Override
    public void onError(String deviceAddress, Set<Integer> errorsList) {
        ConnectedDevice device = whitelistedDevices.getWithAddress(deviceAddress);
        mEventBus.post(DeviceErrorResponse.withError(device, errorsList));
    }

    //endregion


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigureCommand(ConfigureBleManagerCommand e) {

        Timber.d("onConfigureCommand: last paired device: %s, autoscan enabled: %b", e.getLastPairedDeviceName(), e.isAutoScanEnabled());

        // The last paired device name is only logged. When BLE is off, the auto-scan flag is left
        // unchanged and the adapter-off handling runs instead.
        if (Utils.bleIsEnabled()) {
            // restart scanning if needed
            setAutoScanEnabled(e.isAutoScanEnabled());
        } else {
            //  BLE is off: treat it as the adapter being turned off
            onBleAdapterTurnedOff();
        }
    }

    /**
     * Same flow as the configure command, but it takes only the enabled flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoscanCommand(SetAutoScanEnabledCommand cmd) {
        Timber.d("onAutoscanCommand enabled: %b", cmd.isEnabled());
        Timber.d("Check if ble is enabled: %s", Utils.bleIsEnabled());

        if (Utils.bleIsEnabled()) {
            setAutoScanEnabled(cmd.isEnabled());
        } else {
            //  BLE is off: treat it as the adapter being turned off
            onBleAdapterTurnedOff();
        }
    }

    /**
     * Despite the name, this goes through the normal startScan gates, so it does nothing while
     * auto-scan is off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartOpenScan(StartOpenScanCommand cmd) {
        Timber.d("onStartOpenScan");
        startScan();
    }

    /**
     * Connects to the scan result the user chose, whether or not it is whitelisted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnect(ConnectCommand cmd) {
        Timber.d(this + ": onConnect");
        connectToDevice(cmd.getScanResult().getDevice());
    }

    /**
     * Only whitelisted addresses can be force-connected, because the session needs the stored type
     * and name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceConnect(ForceConnectCommand cmd) {
        Timber.d(this + ": onForceConnect");
        // getWithAddress can return null for an unknown address. In that case the command is
        // ignored.
        ConnectedDevice device = whitelistedDevices.getWithAddress(cmd.getAddress());
        if (device == null) {
            Timber.d("onForceConnect: device %s is not in the white list", cmd.getAddress());
            return;
        }
        forceConnectToDevice(device);
    }

    /**
     * Only disconnects a matching current session. Removing the device from the whitelist is not
     * done here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForgetDevice(ForgetDeviceCommand cmd) {
        Timber.d("onForgetDevice");
        disconnectDevice(cmd.getAddress(), null);
    }

    /**
     * Stopping first clears the "already scanning" guard, so wakeAndScan then starts a new scan
     * unless a session exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWakeupAndScan(WakeupAndScanCommand cmd) {
        Timber.d("onWakeupAndScan");
        // Call stopScan to avoid issues if there is an existing scan already running.
        scanner().stopScan();
        wakeAndScan();
    }

    /**
     * Recovery mode starts DFU by address. Otherwise the current session is stopped with the
     * command, and onDeviceDisconnected starts DFU when it receives a non-null command. With no
     * session, a non-recovery request does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDfuRequested(DfuRequestCommand cmd) {
        Timber.d("onDfuRequested");
        if (cmd.isRecoveryMode()) {
            startDfuRecovery(cmd);
        } else {
            if (mConnectionSession != null) {
                disconnectDevice(mConnectionSession.getDeviceAddress(), cmd);
            }
        }
    }

    /**
     * Queues the command only on a session whose address matches exactly, case-sensitively here.
     * Commands for other addresses are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserCommandRequest(KCICommandRequestCommand cmd) {
        if (mConnectionSession != null && mConnectionSession.getDeviceAddress().equals(cmd.getDeviceAddress())) {
            mConnectionSession.enqueueKCICommand(cmd.getKciCommand());
        }
    }

    /**
     * Set by the connect paths for non-whitelisted devices and read in onDeviceDisconnected to
     * decide whether to retry a failed connection.
     */
    @Nullable
    private DeviceConnectingTo newDeviceConnectingTo = null;

    /**
     * A pair of creation time in milliseconds (first) and target device (second). The time is
     * taken when the record is constructed.
     */
    private class DeviceConnectingTo extends Pair<Long, GarbevoBluetoothDevice> {
        DeviceConnectingTo(GarbevoBluetoothDevice garbevoBluetoothDevice) {
            super(System.currentTimeMillis(), garbevoBluetoothDevice);

            Timber.d("Device to connect to %s with timestamp %d", garbevoBluetoothDevice, first);
        }

        long time() {
            return first;
        }

        GarbevoBluetoothDevice device() {
            return second;
        }

        /**
         * True while less than 10 * 1000 = 10,000 ms have passed since creation. Example: created
         * at 1,000 ms and checked at 9,500 ms gives a delta of 8,500, so it is true.
         */
        boolean needToRetry() {
            long delta = System.currentTimeMillis() - time();
            Timber.d("needToRetry: delta %d", delta);
            return delta < 10 * 1000;
        }
    }
}
