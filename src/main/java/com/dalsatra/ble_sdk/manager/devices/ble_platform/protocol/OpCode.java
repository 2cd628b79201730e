/*
 * Defines the one-byte opcodes of the device protocol as byte constants and maps any opcode byte
 * back to a short lowercase label. Response parsers compare a response's opcode with these
 * constants to check they were given the right reply. For example, FirmwareResponse checks
 * GET_FIRMWARE_VERSION and ErrorResponse checks ERROR_NOTIFICATION. name() is one switch over the
 * same constants, and every constant declared here appears there as a case label. Any byte that no
 * case matches falls back to "unknown".
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol;

/**
 * Holds only static constants and one static lookup, with no instance state.
 */
public class OpCode {

    /**
     * Each value must stay distinct, because name() switches on them and two case labels with the
     * same value do not compile.
     */
    public static final byte RESET = 0x01;
    public static final byte GET_FIRMWARE_VERSION = 0x02;
    public static final byte POWER_DOWN = 0x03;

    public static final byte CLEAR_ALL_CONFIGURATIONS = 0x09;
    public static final byte GET_CALIBRATION_PARAMS = 0x0B;

    public static final byte SET_COMPENSATION_PARAMETERS = 0x16;
    public static final byte SET_APP_LABEL_POPUP_THR = 0x75;
    public static final byte SET_SMILEYS_THRESHOLD = 0x74;


    /**
     * Values of 0x80 and above need the (byte) cast because a Java byte is signed, so 0xB0 is
     * stored as -80. name() still matches it because it is passed the same signed byte. On values
     * under 0x80, such as 0x71 below, the cast changes nothing.
     */
    public static final byte STICK_RESET = (byte) 0xB0;
    public static final byte STICK_GET_FW_VERSION = (byte) 0xB1;
    public static final byte STICK_GET_STATUS = (byte) 0xB5;

    public static final byte SET_DISPLAY_ON = (byte) 0x71;
    public static final byte SET_DISPLAY_VALUE  = (byte) 0x72;
    public static final byte DISPLAY_TEST  = (byte) 0x73;
    public static final byte SET_BEACON_CONFIGURATION = (byte) 0x37;
    public static final byte SET_TEMPERATURE_SOURCE = (byte) 0xB3;

    public static final byte SET_ADVERTISING_INTERVAL = (byte) 0x35;
    public static final byte SET_INACTIVITY_TIMEOUT = (byte) 0x0C;
    public static final byte SET_MUTE_MODE  = (byte) 0x83;
    public static final byte SET_CONFIGURATION_PARAMETERS_VERSION = (byte) 0x0F;
    public static final byte SET_RTC = (byte) 0x05;

    //Error and notification
    public static final byte BIP = (byte) 0x80;
    /**
     * ErrorResponse accepts only ERROR_NOTIFICATION, and EarTemperatureNotificationResponse
     * accepts only HERCHEL_TEMP_NOTIFICATION. Changing either value changes which responses those
     * classes accept.
     */
    public static final byte ERROR_NOTIFICATION = (byte) 0x07;
    public static final byte POWER_MODE_CHANGED_NOTIFICATION = (byte) 0x0D;
    public static final byte TEMP_INTERMEDIATE_NOTIFICATION = (byte) 0x42;
    public static final byte HERCHEL_TEMP_NOTIFICATION = (byte) 0x43;
    public static final byte KELVIN_TEMP_NOTIFICATION = (byte) 0x46;


    public static final byte GET_AMBIENT_TEMP = (byte) 0x12;
    public static final byte GET_DEVICE_MODE = (byte) 0x91;
    public static final byte GET_EMISSIVITY = (byte) 0x10;
    public static final byte GET_OBJECT_TEMP = (byte) 0x13;
    public static final byte GET_TEMPERATURE_SOURCE = (byte) 0xB4;
    public static final byte GET_SERIAL_NUMBER = (byte) 0x08;
    public static final byte GET_RTC = (byte) 0x06;
    public static final byte GET_RTC_COUNTER = (byte) 0x04;
    /**
     * GetBatteryVoltageResponse rejects any response whose opcode is not this one. Likewise,
     * GetRtcCounterResponse checks GET_RTC_COUNTER above.
     */
    public static final byte GET_BATTERY_VOLTAGE = (byte) 0x0A;

