/*
 * Drives the SDK end to end under Robolectric against its built-in simulator. Each test starts an
 * SDK with a Recorder listener and triggers scans, connections or simulator broadcasts. It then
 * polls in waitUntil, which runs the main looper until a condition on the Recorder or the SDK
 * state holds or 15 seconds pass. Calling start() again builds a fresh SDK and event bus, as a new
 * app process would, so tests can check what survives a restart, such as the white list and black
 * list. FakeFirmwareApi answers firmware queries without any network.
 */
package com.dalsatra.ble_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.firmware_manager.Version;
import com.dalsatra.ble_sdk.firmware_manager.api.FirmwareApi;
import com.dalsatra.ble_sdk.firmware_manager.api.FirmwareApiResponse;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu.DfuEvent;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu.DfuService;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu.DfuStatus;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.CommandsFactory;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommand;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandRequest;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandRequestParameter;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.OpCode;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.GetRtcDateResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.SetRtcDateRequest;
import com.dalsatra.ble_sdk.manager.scanner.GarbevoScanResult;
import com.dalsatra.ble_sdk.manager.settings.DeviceSettings;
import com.dalsatra.ble_sdk.manager.settings.TemperatureLocation;
import com.dalsatra.ble_sdk.utils.DebugEventsBroadcaster;
import com.dalsatra.ble_sdk.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

/**
 * The SDK as the app creates it, on its own simulator (BleSdk.from with the third argument true):
 * the mock adapter's devices are ear V1 ...11, ear V2 ...22, stick ...33 and an ear V2 failing three
 * times with GATT error 133, ...44.
 */
@RunWith(RobolectricTestRunner.class)
public class BleSdkSimulatorTest {

    /**
     * The tests pass lower-cased copies of these to getKnownDevice and deviceInBlacklist, so those
     * assertions hold only if the SDK accepts the lower-case form.
     */
    private static final String EAR_V1 = "00:00:00:00:00:11";
    private static final String EAR_V2 = "00:00:00:00:00:22";
    private static final String STICK = "00:00:00:00:00:33";
    private static final String EAR_V2_133 = "00:00:00:00:00:44";

