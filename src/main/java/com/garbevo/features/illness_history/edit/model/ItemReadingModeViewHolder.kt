/*
 * Shows the reading-mode choice for one edit-list item and writes the user's choice back into the
 * item's reading entry. bind() shows the ear option only for manual readings. It then checks the
 * label for the stored reading type while ignoreCheckedChanged is set, so restoring state is not
 * reported. Each label's checked-change handler copies its state to the paired mark button and
 * swaps the label's active or inactive icon. When the label is checked, the handler also passes
 * the mode to onModeSelected, which updates the item and notifies the listener.
 */
package com.garbevo.features.illness_history.edit.model

import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup

import butterknife.BindView
import butterknife.OnCheckedChanged

import com.garbevo.R
import com.garbevo.data.entries.ReadingEntrySource
import com.garbevo.server_api.reading_v2.ReadingType

internal class ItemReadingModeViewHolder(itemView: View) : ItemViewHolder(itemView) {

    /**
     * Each mode has a label button, which receives the checked-change events, and a mark button,
     * which only mirrors the label's checked state.
     */
    @BindView(R.id.edit_reading_mode_group_label_ear) lateinit var earLabelMark: CompoundButton
    @BindView(R.id.edit_reading_mode_group_ear) lateinit var earMark: CompoundButton
    @BindView(R.id.edit_reading_mode_group_oral) lateinit var oralMark: CompoundButton
    @BindView(R.id.edit_reading_mode_group_label_oral) lateinit var oralLabelMark: CompoundButton
    @BindView(R.id.edit_reading_mode_group_underarm) lateinit var unerarmMark: CompoundButton
    @BindView(R.id.edit_reading_mode_group_label_underarm) lateinit var unerarmLabelMark: CompoundButton
    @BindView(R.id.edit_reading_mode_group_rectal) lateinit var rectalMark: CompoundButton
    @BindView(R.id.edit_reading_mode_group_label_rectal) lateinit var rectalLabelMark: CompoundButton
    @BindView(R.id.edit_reading_mode_group_labels) lateinit var readingLabelsGroup: RadioGroup

    // Set while bind() checks a label so the change is not reported back as a user selection
    private var ignoreCheckedChanged: Boolean = false;

    override fun bind(item: Item) {
        super.bind(item)
        // Ear is offered only for MANUAL sources; any other source, or a null entry, hides both
        // ear buttons.
        when(item.readingEntry?.source){
            ReadingEntrySource.MANUAL -> {
                earMark.visibility = View.VISIBLE
                earLabelMark.visibility = View.VISIBLE
            }
            else -> {
                earMark.visibility = View.GONE
                earLabelMark.visibility = View.GONE
            }
        }
        // The handlers still run while this is true, so marks and icons update to the restored
        // type; only onModeSelected is skipped.
        ignoreCheckedChanged = true
        // A null entry or type checks nothing, leaving the labels as they were.
        when(item.readingEntry?.readingType){
            ReadingType.EAR ->  earLabelMark.isChecked = true
            ReadingType.ORAL -> oralLabelMark.isChecked = true
            ReadingType.UNDERARM ->  unerarmLabelMark.isChecked = true
            ReadingType.RECTAL ->  rectalLabelMark.isChecked = true
            else -> {
            }
        }
        ignoreCheckedChanged = false
    }

    @OnCheckedChanged(R.id.edit_reading_mode_group_label_oral)
    fun onOralChecked(button: CompoundButton, isChecked: Boolean) {
        oralMark.isChecked = isChecked
        // Only the newly checked label reports a mode; a label being unchecked just updates its
        // mark and icon.
        if(isChecked){
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oral_active, 0, 0, 0)
            onModeSelected(ReadingType.ORAL)
        } else {
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oral_inactive, 0, 0, 0)
        }
    }

    @OnCheckedChanged(R.id.edit_reading_mode_group_label_underarm)
    fun onUnderarmChecked(button: CompoundButton, isChecked: Boolean) {
        unerarmMark.isChecked = isChecked
        if(isChecked){
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.underarm_active, 0, 0, 0)
            onModeSelected(ReadingType.UNDERARM)
        } else {
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.underarm_inactive, 0, 0, 0)
        }
    }

    @OnCheckedChanged(R.id.edit_reading_mode_group_label_rectal)
    fun onRectalChecked(button: CompoundButton, isChecked: Boolean) {
        rectalMark.isChecked = isChecked
        if(isChecked) {
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rectal_active, 0, 0, 0)
            onModeSelected(ReadingType.RECTAL)
        } else {
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rectal_inactive, 0, 0, 0)
        }
    }

    @OnCheckedChanged(R.id.edit_reading_mode_group_label_ear)
    fun onEarChecked(button: CompoundButton, isChecked: Boolean) {
        earMark.isChecked = isChecked
        if(isChecked) {
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ear_active, 0, 0, 0)
            onModeSelected(ReadingType.EAR)
        } else {
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ear_inactive, 0, 0, 0)
        }
    }

    private fun onModeSelected(mode: ReadingType) {
        // Skips calls made while bind() restores the stored type, so binding never rewrites the
        // item or notifies the listener.
        if(ignoreCheckedChanged)
            return
        // Writes into the entry object the item holds, then passes the item and its adapter
        // position to the listener.
        item?.readingEntry?.readingType = mode
        listener.onItemChanged(item, adapterPosition)

    }

}
