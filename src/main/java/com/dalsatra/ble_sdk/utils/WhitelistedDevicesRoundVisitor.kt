package com.dalsatra.ble_sdk.utils

import com.dalsatra.ble_sdk.manager.ConnectedDevice
import com.dalsatra.ble_sdk.manager.WhiteList

/**
 * iterates through known connected devices and picks forceConnect targets round-robin.
 * with one device picks the single device.
 * with more than one, keeps the address of the last force connect attempt in prefs (forceConnectAttemptAddress)
 * and picks the one after. after the last device, starts again from the first.
 */
class WhitelistedDevicesRoundVisitor(
    private val whiteList: WhiteList,
    private val prefs: SdkPrefs
) {
    /**
     * Only records the attempt; the next call to nextDeviceToForceConnect picks the device after
     * this address.
     */
    fun onForceConnectAttempt(address: String) {
        prefs.forceConnectAttemptAddress = address
    }

    fun nextDeviceToForceConnect(): String? {
        // An empty list is turned into null so the caller gets null rather than an index error.
        val connectedDevices = whiteList.connectedDevices.takeIf { it.isNotEmpty() }

        return when {
            connectedDevices == null ->
                null

            connectedDevices.size == 1 ->
                connectedDevices.first().address

            else -> {
                // Nothing recorded yet, so the round starts from the first device.
                val lastConnectAddress = prefs.forceConnectAttemptAddress
                if (lastConnectAddress != null) {
                    nextAfter(lastConnectAddress, connectedDevices.toTypedArray())
                } else {
                    connectedDevices.first().address
                }
            }
        }
    }

    /**
     * With duplicate addresses the last match wins; an address no longer connected restarts the
     * round at index 0.
     */
    private fun nextAfter(lastForceConnectAddress: String, devices: Array<ConnectedDevice>): String {
        // index following the last match; 0 when the address is not found
        val position =
            devices.fold(0 to 0) { (position, index), current ->
                (position + 1) to if (current.address == lastForceConnectAddress) position + 1 else index
            }.second

        // Wraps to the first device when the last attempt was the final entry, e.g. 3 devices,
        // last at index 2, position 3 becomes 0.
        return devices[
            if (position >= devices.size) 0
            else position
        ].address
    }
}
