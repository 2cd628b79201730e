/*
 * Runs a Nordic DFU firmware update as a connection session and turns the DFU library's progress
 * callbacks into DfuEvent reports for the session listener. A caller starts it with startWith for
 * a device in normal mode, or with startRecoveryFor for a device already in DFU mode. Both need
 * the address to be in the WhiteList, build a ConnectedDevice from that entry, register this
 * object as the progress listener and launch DfuService. Each library callback then forwards a
 * DfuStatus code with the target Version and device. Completion and errors also notify
 * DfuLoopBlocker and end the session through onDeviceDisconnected.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.di.BleSdkInjector;
import com.dalsatra.ble_sdk.firmware_manager.DfuLoopBlocker;
import com.dalsatra.ble_sdk.firmware_manager.Version;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.WhiteList;
import com.dalsatra.ble_sdk.manager.commands.DfuRequestCommand;
import com.dalsatra.ble_sdk.manager.connection_session.ConnectionSession;
import com.dalsatra.ble_sdk.manager.connection_session.operations.BaseOperation;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;

import no.nordicsemi.android.dfu.DfuController;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import timber.log.Timber;

public class DfuConnectionSession extends ConnectionSession implements DfuProgressListener {

    /**
     * Told of each update's success or failure, keyed by the device address.
     */
    @Inject
    DfuLoopBlocker dfuLoopBlocker;

    @Inject
    WhiteList whitelist;

    /**
     * Copy of the whitelist entry for the target. It is attached to every DfuEvent and supplies
     * the DfuLoopBlocker address, so the callbacks assume one of the start methods succeeded
     * first.
     */
    private ConnectedDevice connectedDevice;
    private File firmwareFile;
    private Version newFwVersion;
    /**
     * True from each start until the first onDeviceConnected, so onDeviceReady fires once per
     * update even if the library reconnects several times.
     */
    private boolean reportConnectedOnce;

    /**
     * Handle returned by the DFU initiator; it stays null until startDfuUpdate runs, which is why
     * terminate checks it.
     */
    private DfuController dfuController;

    public DfuConnectionSession(@NonNull Context context, @NonNull File firmwareFile, @NonNull Version newFwVersion,
                                @NonNull ConnectionSession.Listener listener) {
        // Injection runs first so that whitelist and dfuLoopBlocker are set before either start
        // method reads them.
        BleSdkInjector.component.inject(this);
        this.mAppContext = context;
        this.firmwareFile = firmwareFile;
        this.newFwVersion = newFwVersion;
        this.mListener = listener;
    }

    @Override
    public boolean startWith(@NonNull String address, @NonNull BluetoothLeDevice device) {
        mDevice = device;

        // A device missing from the whitelist is refused before any listener is registered, so
        // this false return leaves nothing to undo.
        ConnectedDevice whitelistDeviceCopy = whitelist.getWithAddress(mDevice.getAddress());
        if (whitelistDeviceCopy != null)
            connectedDevice = ConnectedDevice.from(whitelistDeviceCopy.getName(), whitelistDeviceCopy.getAddress(),
                        whitelistDeviceCopy.getFwVersion(), whitelistDeviceCopy.getType(),
                        whitelistDeviceCopy.getSerialNumber(), null, true);
        else
            return false;

        // Registered before starting so that no early library callback, such as
        // onDeviceConnecting, is missed.
        DfuServiceListenerHelper.registerProgressListener(mAppContext, this);
        try {
            startDfuUpdate(mDevice.getAddress());
        } catch (UnsupportedOperationException exception) {
            // Result code 1 marks a failure to start; onDfuCompleted uses 0 and onError uses 2.
            mListener.onDeviceDisconnected(device, null, 1, 0);
            return false;
        }
        mListener.onDeviceConnecting(device.getAddress(), whitelistDeviceCopy.getType());
        return true;
    }

    /**
     * Looks up the normal address in the whitelist but connects to the derived DFU-mode address.
     * No BluetoothLeDevice is supplied here, so the start-failure report passes null as the
     * device.
     */
    public boolean startRecoveryFor(@NonNull String address) {
        ConnectedDevice whitelistDeviceCopy = whitelist.getWithAddress(address);
        if (whitelistDeviceCopy != null) {
            connectedDevice = ConnectedDevice.from(whitelistDeviceCopy.getName(), whitelistDeviceCopy.getAddress(),
                    whitelistDeviceCopy.getFwVersion(), whitelistDeviceCopy.getType(),
                    whitelistDeviceCopy.getSerialNumber(), null, true);
        } else {
            return false;
        }
        DfuServiceListenerHelper.registerProgressListener(mAppContext, this);
        try {
            startDfuUpdate(dfuModeAddress(address));
        } catch (UnsupportedOperationException exception) {
            mListener.onDeviceDisconnected(null, null, 1, 0);
            return false;
        }
        mListener.onDeviceConnecting(address, whitelistDeviceCopy.getType());
        return true;
    }

    /**
     * Expects the colon-separated 17-character form; a shorter string or a non-hex last pair makes
     * substring or Integer.valueOf throw. The & 0xff wraps the last byte, so ...:FF becomes ...:00
     * with the first five bytes unchanged.
     */
    static String dfuModeAddress(@NonNull String address) {
        // The DFU mode address is obtained by adding 1 to the last byte of the normal address.
        // So given XX:XX:XX:XX:XX:AB, the DFU address is XX:XX:XX:XX:XX:AC
        String advertisedAddress = address.substring(0, 15);
        int lastByte = Integer.valueOf(address.substring(15), 16);
        return advertisedAddress + String.format(Locale.US, "%02X", (lastByte + 1) & 0xff);
    }

    @Override
    public void terminate() {
        Timber.d("terminate in");
        // There is only something to abort once startDfuUpdate has stored a controller.
        if (dfuController != null)
            dfuController.abort();

        DfuServiceListenerHelper.unregisterProgressListener(mAppContext, this);

        Timber.d("terminate out");
    }

    @Override
    public void terminateToDFU(@Nullable DfuRequestCommand command) {
        // The command is ignored; this session is already doing DFU, so it simply terminates.
        terminate();
    }

    @Override
    public void onOperationResult(BaseOperation operation, boolean success) {

    }

    @Override
    public void onCriticalOperationFailed(BaseOperation operation) {

    }


    /**
     * Always returns true; callers treat an UnsupportedOperationException on this path as a
     * failure to start.
     */
    private boolean startDfuUpdate(@NonNull String address) throws UnsupportedOperationException {
        Timber.d("startDfuUpdate: file path is %s, device address is %s", firmwareFile, address);
        // DFU_STARTED is sent directly, before the library issues any callback.
        mListener.onDfuStatus(DfuEvent.withStatus(newFwVersion, connectedDevice, DfuStatus.DFU_STARTED));

        final DfuServiceInitiator initiator = new DfuServiceInitiator(address)
                .setDisableNotification(true)
                .setKeepBond(true);

        initiator.setZip(firmwareFile.getAbsolutePath());

        // Reset on each start so that every new update reports readiness again on its first
        // connection.
        reportConnectedOnce = true;

        try {
            Timber.d("Sleep for 1 seconds before starting DFU");
            // Blocks the calling thread for one second before starting; an interrupt only prints
            // the trace, and the start still goes ahead.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Timber.d("Now starting DFU");
        // Kept so that terminate can abort this transfer.
        dfuController = initiator.start(mAppContext, DfuService.class);
        return true;
    }

    @Override
    public void onDeviceConnecting(String s) {
        Timber.d("onDeviceConnecting");
        mListener.onDfuStatus(DfuEvent.withStatus(newFwVersion, connectedDevice, DfuStatus.DEVICE_CONNECTING));
    }

    @Override
    public void onDeviceConnected(String s) {
        Timber.d("onDeviceConnected");
        mListener.onDfuStatus(DfuEvent.withStatus(newFwVersion, connectedDevice, DfuStatus.DEVICE_CONNECTED));

        // Only the first connection after a start reports the device as ready; later reconnects
        // during the update emit just DEVICE_CONNECTED.
        if (reportConnectedOnce){
            reportConnectedOnce = false;
            mListener.onDeviceReady(connectedDevice);
        }
    }

    @Override
    public void onDfuProcessStarting(String s) {
        Timber.d("onDfuProcessStarting");
        mListener.onDfuStatus(DfuEvent.withStatus(newFwVersion, connectedDevice, DfuStatus.DFU_PROCESS_STARTING));
    }

    @Override
    public void onDfuProcessStarted(String s) {
        Timber.d("onDfuProcessStarted");
        mListener.onDfuStatus(DfuEvent.withStatus(newFwVersion, connectedDevice, DfuStatus.DFU_PROCESS_STARTED));
    }

    @Override
    public void onEnablingDfuMode(String s) {
        Timber.d("onEnablingDfuMode");
        mListener.onDfuStatus(DfuEvent.withStatus(newFwVersion, connectedDevice, DfuStatus.ENABLING_DFU_MODE));
    }

    @Override
    public void onProgressChanged(String s, int i, float v, float v1, int i1, int i2) {
        Timber.d("onProgressChanged: %d", i);
        // i is the percentage; the speed and part counters are dropped.
        mListener.onDfuStatus(DfuEvent.withProgress(newFwVersion, connectedDevice, i));
    }

    @Override
    public void onFirmwareValidating(String s) {
        Timber.d("onFirmwareValidating");
        mListener.onDfuStatus(DfuEvent.withStatus(newFwVersion, connectedDevice, DfuStatus.FIRMWARE_VALIDATING));
    }

    @Override
    public void onDeviceDisconnecting(String s) {
        Timber.d("onDeviceDisconnecting");
        mListener.onDfuStatus(DfuEvent.withStatus(newFwVersion, connectedDevice, DfuStatus.DEVICE_DISCONNECTING));
    }

    @Override
    public void onDeviceDisconnected(String s) {
        Timber.d("onDeviceDisconnected");
        mListener.onDfuStatus(DfuEvent.withStatus(newFwVersion, connectedDevice, DfuStatus.DEVICE_DISCONNECTED));
    }

    @Override
    public void onDfuCompleted(String s) {
        Timber.d("onDfuCompleted");
        // The loop blocker is keyed by the whitelist address, even in recovery mode, where the
        // library was given the DFU-mode address.
        dfuLoopBlocker.dfuSucceed(connectedDevice.getAddress());
        mListener.onDfuStatus(DfuEvent.withStatus(newFwVersion, connectedDevice, DfuStatus.DFU_COMPLETED));
        // Result code 0 ends the session after a successful update.
        mListener.onDeviceDisconnected(mDevice, null, 0, 0);
    }

    @Override
    public void onDfuAborted(String s) {
        Timber.d("onDfuAborted");
        // Unlike completion and error, an abort only reports its status and does not end the
        // session through the listener.
        mListener.onDfuStatus(DfuEvent.withStatus(newFwVersion, connectedDevice, DfuStatus.DFU_ABORTED));
    }

    @Override
    public void onError(String s, int errorCode, int errorType, String message) {
        Timber.d("onError: %s error %d of errorType %d from message: %s",
                s, errorCode, errorType, message);
        // Records the failure before forwarding the error, then ends the session with result code
        // 2.
        dfuLoopBlocker.dfuFailed(connectedDevice.getAddress());
        mListener.onDfuStatus(DfuEvent.withError(newFwVersion, connectedDevice, errorCode, errorType, message));
        mListener.onDeviceDisconnected(mDevice, null, 2, 0);
    }

}
