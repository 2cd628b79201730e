/*
 * Feeds a RecyclerView with a list of edit-form cards, where each Item's cardType chooses both the
 * layout and the view holder class. The init block registers a layout and a constructor lambda for
 * each CardType. onCreateViewHolder maps the view type back to its CardType by ordinal, inflates
 * the registered layout, attaches the shared listener and injects the holder through graph.
 * setData diffs the current list against the new one with EditEntryDiffCallback, swaps in the new
 * items and then dispatches the resulting updates, so only the cards that changed rebind.
 */
package com.garbevo.features.illness_history.edit.model

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garbevo.R

class EditEntryAdapter(val context: Context, val graph: EditEntryGraph, val listener: EditItemListener) : RecyclerView.Adapter<ItemViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Both maps are keyed by CardType and read with !! in onCreateViewHolder, so every CardType
     * that can appear in items must be registered in init.
     */
    private val viewHolderProviders = mutableMapOf<CardType, (View) -> ItemViewHolder>()
    private val viewHolderLayouts = mutableMapOf<CardType, Int>()

    /**
     * setData replaces this list as a whole rather than mutating it, and getData returns this same
     * reference.
     */
    var items: List<Item> = mutableListOf()


    init {
        // Stable ids keep holders and animations tied to item identity across updates; getItemId
        // supplies them.
        setHasStableIds(true)


        // DATE and DATE_TIME share one layout and holder class but remain separate view types,
        // because the view type is the enum ordinal.
        bind(CardType.DATE, R.layout.view_edit_entry_date_time, { ItemDateTimeViewHolder(it) })
        bind(CardType.DATE_TIME, R.layout.view_edit_entry_date_time, { ItemDateTimeViewHolder(it) })
        bind(CardType.HEADER, R.layout.view_edit_entry_header, { ItemHeaderViewHolder(it) })
        bind(CardType.SEPARATOR, R.layout.view_edit_entry_separator, { ItemViewHolder(it) })
        bind(CardType.ADD_PROFILE, R.layout.view_edit_entry_add_profile, { ItemAddProfileViewHolder(it) })
        bind(CardType.PROFILE, R.layout.view_edit_entry_profile, { ItemChangeProfileViewHolder(it) })
        bind(CardType.FEVER, R.layout.view_edit_entry_temperature, { ItemTemperatureViewHolder(it) })
        bind(CardType.READING_MODE, R.layout.view_edit_entry_reading_mode, { ItemReadingModeViewHolder(it) })
        bind(CardType.SYMPTOM, R.layout.view_edit_entry_symptom, { ItemSymptomViewHolder(it) })
        bind(CardType.PHOTO_CAPTION, R.layout.view_edit_entry_photo_caption, { ItemPhotoCaptionViewHolder(it) })
        bind(CardType.PHOTO, R.layout.view_edit_entry_photo, { ItemPhotoViewHolder(it) })
        bind(CardType.NOTE, R.layout.view_edit_entry_note, { ItemNoteViewHolder(it) })
        bind(CardType.MEDICATION_NAME, R.layout.view_edit_medication_name, { ItemMedicationNameViewHolder(it) })
        bind(CardType.MEDICATION_DOSE, R.layout.view_edit_medication_dosage, { ItemMedicationDosageViewHolder(it) })
        bind(CardType.MEDICATION_NOTES, R.layout.view_edit_medication_notes, { ItemMedicationNotesViewHolder(it) })
        bind(CardType.MEDICATION_REMINDER, R.layout.view_edit_medication_reminder, { ItemMedicationReminderViewHolder(it) })
    }

    private fun bind(cardType: CardType, @LayoutRes layoutId: Int, viewHolderProvider: (View) -> ItemViewHolder) {
        viewHolderLayouts[cardType] = layoutId
        viewHolderProviders[cardType] = viewHolderProvider
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        // viewType is the ordinal returned by getItemViewType, so indexing values() recovers the
        // CardType; for example, ordinal 2 maps back to the third declared constant.
        val type = CardType.values()[viewType]
        val layout = viewHolderLayouts[type]!!
        val view = inflater.inflate(layout, parent, false)
        // Each holder receives the adapter's listener and its injected dependencies before it is
        // returned, so its bind can use both.
        return viewHolderProviders[type]!!(view).apply {
            listener = this@EditEntryAdapter.listener
            graph.inject(this)
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int = items[position].cardType.ordinal

    fun setData(items: List<Item>) {

        // The diff is computed against the old list before the field is replaced. Dispatching only
        // after the assignment means the notify calls see the new size and items.
        val diffResult = DiffUtil.calculateDiff(EditEntryDiffCallback(this.items, items))
        this.items = items
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemId(position: Int): Long {
        // The Long id comes from the item id's hashCode, which matches the id-based identity used
        // by areItemsTheSame.
        return items[position].id.hashCode().toLong()
    }

    fun getData(): List<Item> {
        return items
    }


    /**
     * An item's identity is its id, while content equality looks only at the fields shown by a
     * card of that type.
     */
    class EditEntryDiffCallback(private val oldItems: List<Item>, private val newItems: List<Item>) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            // This branches on the new item's card type. For example, a SYMPTOM card whose
            // isSelected flips from false to true returns false here, so DiffUtil reports a change
            // and only that card rebinds. SEPARATOR, HEADER, ADD_PROFILE and any type not listed
            // always count as unchanged.
            return when (newItem.cardType) {
                CardType.SYMPTOM -> oldItem.isSelected == newItem.isSelected
                CardType.PROFILE -> oldItem.isSelected == newItem.isSelected
                CardType.DATE, CardType.DATE_TIME -> oldItem.readingEntry?.timestamp == newItem.timestamp?.timeInMillis
                CardType.FEVER -> oldItem.readingEntry?.temperature == newItem.readingEntry?.temperature
                CardType.READING_MODE -> oldItem.readingEntry?.readingType == newItem.readingEntry?.readingType
                CardType.SEPARATOR -> true
                CardType.HEADER -> true
                CardType.NOTE -> oldItem.readingEntry?.note == newItem.readingEntry?.note
                CardType.DIAGNOSIS -> oldItem.readingEntry?.diagnosisId == newItem.readingEntry?.diagnosisId
                CardType.ADD_PROFILE -> true
                // A name card also compares its suggestions, so a change in suggestions alone
                // triggers a rebind even when the name is the same.
                CardType.MEDICATION_NAME -> oldItem.medicationEntry?.name == newItem.medicationEntry?.name && oldItem.suggestions == newItem.suggestions
                CardType.MEDICATION_DOSE -> oldItem.medicationDosage?.dosage == newItem.medicationDosage?.dosage && oldItem.medicationDosage?.unit == newItem.medicationDosage?.unit
                CardType.MEDICATION_NOTES -> oldItem.medicationEntry?.notes == newItem.medicationEntry?.notes
                // A reminder card rebinds when the repeat count, the repeat interval or the item's
                // timestamp differs.
                CardType.MEDICATION_REMINDER -> oldItem.medicationEntry?.maxRepeatCount == newItem.medicationEntry?.maxRepeatCount && oldItem.medicationEntry?.repeatInterval == newItem.medicationEntry?.repeatInterval && oldItem.timestamp == newItem.timestamp
                CardType.PHOTO -> oldItem.readingEntry?.imagePath == newItem.readingEntry?.imagePath
                CardType.PHOTO_CAPTION -> oldItem.readingEntry?.imageCaption == newItem.readingEntry?.imageCaption
                else -> true
            }
        }
    }
}
