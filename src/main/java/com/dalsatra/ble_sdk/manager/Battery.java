/*
 * Sorts a battery voltage into GOOD, LOW or CRITICAL for a given device type. The static
 * initializer puts one `BatterySpec` per device type into a shared map. `Battery.from` looks up
 * that spec and builds a `Battery` with the spec's description, the level found and the voltage.
 * It returns null when the type has no spec, the voltage is null, or no range matches.
 */
package com.dalsatra.ble_sdk.manager;

import com.dalsatra.ble_sdk.manager.devices.DeviceType;

import java.util.HashMap;
import java.util.Map;

public class Battery {
    public enum Level {
        GOOD, LOW, CRITICAL
    }

    private String description;
    private Level level;
    private float voltage;

    static {
        // Each range is half-open, [from, to), so a boundary goes to the higher level: 2.55 V is
        // LOW and 2.6 V is GOOD. `Float.MIN_VALUE` is the smallest positive float, so a reading of
        // 0 V falls in no range.
        BatterySpec.map(DeviceType.STICK_V1_BLE)
                .description("CR 2032 3V")
                .voltage(Level.CRITICAL, Float.MIN_VALUE, 2.55f)
                .voltage(Level.LOW, 2.55f, 2.6f)
                .voltage(Level.GOOD, 2.6f, Float.MAX_VALUE);

        BatterySpec.map(DeviceType.STICK_V2_BLE)
                .description("CR 2032 3V")
                .voltage(Level.CRITICAL, Float.MIN_VALUE, 2.55f)
                .voltage(Level.LOW, 2.55f, 2.6f)
                .voltage(Level.GOOD, 2.6f, Float.MAX_VALUE);

        BatterySpec.map(DeviceType.EAR_V2_BLE)
                .description("AAA 1.5V")
                .voltage(Level.CRITICAL, Float.MIN_VALUE, 2.65f)
                .voltage(Level.LOW, 2.65f, 2.7f)
                .voltage(Level.GOOD, 2.7f, Float.MAX_VALUE);
    }

    private Battery(String description, Level level, float voltage) {
        this.description = description;
        this.level = level;
        this.voltage = voltage;
    }

    public String getDescription() {
        return description;
    }

    public Level getLevel() {
        return level;
    }

    public float getVoltage() {
        return voltage;
    }

    /**
     * Example: 2.58 V for `STICK_V1_BLE` finds the stick spec, falls in [2.55, 2.6) and gives LOW
     * with description "CR 2032 3V". A type with no spec, such as `EAR_V1_BLE`, gives null.
     */
    static Battery from(Float voltage, DeviceType deviceType) {
        Level level = null;
        BatterySpec batterySpec = BatterySpec.of(deviceType);
        if (batterySpec != null) {
            level = batterySpec.getLevel(voltage);
        }
        if (level == null) {
            return null;
        } else {
            return new Battery(batterySpec.description, level, voltage);
        }
    }

    private static class BatterySpec {
        /**
         * Holds one spec per `DeviceType`. Calling `map` again for the same type replaces the
         * earlier spec.
         */
        private static Map<DeviceType, BatterySpec> batteryByDeviceType = new HashMap<>(2);

        static BatterySpec of(DeviceType deviceType) {
            return deviceType != null ? batteryByDeviceType.get(deviceType) : null;
        }

        static BatterySpec map(DeviceType deviceType) {
            BatterySpec batterySpec = new BatterySpec();
            batteryByDeviceType.put(deviceType, batterySpec);
            return batterySpec;
        }

        String description;
        Map<Level, float[]> ranges = new HashMap<>();

        BatterySpec description(String description) {
            this.description = description;
            return this;
        }

        BatterySpec voltage(Level level, float from, float to) {
            ranges.put(level, new float[]{from, to});
            return this;
        }

        /**
         * The map's key order is unspecified, so the result is well defined only while a spec's
         * ranges do not overlap. The ranges set up above are contiguous and disjoint, so any
         * voltage matches at most one of them.
         */
        Level getLevel(Float voltage) {
            if (voltage == null) {
                return null;
            }
            float v = voltage;
            for (Level level : ranges.keySet()) {
                float[] range = ranges.get(level);
                if (range[0] <= v && v < range[1]) {
                    return level;
                }
            }
            return null;
        }
    }
}
