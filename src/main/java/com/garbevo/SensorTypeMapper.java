package com.garbevo;

import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.server_api.reading_v2.SensorType;
import com.garbevo.stick.ConnectedDevice;

/**
 * Maps where a reading came from: the wired stick that is plugged in to the reading source kept
 * with the entry, and a reading source to the sensor type the back end takes.
 */
public class SensorTypeMapper {

    /**
     * The V1 stick is the only wired thermometer; with no known stick the reading counts as manual.
     */
    public static ReadingEntrySource from(ConnectedDevice device) {
        return device == ConnectedDevice.V1 ? ReadingEntrySource.THERMOMETER_V1 : ReadingEntrySource.MANUAL;
    }

    /**
     * A missing source counts as manual (NONE).
     */
    public static SensorType from(ReadingEntrySource source) {
        if (source == null) {
            return SensorType.NONE;
        }
        switch (source) {
            case THERMOMETER_V1:
                return SensorType.STICKV1;
            case BLE_THERMOMETER:
            case BLE_GARBEVO_THERMOMETER:
                return SensorType.EAR;
            case HERSCHEL:
                return SensorType.HERSCHEL;
            case KELVIN:
                return SensorType.KELVIN;
            case GALILEO:
                return SensorType.GALILEO;
            default:
                return SensorType.NONE;
        }
    }
}