    public static final byte GET_ADVERTISING_INTERVAL = (byte) 0x34;
    /**
     * GetBeaconConfigurationResponse passes this opcode to its precondition check, and
     * GetBleNameResponse does the same with GET_BLE_NAME.
     */
    public static final byte GET_BEACON_CONFIGURATION = (byte) 0x36;
    public static final byte GET_BLE_ADDRESS = (byte) 0x32;
    public static final byte GET_BLE_NAME = (byte) 0x30;
    public static final byte GET_MUTE_MODE = (byte) 0x82;
    public static final byte GET_CONFIGURATION_PARAMETERS_VERSION  = (byte) 0x0E;

    /**
     * CachedEarTemperatureResponse requires the HERCHEL opcode and CachedStickTemperatureResponse
     * the KELVIN one. Both read an index byte before the record. CachedTempsCountResponse requires
     * GET_TEMPS_IN_CACHE_COUNT.
     */
    public static final byte GET_NEXT_HERCHEL_TEMP_FROM_CACHE = (byte) 0x41;
    public static final byte GET_NEXT_KELVIN_TEMP_FROM_CACHE = (byte) 0x45;
    public static final byte GET_TEMPS_IN_CACHE_COUNT = (byte) 0x40;
    public static final byte GET_RAW_AMB_OBJECT_TEMP = (byte) 0x15;



    public static final byte SET_BLE_NAME = (byte) 0x31;
    public static final byte POWER_MODULATION_CONTROL = (byte) 0x33;

    /**
     * 0x50 to 0x53 fit in a signed byte, so the casts here and their absence on
     * NUMBER_OF_POWER_CYCLES make no difference.
     */
    public static final byte HIGH_WATER_MARK = (byte) 0x50;
    public static final byte TOTAL_NUMBER_OF_TAKEN_READINGS = (byte) 0x51;
    public static final byte NUMBER_BATTERY_REPLACEMENT = (byte) 0x52;
    public static final byte NUMBER_OF_POWER_CYCLES = 0x53;

    public static final byte CLEAR_CACHE = 0x44;



