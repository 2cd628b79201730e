/*
 * Simulates an EarBleV1Gatt temperature device on top of the base GATT simulation. It answers
 * string commands written to the request characteristic with canned strings on the response
 * characteristic. It answers reads of the software revision, serial number and battery
 * characteristics with fixed values, and turns a temperature command into one formatted event on
 * the event characteristic. All replies go through the base class's delayed pipelines.
 */
package com.dalsatra.ble_sdk.bluetooth.mock;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;
import com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1.EarBleV1Gatt;
import com.dalsatra.ble_sdk.manager.settings.TemperatureLocation;
import com.dalsatra.ble_sdk.manager.settings.TemperatureUnit;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

class MockBluetoothLeGatt_EarV1 extends MockBluetoothLeGatt {

	MockBluetoothLeGatt_EarV1(Context context, BluetoothLeDevice device, BluetoothLeGattCallback callback, List<BluetoothGattService> services) {
		super(context, device, callback, services);
	}

	@Override
	protected void sendChangeResponse(BluetoothGattCharacteristic characteristic) {
		// Writes to any other characteristic get no reply.
		if (characteristic.getUuid().equals(EarBleV1Gatt.TemperatureService.REQUEST_CHAR_UUID)) {
			final String request = characteristic.getStringValue(0);
			// The one response characteristic is reused, and each setValue overwrites it before
			// notifying, so the callback must read the value during the call; the temperature
			// service must be present in the service list.
			final BluetoothGattCharacteristic result = getService(EarBleV1Gatt.TemperatureService.SERVICE_UUID).getCharacteristic(EarBleV1Gatt.TemperatureService.RESPONSE_CHAR_UUID);

			if (request != null) {
				// A null request, or a command other than the four below, produces no reply.
				switch (request) {
					case "CE":
						result.setValue("OK");
						callback.onCharacteristicChanged(this, result);
						break;
					case "RSTS":
						result.setValue("OKTS150105074207");
						callback.onCharacteristicChanged(this, result);
						break;
					case "RC":
						// Each record goes out as its own notification, and the closing "OK" marks
						// the end; with three records the first is sent as "03" followed by the
						// record.
						final String[] spots = {
										"034.1C150105201632",
										"034.1C150105201627",
										"034.3C150105201622"
						};
						for (int i = 0; i < spots.length; i++) {
							String spot = spots[i];
							if (i == 0) {
								// the first record is prefixed with the total record count
								spot = String.format(Locale.US, "%02d%s", spots.length, spot);
							}
							result.setValue(spot);
							callback.onCharacteristicChanged(this, result);
						}
						result.setValue("OK");
						callback.onCharacteristicChanged(this, result);
						break;
					case "EL":
						result.setValue("OK");
						callback.onCharacteristicChanged(this, result);
						break;
				}
			}
		}
	}

	@Override
	protected void sendEventResponse(byte[] events) {
		// The event bytes are passed on unchanged.
		BluetoothGattCharacteristic event = getService(EarBleV1Gatt.TemperatureService.SERVICE_UUID).getCharacteristic(EarBleV1Gatt.TemperatureService.EVENT_CHAR_UUID);
		event.setValue(events);
		callback.onCharacteristicChanged(this, event);
	}

	@Override
	public boolean refresh() {
		// Always reports that no refresh took place.
		return false;
	}

	@Override
	protected void sendReadResponse(BluetoothGattCharacteristic characteristic) {
		if (characteristic.getUuid().equals(EarBleV1Gatt.DeviceInfoService.SOFTWAREREVISION_CHAR_UUID)) {
			// The revision is zero-padded to 16 bytes, while the 5-byte serial below fills its
			// buffer exactly.
			characteristic.setValue(characteristicValue("V1.12", 16));
			callback.onCharacteristicRead(this, characteristic, BluetoothGatt.GATT_SUCCESS);
		} else if (characteristic.getUuid().equals(EarBleV1Gatt.DeviceInfoService.SERIALNUMBER_CHAR_UUID)) {
			characteristic.setValue(characteristicValue("64c6j", 5));
			callback.onCharacteristicRead(this, characteristic, BluetoothGatt.GATT_SUCCESS);
		} else if (characteristic.getUuid().equals(EarBleV1Gatt.BatteryService.VALUE_CHAR_UUID)) {
			// Battery level in percent, one byte.
			characteristic.setValue(new byte[]{80});
			callback.onCharacteristicRead(this, characteristic, BluetoothGatt.GATT_SUCCESS);
		} else {
			// Unknown characteristics get no onCharacteristicRead, only a warning.
			Timber.w("skipping read response for unknown characteristic: %s", characteristic);
		}
	}

	@Override
	protected byte[][] getEventsFromTemperature(float value, TemperatureUnit unit, TemperatureLocation location) {
		// Builds a single event: zero-padded to width 5 with one decimal, using a US locale for
		// the decimal point, so 36.6 Celsius gives "TT036.6C" before the fixed suffix; any unit
		// other than Celsius is written as "F".
		return new byte[][]{
						String.format(Locale.US, "TT%05.1f%s150105203737", value, unit == TemperatureUnit.CELSIUS ? "C" : "F").getBytes()
		};
	}
}