    private Application app;
    private FakeFirmwareApi firmwareApi = new FakeFirmwareApi();
    /**
     * Tests replace rec before calling start() again, because start() registers whatever rec holds
     * at that moment; the new Recorder then collects only the restarted SDK's callbacks.
     */
    private Recorder rec = new Recorder();
    private BleSdk sdk;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // BLE scanning on the platform needs location permission, so it is granted before the SDK
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        sdk = start();
    }

    @After
    public void tearDown() {
        // isDebugMode is static, so without this reset the test that sets it would leave it on for
        // the tests after it.
        BleSdk.isDebugMode = false;
    }

    /** Starts the SDK as a new app process would: one process-wide default bus per process. */
    private BleSdk start() {
        try {
            // Clearing EventBus's static default instance makes the next getDefault() build a new
            // bus, so it no longer holds the subscribers of the SDK started before.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        BleSdk started = BleSdk.from(app, firmwareApi, true);
        // The listener is added before idle() so events the SDK posts while starting reach the
        // recorder.
        started.addListener(rec);
        // Runs the work startup queued on the main looper before the test goes on.
        idle();
        return started;
    }

    // ---- bootstrap and service thread

    @Test
    public void startsOnTheSimulatorAndFollowsTheAdapterState() {
        // With the simulated adapter on and nothing paired, the SDK starts Disconnected. It then
        // follows the adapter-state broadcasts, which are handled asynchronously, hence waitUntil.
        assertEquals(BleSdkState.Disconnected, sdk.getState());
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        waitUntil(() -> sdk.getState() == BleSdkState.BleTurnedOff);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        waitUntil(() -> sdk.getState() == BleSdkState.Disconnected);
    }

    // ---- scans, pairing, white list and black list

    @Test
    public void openScanFindsEverySimulatedDevice() {
        sdk.setAutoScanEnabled(true);
        sdk.startOpenScan();
        // containsAll passes however often and in whatever order devices are reported.
        waitUntil(() -> rec.found.containsAll(Arrays.asList(EAR_V1, EAR_V2, STICK, EAR_V2_133)));
        // Finding devices alone pairs nothing.
        assertFalse(sdk.hasPairedDevice());
    }

    @Test
    public void connectPairsTheDeviceAndAutoScanReconnectsIt() {
        connect(EAR_V2);
        // The lookup below passes the lower-case address.
        assertEquals(DeviceType.EAR_V2_BLE, rec.connected.get(0).getType());
        assertEquals(EAR_V2, sdk.getConnectedDevice().getAddress());
        assertNotNull(sdk.getKnownDevice(EAR_V2.toLowerCase()));

        // The next start of the app connects to the white-listed device by itself and no longer
        // reports it as found.
        rec = new Recorder();
        // The new SDK uses the same Application and persisted data with a new bus. Only auto-scan
        // is enabled and connectTo is never called, so the connection must come from the white
        // list.
        sdk = start();
        sdk.setAutoScanEnabled(true);
        waitUntil(() -> sdk.getState() == BleSdkState.Connected && !rec.connected.isEmpty());
        assertEquals(EAR_V2, rec.connected.get(0).getAddress());
        assertFalse(rec.found.contains(EAR_V2));
    }

    @Test
    public void connectAndForceConnectNeedAScannedOrKnownDevice() {
        // On a fresh SDK nothing has been scanned or paired, so both calls return false.
        assertFalse(sdk.connectTo(EAR_V2));
        assertFalse(sdk.forceConnectToNextWhitelistedDevice());
    }

    @Test
    public void forceConnectReachesTheWhiteListedDeviceAndForgetDropsIt() {
        connect(STICK);
        rec = new Recorder();
        sdk = start();
        // The restarted SDK has not scanned, so true here comes from the stick being on the
        // persisted white list.
        assertTrue(sdk.forceConnectToNextWhitelistedDevice());
        waitUntil(() -> sdk.getState() == BleSdkState.Connected && !rec.connected.isEmpty());
        assertEquals(STICK, sdk.getConnectedDevice().getAddress());

        // Forgetting the connected device disconnects it and removes it from both the paired state
        // and the known devices.
        sdk.forgetDevice(STICK);
        waitUntil(() -> sdk.getState() == BleSdkState.Disconnected);
        assertFalse(sdk.hasPairedDevice());
        assertNull(sdk.getKnownDevice(STICK));
    }

    @Test
    public void blackListIsKeptAcrossStarts() {
        // Adding an entry takes the device type as well; removing one takes only the address.
        sdk.addToBlackList(EAR_V2, DeviceType.EAR_V2_BLE);
        sdk.addToBlackList(STICK, DeviceType.STICK_V1_BLE);
        sdk.removeFromBlackList(STICK);
        // The restart reloads the list, so the entries added and removed before it must still
        // show.
        sdk = start();
        assertTrue(sdk.deviceInBlacklist(EAR_V2.toLowerCase()));
        assertFalse(sdk.deviceInBlacklist(STICK));
        // Only the ear V2 entry remains after the stick's removal.
        assertEquals(1, sdk.blackList().size());
        sdk.wipeoutBlackList();
        assertTrue(sdk.blackList().isEmpty());
    }

    // ---- sessions and temperature records (the simulator takes temperatures by broadcast)

    @Test
    public void earV1GivesItsCachedAndLiveReadings() {
        connect(EAR_V1);
        // The simulated ear V1 sends stored readings on connecting: at least three arrive before
        // any measurement, and the first is expected at 34.1 degrees.
        waitUntil(() -> rec.temps.size() >= 3);
        assertEquals(34.1f, rec.temps.get(0).getCelsiusTemperature(), 0.01f);
        measure(37.6f);
        // last() is the record that measure() matched, so this checks the live reading's device
        // type.
        assertEquals(DeviceType.EAR_V1_BLE, last().getDeviceType());
    }

    @Test
    public void earV2GivesLiveReadingsOnceTheClockIsSet() {
        connect(EAR_V2);
        // The measurement starts only after the SET_RTC response arrives, in the order the test
        // name states.
        waitUntil(() -> rec.hasKci(OpCode.SET_RTC));
        measure(38.25f);
        assertEquals(DeviceType.EAR_V2_BLE, last().getDeviceType());
        // The record measure() waited for is final, not intermediate.
        assertFalse(last().isIntermediate());
    }

    @Test
    public void stickGivesIntermediateThenFinalReadings() {
        connect(STICK);
        waitUntil(() -> rec.hasKci(OpCode.SET_RTC));
        measure(37.5f);
        assertEquals(DeviceType.STICK_V1_BLE, last().getDeviceType());
        assertFalse(last().isIntermediate());
        // The stick's first record is intermediate, while the one measure() matched is final.
        assertTrue(rec.temps.get(0).isIntermediate());
    }

    @Test
    public void aCommandQueuedWhileConnectingReachesTheStick() {
        connect(STICK);
        rec = new Recorder();
        sdk = start();
        assertTrue(sdk.forceConnectToNextWhitelistedDevice());
        // The command is queued right after forceConnect, before the connection completes; the
        // GET_BLE_NAME response shows it was still delivered.
        sdk.putCommandInQueue(STICK, new KCICommandRequest(OpCode.GET_BLE_NAME, null));
        waitUntil(() -> rec.hasKci(OpCode.GET_BLE_NAME));
    }

    @Test
    public void gattError133IsRetriedUntilTheDeviceConnects() {
        connect(EAR_V2_133);
        // three failed attempts with status 133, then the fourth connects
        assertEquals(4, rec.analytics("BLE_connect").size());
        // Analytics entries are the event name followed by its attribute map's toString, so an
        // attribute named status with value 133 prints as status=133 inside the braces.
        assertEquals(3, rec.analytics("BLE_disconnected").stream().filter(a -> a.contains("status=133")).count());
    }

    @Test
    public void clockRequestCarriesTheLocalDate() {
        byte[] request = SetRtcDateRequest.withNowDate().value();
        // The bytes of a real clock request are parsed back as a date response. The result must
        // lie within three seconds of now, which holds only if both sides use the same local time.
        byte[] response = Arrays.copyOf(request, request.length);
        response[0] = 6; // the device answers a date read with the same six bytes
        Date date = GetRtcDateResponse.from(new KCICommandResponse(response)).date();
        assertTrue(Math.abs(date.getTime() - System.currentTimeMillis()) < 3000);
    }

    @Test
    public void earV1TimestampsCountTheMonthFromOne() {
        Calendar printed = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so the expected value keeps no
        // leftover time from getInstance().
        printed.clear();
        printed.set(2015, Calendar.JANUARY, 5, 20, 16, 32);
        // The string holds two-digit pairs from year to second. Its month counts from one, while
        // Calendar counts months from zero.
        assertEquals(printed.getTimeInMillis(), Utils.getTimestampFrom("150105201632"));
    }

    // ---- device settings

    @Test
    public void settingsAndRawCommandsReachTheConnectedStick() {
        connect(STICK);
        waitUntil(() -> rec.hasKci(OpCode.SET_RTC));
        // Sets two values at once, the device name and the temperature location; the wait below
        // expects a separate response for each.
        sdk.setDeviceSettings(STICK, new DeviceSettings.Builder()
                .deviceName("Kid stick").temperatureLocation(TemperatureLocation.RECTAL).build());
        waitUntil(() -> rec.hasKci(OpCode.SET_BLE_NAME) && rec.hasKci(OpCode.SET_TEMPERATURE_SOURCE));
        assertEquals("Kid stick", rec.settings.get(0).getDeviceName());
        // The SDK's stored settings report the location by its numeric id.
        assertEquals(Integer.valueOf(TemperatureLocation.RECTAL.id), sdk.getDeviceSettings(STICK).getTemperatureLocationId());

        // the display unit, as a raw command built from the stick's command table
        KCICommand display = null;
        // Searches the stick's descriptor table for the SET_DISPLAY_VALUE entry; its parameters
        // are filled in before create() builds the request.
        for (KCICommand command : CommandsFactory.getCommandDescriptors(DeviceType.STICK_V1_BLE)) {
            if (command.getOpCode() == OpCode.SET_DISPLAY_VALUE) display = command;
        }
        for (KCICommandRequestParameter param : display.getParams()) {
            param.setValue("Units".equals(param.getName()) ? "2" : "0");
        }
        sdk.putCommandInQueue(STICK, CommandsFactory.create(display));
        waitUntil(() -> rec.hasKci(OpCode.SET_DISPLAY_VALUE));
    }

    // ---- firmware check and DFU

    @Test
    public void newerFirmwareIsFetchedAndStartsADfu() {
        // Set before connecting, since the test expects the offer to be found after the connection
        // with no further call.
        firmwareApi.offeredFor = DeviceType.EAR_V2_BLE;
        connect(EAR_V2);
        // An OTA request for a device that isn't connected is refused.
        assertFalse(sdk.requestOta(STICK, null));
        waitUntil(() -> sdk.firmwareUpdateAvailable(sdk.getConnectedDevice()));
        // The version the SDK reports as most recent is the one FakeFirmwareApi offered.
        assertEquals(firmwareApi.offered, sdk.mostRecentFirmwareFor(EAR_V2).getVersion());

        assertTrue(sdk.requestOta(EAR_V2, null));
        waitUntil(() -> !rec.dfu.isEmpty());
        assertEquals(DfuStatus.DFU_STARTED, rec.dfu.get(0).getDfuStatus());
        // Robolectric records started services instead of running them, so the DFU service start
        // can be checked by class name.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DfuService.class.getName(), service.getComponent().getClassName());
    }

    // ---- analytics relay and debug broadcast

    @Test
    public void connectionEventsReachTheAppAsAnalyticsAndDebugBroadcasts() {
        // Debug mode turns on the debug state broadcasts checked below; tearDown turns it off
        // again.
        BleSdk.isDebugMode = true;
        connect(EAR_V2);
        waitUntil(() -> !rec.analytics("BLE_connected").isEmpty());
        // The connect event carries the device address among its attributes.
        assertTrue(rec.analytics("BLE_connect").get(0).contains("address=" + EAR_V2));
        boolean broadcast = false;
        // Robolectric keeps every broadcast sent. One of them must carry the debug action and the
        // connected-state text for this device.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            broadcast |= DebugEventsBroadcaster.ACTION.equals(intent.getAction())
                    && ("connected to " + EAR_V2).equals(intent.getStringExtra("sdkState"));
        }
        assertTrue(broadcast);
    }

    // ---- helpers

    private void connect(String address) {
        // connectTo needs a scanned or known device, as an earlier test shows, so the scan must
        // report the address first.
        sdk.startShortScan();
        waitUntil(() -> rec.found.contains(address));
        assertTrue(sdk.connectTo(address));
        // Waits for both the state and the callback, because either may come first.
        waitUntil(() -> sdk.getState() == BleSdkState.Connected && !rec.connected.isEmpty());
    }

    /** Takes a temperature on the connected simulated device and waits for the final record. */
    private void measure(float celsius) {
        // The simulator takes a measurement request as this broadcast, with the temperature in
        // Celsius as an extra.
        app.sendBroadcast(new Intent("Mock.Ble.Command.Received").putExtra("temperature", celsius));
        // Matching the last record's value within 0.01 degrees passes over intermediate records
        // with other values and any older readings.
        waitUntil(() -> !rec.temps.isEmpty() && Math.abs(last().getCelsiusTemperature() - celsius) < 0.01f);
    }

    private BleTemperatureRecord last() {
        return rec.temps.get(rec.temps.size() - 1);
    }

    private static void idle() {
        // Runs the tasks queued on the Robolectric main looper that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where the simulator and the SDK deliver their events, until done. */
    private static void waitUntil(BooleanSupplier done) {
        // Each pass runs the main looper and then checks the condition. The 20 ms sleep gives the
        // SDK's other threads time to work. After 15 s the test fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static class Recorder extends BaseBleSdkCallback {
        /**
         * CopyOnWriteArrayList lets callbacks add entries from any thread while the test thread
         * iterates over the lists in its conditions.
         */
        final List<String> found = new CopyOnWriteArrayList<>();
        final List<ConnectedDevice> connected = new CopyOnWriteArrayList<>();
        final List<BleTemperatureRecord> temps = new CopyOnWriteArrayList<>();
        final List<KCICommandResponse> kci = new CopyOnWriteArrayList<>();
        final List<DfuEvent> dfu = new CopyOnWriteArrayList<>();
        final List<String> analytics = new CopyOnWriteArrayList<>();
        final List<DeviceSettings> settings = new CopyOnWriteArrayList<>();

        @Override public void onDeviceFound(@NonNull List<GarbevoScanResult> devices) {
            // The address comes from the Android device inside the scan result's device; repeated
            // reports add duplicate entries.
            for (GarbevoScanResult d : devices) found.add(d.getDevice().getDevice().getAddress());
        }
        @Override public void onDeviceConnected(@NonNull ConnectedDevice device) { connected.add(device); }
        @Override public void onTemperature(@NonNull List<BleTemperatureRecord> records) { temps.addAll(records); }
        @Override public void onKciCommandResponse(@NonNull ConnectedDevice d, @NonNull KCICommandResponse r) { kci.add(r); }
        @Override public void onDfuEvent(@NonNull DfuEvent event) { dfu.add(event); }
        /**
         * Stored as one string, the name followed by the map's toString; analytics(name) filters
         * these and the tests search them.
         */
        @Override public void onAnalyticsEvent(String name, Map<String, Object> attributes) { analytics.add(name + attributes); }
        @Override public void onDeviceSettingsChanged(ConnectedDevice d, DeviceSettings s) { settings.add(s); }

        boolean hasKci(byte opCode) {
            for (KCICommandResponse r : kci) if (r.getOpCode() == opCode) return true;
            return false;
        }

        List<String> analytics(String name) {
            List<String> events = new ArrayList<>();
            // Matching on the name plus an opening brace keeps BLE_connect from also picking up
            // BLE_connected entries, which continue with "ed" before the brace.
            for (String a : analytics) if (a.startsWith(name + "{")) events.add(a);
            return events;
        }
    }

    /** The firmware backend: offers one newer version for the given device type, else nothing. */
    static class FakeFirmwareApi implements FirmwareApi {
        /**
         * Null until a test sets it, so by default no device type is offered an update.
         */
        DeviceType offeredFor;
        final Version offered = Version.from(3, 0, 0);

        @Override
        public Observable<FirmwareApiResponse> getLatestFirmwareVersions(DeviceType type, String current, String serial) {
            try {
                // For the chosen type, emits one response with the version and a download URL; for
                // any other type, completes without emitting.
                return type == offeredFor
                        ? Observable.just(new FirmwareApiResponse(offered, new URL("http://127.0.0.1/fw.zip")))
                        : Observable.empty();
            } catch (MalformedURLException e) {
                // The URL constructor declares MalformedURLException, so a parse failure reaches
                // the subscriber as an error.
                return Observable.error(e);
            }
        }

        @Override
        public InputStream downloadFirmware(URL url) {
            // Returns the same few bytes from memory for any URL; nothing is fetched.
            return new ByteArrayInputStream(new byte[]{'P', 'K', 3, 4});
        }
    }
}
