/*
 * Declares the injection points of the illness history scope. It is a subcomponent built from
 * IllnessHistoryModule that fills the injected fields of the history fragment, the default profile
 * fragment, the medication entry and dosage fragments, the reminder dialog and the entries loader.
 * Bindings marked IllnessHistoryScope are shared within one instance of it.
 */
package com.garbevo.features.illness_history.model;

import com.garbevo.features.conversation_model.EntriesLoader;
import com.garbevo.features.conversation_model.IllnessHistoryFragment;
import com.garbevo.features.default_profile.DefaultProfileFragment;
import com.garbevo.features.illness_history.medication.AddEditMedicationDosageFragment;
import com.garbevo.features.illness_history.medication.AddMedicationEntryFragment;
import com.garbevo.features.illness_history.medication.ReminderDialog;

import dagger.Subcomponent;

@IllnessHistoryScope
@Subcomponent(modules = IllnessHistoryModule.class)
public interface IllnessHistoryGraph {

    void inject(IllnessHistoryFragment illnessHistoryFragment);

    void inject(DefaultProfileFragment profileFragment);

    void inject(AddEditMedicationDosageFragment addEditMedicationDosageFragment);

    void inject(ReminderDialog reminderDialog);

    void inject(AddMedicationEntryFragment addMedicationEntryFragment);

    void inject(EntriesLoader entriesLoader);
}
