/*
 * Fixed UUID strings for the devices. One beacon UUID is parsed once at class initialization. Each
 * device family gets a nested class with a service, a request characteristic and a response
 * characteristic. The three nested classes share the same shape, and only their strings differ.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform;

import java.util.UUID;

public class BleDeviceConfig {
    private static final String PROD_BEACON = "01122334-4556-6778-899a-abbccddeeff0";
    public static final UUID BEACON_UUID = UUID.fromString(PROD_BEACON);

    /**
     * Shares its name with the codename of DeviceType.EAR_V2_BLE.
     */
    public static class Herschel {
        private static final String PROD_GARBEVO_SERVICE = "00000000-0068-746c-6165-4861736e694b";
        private static final String PROD_REQUEST_CHAR = "00000004-0068-746c-6165-4861736e694b";
        private static final String PROD_RESPONSE_CHAR = "00000002-0068-746c-6165-4861736e694b";

        /**
         * Returns a String rather than a UUID, so callers must convert it, for example with
         * UUID.fromString.
         */
        static public String service() {
            return PROD_GARBEVO_SERVICE;
        }

        static public String requestCharacteristic() {
            return PROD_REQUEST_CHAR;
        }

        static public String responseCharacteristic() {
            return PROD_RESPONSE_CHAR;
        }
    }

    /**
     * Shares its name with the codename of DeviceType.STICK_V1_BLE.
     */
    public static class Kelvin {
        private static final String PROD_GARBEVO_SERVICE = "00000000-006a-746c-6165-4861736e694b";
        private static final String PROD_REQUEST_CHAR = "00000004-006a-746c-6165-4861736e694b";
        private static final String PROD_RESPONSE_CHAR = "00000002-006a-746c-6165-4861736e694b";

        static public String service() {
            return PROD_GARBEVO_SERVICE;
        }

        static public String requestCharacteristic() {
            return PROD_REQUEST_CHAR;
        }

        static public String responseCharacteristic() {
            return PROD_RESPONSE_CHAR;
        }
    }

    /**
     * Shares its name with the codename of DeviceType.STICK_V2_BLE.
     */
    public static class Galileo {
        private static final String PROD_GARBEVO_SERVICE = "00000000-006b-746c-6165-4861736e694b";
        private static final String PROD_REQUEST_CHAR = "00000004-006b-746c-6165-4861736e694b";
        private static final String PROD_RESPONSE_CHAR = "00000002-006b-746c-6165-4861736e694b";

        static public String service() {
            return PROD_GARBEVO_SERVICE;
        }

        static public String requestCharacteristic() {
            return PROD_REQUEST_CHAR;
        }

        static public String responseCharacteristic() {
            return PROD_RESPONSE_CHAR;
        }
    }
}
