/*
 * Callbacks a host receives about an entry's validity, its saved id and a calculated medication
 * dose.
 */
package com.garbevo.features.illness_history.new_event;

import com.garbevo.data.entries.MedicationDosageEntry;

public interface OnEntryUpdated {
    void onEntryUpdated(boolean isValid);

    void onEntrySaved(long entryId);

    void onDoseCalculated(MedicationDosageEntry dose);
}
