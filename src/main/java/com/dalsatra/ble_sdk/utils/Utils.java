/*
 * Static helpers for the SDK. They give readable names for Bluetooth bond, connection and GATT
 * status codes, clean up strings, and parse device timestamps. They also supply cached regex
 * validators for thermometer replies, an adapter-enabled check through the injector, and
 * Fahrenheit-to-Celsius conversion.
 */
package com.dalsatra.ble_sdk.utils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeAdapter;
import com.dalsatra.ble_sdk.di.BleSdkInjector;

import java.util.Calendar;
import java.util.regex.Pattern;

public class Utils {

    private static Pattern mThermometerNamePattern;
    private static Pattern mThermometerTimestampPattern;
    private static Pattern mTemperatureRecordPattern;
    private static Pattern mQuickTemperatureRecordPattern;
    private static Pattern mThermometerDateResponsePattern;

    @NonNull
    public static String getBondingStateDescription(int bondState) {
		switch (bondState) {
			case BluetoothDevice.BOND_NONE:
				return "None";
			case BluetoothDevice.BOND_BONDING:
				return "Bonding";
			case BluetoothDevice.BOND_BONDED:
				return "Bonded";
			default:
				// Unlisted codes keep their raw number in the text, for example "Unknown: 99"; the
				// other two description methods do the same.
				return "Unknown: " + bondState;
		}
	}

	@NonNull
	public static String getConnectionStateDescription(int connectionState) {
		switch (connectionState) {
			case BluetoothProfile.STATE_CONNECTED:
				return "Connected";
			case BluetoothProfile.STATE_CONNECTING:
				return "Connecting";
			case BluetoothProfile.STATE_DISCONNECTED:
				return "Disconnected";
			case BluetoothProfile.STATE_DISCONNECTING:
				return "Disconnecting";
			default:
				return "Unknown state " + connectionState;
		}
	}

	@NonNull
	public static String getGattStatusDescription(int status) {
		switch (status) {
			case BluetoothGatt.GATT_SUCCESS:
				return "Success";
			case BluetoothGatt.GATT_READ_NOT_PERMITTED:
				return "Read not permitted";
			case BluetoothGatt.GATT_WRITE_NOT_PERMITTED:
				return "Write not permitted";
			case BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION:
				return "Insufficient authentication";
			case BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED:
				return "Request not supported";
			case BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION:
				return "Insufficient encryption";
			case BluetoothGatt.GATT_INVALID_OFFSET:
				return "Invalid offset";
			case BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH:
				return "Invalid attribute length";
			case BluetoothGatt.GATT_CONNECTION_CONGESTED:
				return "Connection congested";
			case BluetoothGatt.GATT_FAILURE:
				return "Failure";
			default:
				return "Unknown status " + status;
		}
	}

	public static boolean isEmpty(@Nullable String string) {
        // Only null or a zero-length string counts as empty; a string of spaces does not.
        return string == null || "".equalsIgnoreCase(string);
	}

    /**
     * Takes a string returned from a BLE device, and removes the null-bytes and any other non-ASCII characters.
     */
    @NonNull
    public static String leaveAscii(@NonNull String in) {
        // Non-ASCII characters are removed first; the null character is ASCII, so it needs the
        // separate replace.
        return in.replaceAll("[^\\p{ASCII}]", "").replace("\0", "");
    }

	/**
	 * Parses a timestamp reported by the device as twelve digits (two each for year, month, day, hour, minute, second).
	 * @param timeString string starting with the twelve timestamp digits
	 * @return time in milliseconds
	 */
	public static long getTimestampFrom(@NonNull String timeString) {
		int digitLength = 2;
		int valuesCount = 6;
		int[] values = new int[valuesCount];
		for (int i = 0; i < valuesCount; i++) {
			// Pairs are read at offsets 0, 2, …, 10. The string needs at least twelve characters,
			// characters after the twelfth are ignored, and a non-numeric pair makes
			// Integer.valueOf throw NumberFormatException.
			String valueStr = timeString.substring(digitLength * i, digitLength * (i + 1));// because we have 2 digits for each time part
			values[i] = Integer.valueOf(valueStr);
		}
		// Calendar.getInstance uses the default time zone, so the digits are read as local time; a
		// month pair of 01 becomes Calendar's zero-based month 0.
		Calendar calendar = Calendar.getInstance();
		// device returns only the last two digits of the year, so 2000 is added to get the actual value
		calendar.set(2000 + values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
		// set(year, …, second) leaves the current instant's milliseconds in place, so they are
		// cleared here.
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

    @NonNull
    public static Pattern getThermometerTimestampValidator() {
        if (mThermometerTimestampPattern == null) {
            // Compiled on first call and cached in the static field; the other validator getters
            // work the same way.
            mThermometerTimestampPattern = Pattern.compile("\\d{12}");
        }
        return mThermometerTimestampPattern;
    }

    @NonNull
    public static Pattern getTemperatureRecordValidator() {
        if (mTemperatureRecordPattern == null) {
            // Three digits, a dot and one digit, then one character from the class [C|F], then
            // twelve timestamp digits: for example "036.6C" followed by the digits
            // getTimestampFrom reads.
            mTemperatureRecordPattern = Pattern.compile("\\d{3}\\.\\d[C|F]\\d{12}");
        }
        return mTemperatureRecordPattern;
    }

    @NonNull
    public static Pattern getQuickTemperatureRecordValidator() {
        if (mQuickTemperatureRecordPattern == null) {
            // The same record shape with a leading "TT".
            mQuickTemperatureRecordPattern = Pattern.compile("TT\\d{3}\\.\\d[C|F]\\d{12}");
        }
        return mQuickTemperatureRecordPattern;
    }

    @NonNull
    public static Pattern getThermometerDateResponseValidator() {
        if (mThermometerDateResponsePattern == null) {
            // A date reply: "OKTS" followed by twelve timestamp digits.
            mThermometerDateResponsePattern = Pattern.compile("OKTS\\d{12}");
        }
        return mThermometerDateResponsePattern;
    }

	public static boolean bleIsEnabled() {
		// Reads the adapter from the injector's component on every call, the same way
		// ServiceHandler does.
		BluetoothLeAdapter adapter = BleSdkInjector.component.adapter();
		return adapter.isEnabled();
	}

	public static float toCelsius(float fahrenheit) {
		// Subtracts 32, multiplies by 5 and then divides by 9 in float, so 98.6 gives 66.6 × 5 / 9
		// ≈ 37.0.
		return (fahrenheit - 32f) * 5 / 9;
	}
}