    /**
     * Returns a fixed label for log and message text. The labels do not always follow the constant
     * names. For example, STICK_GET_STATUS gives "get_status", ERROR_NOTIFICATION gives
     * "stick_error_notification" and GET_RAW_AMB_OBJECT_TEMP gives "get_raw_and_object_temps".
     * Look a label up by its string, not by lowercasing a constant name.
     */
    public static String name(byte opcode) {
        switch (opcode) {
            case OpCode.RESET: return "reset";
            case OpCode.GET_FIRMWARE_VERSION: return "get_fw_version";
            case OpCode.POWER_DOWN: return "power_down";
            case OpCode.GET_RTC_COUNTER: return "get_rtc_counter";
            case OpCode.SET_RTC: return "set_rtc";
            case OpCode.GET_RTC: return "get_rtc";
            case OpCode.ERROR_NOTIFICATION: return "stick_error_notification";
            case OpCode.GET_SERIAL_NUMBER: return "get_serial_number";
            case OpCode.CLEAR_ALL_CONFIGURATIONS: return "clear_all_configurations";
            case OpCode.GET_CALIBRATION_PARAMS: return "get_calibration_params";
            case OpCode.POWER_MODE_CHANGED_NOTIFICATION: return "power_mode_changed_notification";
            case OpCode.GET_CONFIGURATION_PARAMETERS_VERSION: return "get_configuration_parameters_version";
            case OpCode.SET_MUTE_MODE:return "set_mute_mode";
            case OpCode.SET_INACTIVITY_TIMEOUT:return "set_inactivity_timeout";
            case OpCode.SET_CONFIGURATION_PARAMETERS_VERSION:return "set_configuration_parameters_version";
            case OpCode.GET_AMBIENT_TEMP:return "get_ambient_temp";
            case OpCode.GET_EMISSIVITY: return "get_emissivity";
            case OpCode.GET_OBJECT_TEMP: return "get_object_temp";
            case OpCode.GET_BATTERY_VOLTAGE:       return "get_battery_voltage";
            case OpCode.SET_COMPENSATION_PARAMETERS: return "set_compensation_parameters";
            case OpCode.BIP:  return "bip";
            case OpCode.STICK_RESET:  return "stick_reset";
            case OpCode.STICK_GET_FW_VERSION:   return "stick_get_fw_version";
            case OpCode.SET_DISPLAY_ON:  return "set_display_on";
            case OpCode.SET_DISPLAY_VALUE:  return "set_display_value";
            case OpCode.DISPLAY_TEST: return "display_test";
            case OpCode.SET_SMILEYS_THRESHOLD: return "set_smileys_threshold";
            case OpCode.SET_APP_LABEL_POPUP_THR: return "set_app_label_popup_threshold";
            case OpCode.SET_TEMPERATURE_SOURCE: return "set_temp_source";
            case OpCode.GET_TEMPERATURE_SOURCE: return "get_temp_source";
            case OpCode.STICK_GET_STATUS: return "get_status";
            case OpCode.SET_BEACON_CONFIGURATION: return "set_beacon_configuration";
            case OpCode.SET_ADVERTISING_INTERVAL: return "set_advertising_interval";
            case OpCode.GET_RAW_AMB_OBJECT_TEMP: return "get_raw_and_object_temps";
            case OpCode.GET_MUTE_MODE: return "get_mute_mode";
            case OpCode.HERCHEL_TEMP_NOTIFICATION: return "herchel_temp_notification";
            case OpCode.KELVIN_TEMP_NOTIFICATION: return "kelvin_temp_notification";
            case OpCode.CLEAR_CACHE: return "clear_cache";
            case OpCode.TEMP_INTERMEDIATE_NOTIFICATION: return "temp_intermediate_notification";
            case OpCode.GET_NEXT_HERCHEL_TEMP_FROM_CACHE: return "get_next_herchel_temp_from_cache";
            case OpCode.GET_NEXT_KELVIN_TEMP_FROM_CACHE: return "get_next_kelvin_temp_from_cache";
            case OpCode.GET_DEVICE_MODE: return "get_device_mode";
            case OpCode.GET_ADVERTISING_INTERVAL: return "get_advertising_interval";
            case OpCode.GET_BEACON_CONFIGURATION: return "get_beacon_configuration";
            case OpCode.GET_BLE_NAME: return "get_ble_name";
            case OpCode.GET_BLE_ADDRESS: return "get_ble_address";
            case OpCode.SET_BLE_NAME: return "set_ble_name";
            case OpCode.POWER_MODULATION_CONTROL: return "power_modulation_control";
            // These counters also break the naming pattern. NUMBER_BATTERY_REPLACEMENT gives
            // "number_battery_replacements" and TOTAL_NUMBER_OF_TAKEN_READINGS gives
            // "total_number_readings_taken".
            case HIGH_WATER_MARK: return "high_water_mark";
            case NUMBER_BATTERY_REPLACEMENT: return "number_battery_replacements";
            case NUMBER_OF_POWER_CYCLES: return "number_of_power_cycles";
            case TOTAL_NUMBER_OF_TAKEN_READINGS: return "total_number_readings_taken";
            case GET_TEMPS_IN_CACHE_COUNT: return "get_temps_in_cache_count";
            // A byte with no case, including a new constant not added to this switch, yields
            // "unknown" rather than an exception.
            default: return "unknown";
        }
    }

}
