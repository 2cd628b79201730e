/*
 * Taps on the medication cards open child screens in this fragment's child fragment manager, and
 * other taps go to EditEntryFragment. Results come back through the listener callbacks, and each
 * is written into the view model with edit. onEntryUpdated keeps the save action enabled only
 * while the entry is valid.
 */
package com.garbevo.features.illness_history.edit

import android.view.View

import com.garbevo.R
import com.garbevo.data.entries.MedicationDosageEntry
import com.garbevo.features.illness_history.edit.model.CardType
import com.garbevo.features.illness_history.edit.model.Item
import com.garbevo.features.illness_history.medication.AddEditMedicationDosageFragment
import com.garbevo.features.illness_history.medication.ReminderDialog
import com.garbevo.features.illness_history.new_event.OnEntryUpdated

/**
 * Editor of a medication log or reminder. The reminder card opens the reminder dialog, and "find
 * dose" opens the dosage helper over the list; the dose it works out goes back into the entry.
 */
class EditMedicationEntryFragment : EditEntryFragment(), ReminderDialog.Listener, OnEntryUpdated {

    override fun onItemClicked(item: Item?, position: Int, view: View?) {
        when (item?.cardType) {
            CardType.MEDICATION_REMINDER -> {
                val entry = item.medicationEntry
                // When the item has no entry, the defaults are no repeat interval and one
                // occurrence. The start time comes from the item's timestamp, else the entry's
                // start, else 0.
                val dialog = ReminderDialog.newInstance(entry?.repeatInterval ?: 0L, entry?.maxRepeatCount ?: 1,
                        item.timestamp?.timeInMillis ?: entry?.startTimestamp ?: 0L)
                dialog.setListener(this)
                dialog.show(childFragmentManager, "reminder_dialog")
            }
            CardType.MEDICATION_DOSE -> item.medicationDosageData?.let {
                // Bundle.getLong returns 0 when the argument is missing. The dosage data is passed
                // as JSON. The helper is added to the back stack so that onDoseCalculated can pop
                // it.
                val profileId = arguments!!.getLong(EditEntryActivity.EXTRA_PROFILE_ID)
                childFragmentManager.beginTransaction()
                        .replace(R.id.child_content_frame, AddEditMedicationDosageFragment.newInstance(profileId, gson.toJson(it)))
                        .addToBackStack(null)
                        .commit()
            }
            else -> super.onItemClicked(item, position, view)
        }
    }

    override fun onUpdateClicked(repeatInterval: Long, numTimes: Int, startTime: Long) {
        viewModel.edit(CardType.MEDICATION_REMINDER_REPEAT_INTERVAL, repeatInterval)
        // The count is widened to Long because edit takes a long value.
        viewModel.edit(CardType.MEDICATION_REMINDER_MAX_COUNT, numTimes.toLong())
        viewModel.edit(CardType.MEDICATION_REMINDER_TIMESTAMP, startTime)
    }

    override fun onEntryUpdated(isValid: Boolean) {
        // saveMenuItem is null until the menu exists, and until then the update is dropped.
        saveMenuItem?.isEnabled = isValid
    }

    override fun onEntrySaved(entryId: Long) {
    }

    override fun onDoseCalculated(dose: MedicationDosageEntry?) {
        // The dosage helper is popped first, then the dose, which may be null, is written into the
        // entry.
        childFragmentManager.popBackStack()
        viewModel.edit(Item(CardType.MEDICATION_DOSE, medicationDosage = dose))
        viewModel.items
    }
}
