/*
 * Runs one Kelvin thermometer connection from the GATT connect through to a single disconnect
 * report. The GATT opened in startWith is tied to one callback holder, and the session's own
 * callback drives the flow from there. A good service discovery builds the profile and the events
 * processor, queues the start-up operations, then the user commands waiting so far, and starts the
 * queue. User commands from enqueueKCICommand wait in a locked list until deviceProfile is set.
 * Every shutdown path ends in reportDisconnectedOnce, and it carries any firmware update that a
 * notification found.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.kelvin;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;
import com.dalsatra.ble_sdk.firmware_manager.FirmwareInfo;
import com.dalsatra.ble_sdk.firmware_manager.FirmwareManager;
import com.dalsatra.ble_sdk.firmware_manager.Version;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.WhiteList;
import com.dalsatra.ble_sdk.manager.commands.DfuRequestCommand;
import com.dalsatra.ble_sdk.manager.connection_session.ConnectionSession;
import com.dalsatra.ble_sdk.manager.connection_session.GattCallbackHolder;
import com.dalsatra.ble_sdk.manager.connection_session.OperationQueue;
import com.dalsatra.ble_sdk.manager.connection_session.operations.BaseOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.ExecuteKCIProtocolCommandOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.ReportDeviceReadyOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.SetNotificationOperation;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandRequest;
import com.dalsatra.ble_sdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Manages BLE connection with the Kelvin thermometer.
 * Connects, discovers services, enables device notifications (for protocol),
 * sends the initial protocol commands (serial number is read only when unknown),
 * reports the device ready and applies the stored device settings.
 * Queues user commands and reports the disconnection once, followed by DFU
 * when newer firmware is available.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class KelvinConnectionSession extends ConnectionSession {

	/**
	 * Arguments for closeConnection: true asks the GATT to disconnect, false closes it at once.
	 */
	private final boolean GRACEFULLY = true;
	private final boolean ROUGHLY = false;
	/**
	 * Set in onServicesDiscovered once the profile is valid; operation results and notifications
	 * are passed to it.
	 */
	private KelvinThermometerEventsProcessor mProcessor;
	/**
	 * Commands that arrive before the profile is known; the list is its own lock, and it is
	 * emptied when its commands move into the operation queue.
	 */
	private final List<KCICommandRequest> waitingUserCommands = new ArrayList<>();
	private FirmwareManager firmwareManager;
	private WhiteList whiteList;
	/**
	 * Stays null until discovery finds a valid profile; enqueueKCICommand uses it to decide
	 * whether to queue commands now or later.
	 */
	private KelvinDeviceProfile deviceProfile;
	/**
	 * Built when a notification shows newer firmware; the disconnect callback passes it on so DFU
	 * follows the disconnection.
	 */
	private DfuRequestCommand updateAvailable;
	private boolean disconnectReported = false;

	/**
	 * Same as the other constructor with forceConnect set to false.
	 */
	public KelvinConnectionSession(@NonNull Context context,
								   @NonNull ConnectionSession.Listener listener,
								   @NonNull FirmwareManager firmwareManager, WhiteList whiteList) {
		init(context, listener, firmwareManager, whiteList, false);
	}
	public KelvinConnectionSession(@NonNull Context context,
								   @NonNull ConnectionSession.Listener listener,
								   @NonNull FirmwareManager firmwareManager, WhiteList whiteList, boolean forceConnect) {
		init(context, listener, firmwareManager, whiteList, forceConnect);
	}

	private void init(@NonNull Context context,
							  @NonNull ConnectionSession.Listener listener,
							  @NonNull FirmwareManager firmwareManager, WhiteList whiteList, boolean forceConnectSession) {
		Timber.d("StickV1ConnectionSession: constructor");
		deviceType = DeviceType.STICK_V1_BLE;

		mAppContext = context.getApplicationContext();
		mListener = listener;
		this.firmwareManager = firmwareManager;
		this.whiteList = whiteList;

		mGattCallbacksHolder = new GattCallbackHolder();
		mOperationQueue = new OperationQueue(mGattCallbacksHolder, this, mAppContext);

		// The session callback joins the holder here, so it is in place before startWith passes
		// the holder to connectGatt.
		mGattCallbacksHolder.addImmediately(mSessionGattCallback);
		this.forceConnectSession = forceConnectSession;
	}

	/**
	 * Returns true whatever happens; the connection result arrives later in
	 * onConnectionStateChange.
	 */
	@Override
	public boolean startWith(@NonNull String deviceName, @NonNull BluetoothLeDevice device) {
		Timber.d("startWith: %s", deviceName);
		mDevice = device;
		mDeviceName = deviceName;

		mGatt = mDevice.connectGatt(mAppContext, false, mGattCallbacksHolder);
		mListener.onDeviceConnecting(device.getAddress(), deviceType);
		return true;
	}

	@Override
	public void terminate() {
		terminate(null, 0);
	}

	@Override
	public void terminateToDFU(@NonNull DfuRequestCommand request) {
		terminate(request, 0);
	}

	/**
	 * Stops the queue and detaches the session callback, then closes at once, then reports.
	 * Clearing the listener last makes any later reportDisconnectedOnce call only log, so
	 * close-time events add no second report.
	 */
	private void terminate(@Nullable DfuRequestCommand followedByDFU, int reason) {
		Timber.d("terminate (followed by DFU %s)", followedByDFU);
		cleanup();
		closeConnection(ROUGHLY);
		reportDisconnectedOnce(followedByDFU, reason, 0);
		mListener = null;
	}

	/**
	 * Once the session callback is removed, later GATT events no longer reach this session's
	 * handlers.
	 */
	private void cleanup() {
		mOperationQueue.stop();
		mOperationQueue.clear();

		mGattCallbacksHolder.remove(mSessionGattCallback);
	}

	private void closeConnection(boolean gracefuly) {
		Timber.d("closeConnection (gracefuly = %s)", gracefuly);
		// Nothing to close if startWith was never called.
		if (mGatt != null) {
			if (gracefuly) {
				Timber.d("calling gatt.disconnect()");
				mGatt.disconnect();
			} else {
				Timber.d("calling gatt.close()");
				mGatt.close();
			}
		}
	}

	@Override
	public void enqueueKCICommand(@NonNull KCICommandRequest commandRequest) {
		synchronized (waitingUserCommands) {
			waitingUserCommands.add(commandRequest);
		}
		// With the profile known, the whole buffer moves into the queue now; otherwise
		// onServicesDiscovered moves it after the start-up operations.
		if (deviceProfile != null) {
			fillOperationQueueWithUserCommands(waitingUserCommands, deviceProfile);
		}
	}

	@Override
	public void onOperationResult(BaseOperation op, boolean success) {
		// Failures are not forwarded; a failed critical operation arrives through
		// onCriticalOperationFailed instead.
		if (success) {
			mProcessor.onSuccessOperationComplete(op);
		}
	}

	@Override
	public void onCriticalOperationFailed(BaseOperation op) {
		// Any critical failure ends the session with reason 0 and no DFU request.
		terminate();
	}

	private void fillOperationQueue(KelvinDeviceProfile profile) {
		ConnectedDevice matchingDevice = whiteList.getWithAddress(mDevice.getAddress());

		// True when the whitelist has no entry for this address or its serial number is empty; for
		// example, an entry holding a serial number gives false, so the processor gets that number
		// and the byte 8 request becomes a null slot.
		final boolean needToReadSN = !(matchingDevice != null && !TextUtils.isEmpty(matchingDevice.getSerialNumber()));

		if (!needToReadSN) {
			mProcessor.setSerialNumber(matchingDevice.getSerialNumber());
		}

		Timber.d("fillOperationQueue: need to read S/N ? %s  (device is %s)", needToReadSN, matchingDevice);

		// Notifications on the response characteristic are enabled first, so replies to the
		// commands after it can come back. The ready report comes after the listed start-up
		// commands, and one command follows it.
		BaseOperation[] operations = new BaseOperation[]{
				// init connection
				SetNotificationOperation.create(mGatt, profile.response, true).setCritical(true),

				ExecuteKCIProtocolCommandOperation.create(mGatt, profile.request, new KCICommandRequest((byte) 2, null)).setCritical(true),
				// serial number is read only when the whitelist doesn't know it yet
				needToReadSN
						? ExecuteKCIProtocolCommandOperation.create(mGatt, profile.request, new KCICommandRequest((byte) 8, null)).setCritical(true)
						: null,
				ExecuteKCIProtocolCommandOperation.create(mGatt, profile.request, new KCICommandRequest((byte) -76, null)).setCritical(true),
				ExecuteKCIProtocolCommandOperation.create(mGatt, profile.request, new KCICommandRequest((byte) 6, null)).setCritical(true),
				ExecuteKCIProtocolCommandOperation.create(mGatt, profile.request, new KCICommandRequest((byte) 10, null)).setCritical(false),

				// send connection end: user will get this on his side. When he receives it - he can finally measure
				ReportDeviceReadyOperation.create().setCritical(true),

				ExecuteKCIProtocolCommandOperation.create(mGatt, profile.request, new KCICommandRequest((byte) 7, null)).setCritical(true)
		};
		mOperationQueue.addOperations(operations);

		// apply the stored device settings
		final List<KCICommandRequest> settings =
				KCICommandRequest.withSettings(whiteList.getDeviceSettingsByAddress(getDeviceAddress()));
		for (KCICommandRequest s : settings) {
			mOperationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(mGatt, profile.request, s));
		}
	}

	private void fillOperationQueueWithUserCommands(@NonNull List<KCICommandRequest> userCommands, @NonNull KelvinDeviceProfile profile) {
		synchronized (userCommands) {
			// The list's lock is held while moving and clearing, so a command added at the same
			// time is neither lost nor queued twice.
			for (KCICommandRequest command : userCommands) {
				Timber.d("fillOperationQueueWithUserCommands: adding command %s", command.toString());
				mOperationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(mGatt, profile.request, command));
			}
			userCommands.clear();
		}
	}

	private void reportDisconnectedOnce(@Nullable DfuRequestCommand followedByDFU, int reason, int errorCode) {
		Timber.d("[%s] reportDisconnectedOnce", this);
		// The first call with a listener set reports; later calls only log. The reason is 0 or 1,
		// and errorCode carries the raw GATT status.
		if (mListener != null && !disconnectReported) {
			disconnectReported = true;
			Timber.d("reportDisconnectedOnce: reporting followedByDFU %s", followedByDFU);
			mListener.onDeviceDisconnected(mDevice, followedByDFU, reason, errorCode);
		} else {
			Timber.d("reportDisconnectedOnce: skip reporting (listener is %s, disconnectReported is %s)", mListener, disconnectReported);
		}
	}

	@NonNull
	private BluetoothLeGattCallback mSessionGattCallback = new BluetoothLeGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothLeGatt gatt, int status, int newState) {
			super.onConnectionStateChange(gatt, status, newState);
			Timber.d("status %d, new state %d", status, newState);

			// success, connection timeout (8) and termination by peer (19) are normal disconnects
			int wasUnexpected = (status == BluetoothGatt.GATT_SUCCESS ||
					status == 8 ||
					status == 19) ? 0 : 1;

			// A discovery result arrives in onServicesDiscovered, which starts the operation
			// queue.
			if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_CONNECTED) {
				Timber.d("Connected. Starting services discovery");
				boolean discoverResult = gatt.discoverServices();
				Timber.d("Started discovery: %b", discoverResult);

			} else if (newState == BluetoothGatt.STATE_DISCONNECTED) {

				// For status 133 the pause and GATT cache refresh happen before cleanup and close.
				if (status == 133) {
					Timber.d("Error 133. start waiting");
					sleep(400, 600);
					Timber.d("gatt cache refreshed: %s", gatt.refresh());
				}

				cleanup();
				Timber.d("onConnectionStateChange: BluetoothProfile.STATE_DISCONNECTED. Calling gatt.close()");
				gatt.close();

				// Passes updateAvailable, so a disconnect started for a firmware update is
				// reported together with its DFU request. For example, status 19 gives reason 0
				// and errorCode 19.
				reportDisconnectedOnce(updateAvailable, wasUnexpected, status);
			} else {
				// Covers any state that is neither a successful connect nor a disconnect, such as
				// STATE_CONNECTED with a failed status; a status other than 0, 8 or 19 gives
				// reason 1.
				Timber.d("Unknown. report disconnected");
				terminate(null, wasUnexpected);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothLeGatt gatt, int status) {
			Timber.d("onServicesDiscovered: status=%d (%s)", status, Utils.getGattStatusDescription(status));

			boolean deviceProfileValid = false;

			if (status == BluetoothGatt.GATT_SUCCESS) {
				KelvinDeviceProfile profile = KelvinDeviceProfile.from(gatt);
				if (profile.isValid()) {
					deviceProfileValid = true;
					// The processor must exist before fillOperationQueue, which may hand it the
					// stored serial number.
					mProcessor = new KelvinThermometerEventsProcessor(gatt, mDeviceName, mDevice.getAddress(), mListener, profile, mOperationQueue, whiteList);
					fillOperationQueue(profile);
					// Set only after the start-up operations are queued, so commands from
					// enqueueKCICommand always land behind them.
					deviceProfile = profile;
					fillOperationQueueWithUserCommands(waitingUserCommands, profile);
					mOperationQueue.start();
				}
			}

			// Something went wrong. Terminate connection
			if (!deviceProfileValid) {
				Timber.d("deviceProfile is incorrect. Failed to discover services");
				cleanup();
				// Like terminate, this closes at once. The report carries no DFU request and
				// reason 0.
				closeConnection(ROUGHLY);
				reportDisconnectedOnce(null, 0, 0);
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothLeGatt gatt, BluetoothGattCharacteristic characteristic) {
			// Only a result of 1 from the processor leads to the firmware check, and only with a
			// known firmware version.
			if (mProcessor.onCharacteristicChangedNotification(characteristic) == 1) {
				Version firmwareVersion = mProcessor.getDeviceFwVersion();
				FirmwareInfo info = null;
				if (firmwareVersion != null) {
					info = firmwareManager.getNewFirmwareFor(deviceType, firmwareVersion);
				}

				if (info != null) {
					updateAvailable = DfuRequestCommand.autoMode(getDeviceAddress(), info.getPath(),
							info.getVersion(), deviceType);

					// disconnect so the update is reported with the disconnection
					mGatt.disconnect();
				}
			}

		}

	};
}
