/*
 * TemperatureGraphFragment passes TEMPERATURE with a reading's id when opening it in
 * EditEntryActivity.
 */
package com.garbevo.features.illness_history.new_event;

/**
 * Kind of health event an add or edit screen works on; passed in intents and results as a
 * Serializable under "type".
 */
public enum Type {
    DIAGNOSIS,
    MEDICATION_ENTRY,
    NOTE,
    PHOTO,
    SYMPTOMS,
    TEMPERATURE
}
