/*
 * Edits a medication dose with a numeric field, a units dropdown filled from the item's
 * suggestions and a find-dose button. Edits are written back into the item's dosage entry and
 * reported as item changes, while find-dose is reported as an item click. The isBinding flag stops
 * text set during bind from counting as a user edit.
 */
package com.garbevo.features.illness_history.edit.model

import android.view.View
import android.widget.Button
import android.widget.EditText
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.garbevo.R
import com.garbevo.widget.DropdownEditView
import java.util.Locale

class ItemMedicationDosageViewHolder(itemView: View) : ItemViewHolder(itemView) {
  @BindView(R.id.dose_input) lateinit var doseInput: EditText
  @BindView(R.id.medication_entry_find_dose) lateinit var findDose: Button
  @BindView(R.id.dose_units_input) lateinit var doseUnitsInputLayout: View
  var doseUnitsInput: DropdownEditView<String, String>? = null

  var isBinding = false

  override fun bind(item: Item) {
    super.bind(item)
    isBinding = true
    val dosage: String = item.medicationDosage?.dosage?.let {
      // Positive whole values print without decimals, so 2.0 gives "2" and 2.5 gives "2.5"; zero,
      // negative or null gives an empty field.
      if (it > 0) if (it == it.toLong().toFloat()) String.format(Locale.US, "%d", it.toLong()) else String.format(
          Locale.US,
          "%s",
          it
      ) else ""
    } ?: ""

    doseInput.setText(dosage)
    // Each bind creates a new dropdown wrapper around the same layout view.
    doseUnitsInput = DropdownEditView<String, String>(doseUnitsInputLayout).apply {
      setHint(R.string.medication_dosage_dose_hint)
      setOnClickListener { onDosageUnitsClick() }
      setChoice(item.medicationDosage?.unit ?: "")
    }

    // The find-dose button shows only when the item carries dosage data.
    findDose.visibility = if (item.medicationDosageData == null) View.GONE else View.VISIBLE

    isBinding = false
  }

  @OnTextChanged(R.id.dose_input)
  fun onDosageChanged() {
    // Ignores the text change fired by setText during bind.
    if (isBinding) return
    // Empty or unparsable text stores null instead of keeping the old value.
    item?.medicationDosage?.dosage = doseInput.text.toString().toFloatOrNull()
    listener.onItemChanged(item, adapterPosition)
  }

  @OnClick(R.id.medication_entry_find_dose)
  fun onClickFindDose() {
    listener.onItemClicked(item, adapterPosition)
  }

  private fun onDosageUnitsClick() {
    // With no suggestions the tap does nothing; otherwise the same list serves as both keys and
    // captions.
    if (!item?.suggestions.isNullOrEmpty()) {
      doseUnitsInput?.showPopup(
          item?.suggestions, item?.suggestions,
          object : DropdownEditView.OnChoiceSelectedListener<String, String> {
            override fun onChoiceSelected(
              _key: Int,
              choice: String,
              _caption: String
            ) {
              item?.medicationDosage?.unit = choice
              // Notify the parent that something on the card has changed
              listener.onItemChanged(item, adapterPosition)
            }
          })
    }
  }
}
