/*
 * Declares a remote device as an interface giving its address, name, bond state and service UUIDs;
 * connectGatt returns a BluetoothLeGatt and reports events to the given callback.
 */
package com.dalsatra.ble_sdk.bluetooth;

import android.content.Context;
import android.os.Build;
import android.os.ParcelUuid;
import android.support.annotation.RequiresApi;

import java.util.List;

public interface BluetoothLeDevice {

    BluetoothLeGatt connectGatt(final Context context, final boolean autoConnect, final BluetoothLeGattCallback callback);

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    boolean createBond();

    String getAddress();

    int getBondState();

    String getName();

    List<ParcelUuid> getServiceUuids();
}
