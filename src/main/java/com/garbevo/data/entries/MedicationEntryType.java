/*
 * The two kinds getEntryType can parse from a MedicationEntry's type string.
 */
package com.garbevo.data.entries;

public enum MedicationEntryType {
    REMINDER,
    LOG;
}
