/*
 * Simulates an ear thermometer on the Herschel GATT layout. Command writes to the request
 * characteristic are answered with canned byte replies on the response characteristic, delivered
 * straight to the callback's onCharacteristicChanged. writeCharacteristic records selected
 * commands in values before passing the write to the base class, and the 0x30 reply reads back the
 * 0x31 entry, so a prior 0x31 write changes what 0x30 returns. Command 0x41 walks a fixed ring of
 * five cached temperature records, and a one-byte event is pushed when the uptime clock reaches 22
 * seconds. Temperatures are encoded as hundredths in two big-endian bytes.
 */
package com.dalsatra.ble_sdk.bluetooth.mock;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.SparseArray;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.herschel.HerschelGatt;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.OpCode;
import com.dalsatra.ble_sdk.manager.settings.TemperatureLocation;
import com.dalsatra.ble_sdk.manager.settings.TemperatureUnit;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

class MockBluetoothLeGatt_EarV2 extends MockBluetoothLeGatt {
    /**
     * Uptime in seconds at which onUptimeClockTick pushes its one-byte event; it is compared with
     * ==, so it fires on a single tick only.
     */
    private static final long POWER_MODE_TIMEOUT_SECONDS = 22;
    /**
     * Remembered request payloads keyed by their command byte widened to int, so 0xB3 lands under
     * a negative key. Seeded with a 0x31 entry holding 0x30 and the device name, zero-padded to 17
     * bytes.
     */
    private SparseArray<byte[]> values = new SparseArray<>();
    /**
     * Five pre-built 8-byte 'A' records, all at 36.5 degrees, with indexes 0 to 4; one is served
     * per 0x41 command.
     */
    private byte[][] cachedTempEvents;
    /**
     * Position of the next cached record to serve, kept within 0 to length-1 by wrapping after
     * each use.
     */
    private int cachedTempIndex;

    MockBluetoothLeGatt_EarV2(Context context, BluetoothLeDevice device, BluetoothLeGattCallback callback,
                              List<BluetoothGattService> services) {
        super(context, device, callback, services);

        values.put(0x31, ByteBuffer.allocate(17).put((byte) 0x30).put(device.getName().getBytes()).array());
        cachedTempEvents = new byte[][] {
                cachedTemperatureEvent(36.5f, 0),
                cachedTemperatureEvent(36.5f, 1),
                cachedTemperatureEvent(36.5f, 2),
                cachedTemperatureEvent(36.5f, 3),
                cachedTemperatureEvent(36.5f, 4)
        };
    }

    @Override
    protected byte[][] getEventsFromTemperature(float temperature, TemperatureUnit unit, TemperatureLocation location) {
        // A live reading goes out as a single 7-byte 'C' record holding the given temperature.
        return new byte[][] { temperatureEvent(temperature) };
    }

    private byte[] cachedTemperatureEvent(float temperature, int index) {
        // Layout is 'A', the index byte, then the six bytes from addTemp, which fills all 8 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.put((byte) 'A');
        buffer.put((byte) index);
        addTemp(temperature, buffer);
        return buffer.array();
    }

    private byte[] temperatureEvent(float temperature) {
        // 'C' plus the six addTemp bytes gives exactly 7 bytes; unlike cached records there is no
        // index byte.
        ByteBuffer buffer = ByteBuffer.allocate(7);
        buffer.put((byte) 'C');
        addTemp(temperature, buffer);
        return buffer.array();
    }

    private void addTemp(float temperature, ByteBuffer buffer) {
        // The first byte of the block is the id of the location from
        // getDefaultTemperatureLocation, not a caller-supplied location.
        buffer.put((byte) getDefaultTemperatureLocation().id);
        // Scaled to hundredths and truncated toward zero by the cast: 36.5 gives 3650, which is
        // 0x0E42 and is written as 0x0E then 0x42 by the two byteValue calls.
        int tempValue = (int) (temperature * 100);
        buffer.put(byteValue(tempValue, 8));
        buffer.put(byteValue(tempValue, 0));
        // Three zero bytes close the six-byte block.
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
    }

    @Override
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {

        // Only non-empty writes to the request characteristic are inspected; every write, matching
        // or not, still goes to the base implementation, and its result is returned.
        if (characteristic.getUuid().equals(HerschelGatt.REQUEST_CHARACTERISTICS)) {
            byte[] value = characteristic.getValue();
            if (value != null && value.length > 0) {
                byte commandId = value[0];
                switch (commandId) {
                    case (byte) 0xB3:
                    case 0x05:
                    case 0x0C:
                    case 0x31:
                    case 0x37:
                        // Stores the whole written array under its command byte; a 0x31 write
                        // replaces the seeded name entry that the 0x30 reply reads.
                        values.put(commandId, value);
                        break;
                }
            }
        }
        return super.writeCharacteristic(characteristic);
    }

    @Override
    protected void onUptimeClockTick(long seconds) {
        // send event once the power mode timeout is reached
        if (seconds == POWER_MODE_TIMEOUT_SECONDS) {
            Timber.d("sending: %s, at uptime: %ds, from device: %s", OpCode.name((byte) 0x0D), seconds,
                    getDevice().getAddress());

            // The event is only the byte 0x0D, pushed through sendEventResponse rather than sent
            // as a reply to a write.
            ByteBuffer buffer = ByteBuffer.allocate(1);
            buffer.put((byte) 0x0D);
            sendEventResponse(buffer.array());
        }
    }

    @Override
    protected void sendEventResponse(byte[] response) {
        // Unsolicited events use the same response characteristic as command replies, so the
        // callback sees them as ordinary characteristic changes.
        BluetoothGattCharacteristic notify = getService(HerschelGatt.GARBEVO_SERVICE)
                .getCharacteristic(HerschelGatt.RESPONSE_CHARACTERISTICS);
        notify.setValue(response);
        callback.onCharacteristicChanged(this, notify);
    }

    @Override
    protected void sendChangeResponse(BluetoothGattCharacteristic characteristic) {
        // Replies are produced only for writes to the request characteristic; anything else
        // triggers no notification.
        if (characteristic.getUuid().equals(HerschelGatt.REQUEST_CHARACTERISTICS)) {
            BluetoothGattCharacteristic notify = getService(HerschelGatt.GARBEVO_SERVICE)
                    .getCharacteristic(HerschelGatt.RESPONSE_CHARACTERISTICS);

            byte[] value = characteristic.getValue();
            byte[] response = null;
            // A null or empty value yields no reply at all.
            if (value != null && value.length > 0) {
                byte commandId = value[0];
                switch (commandId) {
                    case 0x02: {
                        // The reply is the command id followed by six fixed bytes.
                        ByteBuffer buffer = ByteBuffer.allocate(7);
                        buffer.put(commandId);
                        buffer.put((byte) 0x02);
                        buffer.put((byte) 0x0C);
                        buffer.put((byte) 0x00);
                        buffer.put((byte) 0x1E);
                        buffer.put((byte) 0x05);
                        buffer.put((byte) 0x11);
                        response = buffer.array();
                        break;
                    }
                    case 0x04: {
                        // Command id, then 1000 as a 24-bit big-endian number: byteValue gives
                        // 0x00, 0x03 and 0xE8 for shifts 16, 8 and 0.
                        ByteBuffer buffer = ByteBuffer.allocate(4);
                        buffer.put(commandId);
                        buffer.put(byteValue(1000, 16));
                        buffer.put(byteValue(1000, 8));
                        buffer.put(byteValue(1000, 0));
                        response = buffer.array();
                        break;
                    }
                    case 0x0A:
                        // Command id followed by the two fixed bytes 0x01 and 0x32.
                        ByteBuffer buffer = ByteBuffer.allocate(3);
                        buffer.put(commandId);
                        buffer.put((byte) 0x01);
                        buffer.put((byte) 0x32);
                        response = buffer.array();
                        break;
                    case 0x30:
                        // getValue returns a copy, so overwriting byte 0 with 0x30 leaves the
                        // stored 0x31 entry intact for later requests.
                        response = getValue(0x31);
                        response[0] = commandId;
                        break;
                    case 0x08:
                        // Putting an empty array writes nothing, so the reply is the id followed
                        // by 16 zero bytes.
                        buffer = ByteBuffer.allocate(17);
                        buffer.put(commandId);
                        buffer.put(new byte[]{});
                        response = buffer.array();
                        break;
                    case 0x06: {
                        buffer = ByteBuffer.allocate(7);
                        buffer.put(commandId);
                        // Reports the current local time, one byte each: years since 2000, the
                        // month moved from Calendar's 0-based numbering to 1 to 12, the day, the
                        // hour in 24-hour form, the minute and the second.
                        Calendar calendar = Calendar.getInstance();
                        buffer.put((byte) (calendar.get(Calendar.YEAR) - 2000));
                        buffer.put((byte) (calendar.get(Calendar.MONTH) + 1));
                        buffer.put((byte) calendar.get(Calendar.DAY_OF_MONTH));
                        buffer.put((byte) calendar.get(Calendar.HOUR_OF_DAY));
                        buffer.put((byte) calendar.get(Calendar.MINUTE));
                        buffer.put((byte) calendar.get(Calendar.SECOND));
                        response = buffer.array();
                        break;
                    }
                    case 0x36: {
                        // Command id, then three copies of 1000 as 16-bit big-endian values, each
                        // 0x03, 0xE8.
                        buffer = ByteBuffer.allocate(7);
                        buffer.put(commandId);
                        buffer.put(byteValue(1000, 8));
                        buffer.put(byteValue(1000, 0));
                        buffer.put(byteValue(1000, 8));
                        buffer.put(byteValue(1000, 0));
                        buffer.put(byteValue(1000, 8));
                        buffer.put(byteValue(1000, 0));
                        response = buffer.array();
                        break;
                    }
                    case 0x41:
                        // Serves records in the order 0, 1, 2, 3, 4 and then wraps to 0. Because
                        // the index is reset right after the last record, this check always passes
                        // and every 0x41 gets a reply.
                        if (cachedTempIndex < cachedTempEvents.length) {
                            response = cachedTempEvents[cachedTempIndex++];
                        }
                        if (cachedTempIndex >= cachedTempEvents.length) {
                            cachedTempIndex = 0;
                        }
                        break;
                    default:
                        // Any other command is acknowledged with its id followed by one zero byte.
                        buffer = ByteBuffer.allocate(2);
                        buffer.put(commandId);
                        response = buffer.array();
                        break;
                }

                // A response left null suppresses the notification.
                if (response != null) {
                    notify.setValue(response);
                    callback.onCharacteristicChanged(this, notify);
                }
            }
        }
    }

    private byte[] getValue(int id) {
        byte[] value = values.get(id);
        // Returns a copy so callers may edit it, as the 0x30 case does, without touching the
        // stored bytes; returns null when nothing is stored under id.
        return (value != null) ? Arrays.copyOf(value, value.length) : value;
    }

    private byte byteValue(int value, int shift) {
        // Extracts the byte at the given bit offset: for 3650, shift 8 gives 0x0E and shift 0
        // gives 0x42.
        return (byte) ((value >> shift) & 0xFF);
    }

    @Override
    public boolean refresh() {
        return false;
    }
}
