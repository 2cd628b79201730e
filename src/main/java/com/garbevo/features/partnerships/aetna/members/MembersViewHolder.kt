/*
 * Binds one member row, showing its one-based position, name, birth date and gender, and writes
 * each edit back into the bound item. Edits come from ButterKnife callbacks for name text, the
 * date picker and the gender popup. Each one updates the item, then calls the listener's
 * onItemChanged, then updateView to decide whether the delete button shows. The inputs are
 * editable only for some profile ids, and the item's error flag switches the name hint to red.
 */
package com.garbevo.features.partnerships.aetna.members

import android.support.design.widget.TextInputLayout
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnTextChanged

import com.garbevo.R
import com.garbevo.server_api.profile_v2.Gender
import com.garbevo.utils.GarbevoUtil
import com.garbevo.widget.DropdownEditView

import java.util.Calendar
import java.util.Date

class MembersViewHolder(
    itemView: View,
) : ItemViewHolder(itemView) {

    @BindView(R.id.index)
    lateinit var index: TextView

    @BindView(R.id.nameLayout)
    lateinit var nameLayout: TextInputLayout

    @BindView(R.id.name)
    lateinit var name: EditText

    @BindView(R.id.date)
    lateinit var date: EditText

    @BindView(R.id.datePickerAction)
    lateinit var datePickerAction: View

    @BindView(R.id.delete)
    lateinit var delete: View

    @BindView(R.id.parent_view)
    lateinit var parentView: View

    @BindView(R.id.grade_dropdown)
    lateinit var genderDropdownView: View

    /**
     * The dropdown opens the gender popup in onGradeDropdownClick when clicked, and its text uses
     * the grey hint colour.
     */
    private val genderDropdown = DropdownEditView<String, Gender>(genderDropdownView).apply {
        setOnClickListener(View.OnClickListener { view -> this@MembersViewHolder.onGradeDropdownClick(view) })
        setFontWithTag("RB-R")
        setFontSize(16)
        setTextColor(ContextCompat.getColor(itemView.context, R.color.text_grey3))
        setHint(R.string.aetna_registration_sex_label)
    }

    @BindView(R.id.birthdayLayout)
    lateinit var birthdayLayout: TextInputLayout

    @BindView(R.id.space)
    lateinit var dummySpace: View

    /**
     * Builds the label shown for a gender, e.g. FEMALE becomes "female" and then "Female"; the
     * popup and setChoice use the same labels.
     */
    private fun Gender.displayName(): String =
        name.toLowerCase().capitalize()

    override fun bind(item: Item) {
        super.bind(item)

        // A missing profile or id counts as 0, so only ids of -2 or lower enable the inputs; e.g.
        // -5 enables them, while -1 or null disables them.
        val isAetnaLogin = (item.profile?.id ?: 0L) < -1

        name?.isEnabled = isAetnaLogin
        date?.isEnabled = isAetnaLogin
        datePickerAction?.isEnabled = isAetnaLogin

        name?.setText(item.name)
        date?.setText(item.dateText)
        // The position is shown one-based, so what 0 displays "1".
        index.text = (item.what + 1).toString()
        // UNKNOWN clears the dropdown so its hint shows instead of a label.
        if (item.gender != Gender.UNKNOWN) genderDropdown.setChoice(item.gender.displayName())
        else genderDropdown.setChoice(null)

        // Both branches set the hint state and colour, so a recycled row never keeps the previous
        // row's error styling.
        if (item.showError) {
            nameLayout.isHintEnabled = false
            name.setHintTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.md_red
                )
            )
        } else {
            nameLayout.isHintEnabled = true
            name.setHintTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.text_grey3
                )
            )
        }
        genderDropdown.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_grey3))
        date.setHintTextColor(ContextCompat.getColor(itemView.context, R.color.text_grey3))
        updateView()
    }

    private fun onGradeDropdownClick(view: View) {
        genderDropdown.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_grey3))
        // Labels and values are parallel arrays, so position 0 maps "Female" to FEMALE and 1 maps
        // "Male" to MALE; UNKNOWN cannot be chosen here.
        genderDropdown.showPopup(
            R.layout.view_grade_dropdown_item_small,
            arrayOf(
                Gender.FEMALE.displayName(),
                Gender.MALE.displayName()
            ),
            arrayOf(Gender.FEMALE, Gender.MALE),
            object : DropdownEditView.OnChoiceSelectedListener<String, Gender> {
                override fun onChoiceSelected(position: Int, name: String, value: Gender) {
                    item.gender = value
                    listener?.onItemChanged(item)
                    updateView()
                }
            })
    }

    @OnClick(R.id.delete)
    fun onClickDelete() {
        listener?.onItemRemoved(item)
        parentView.requestFocus()
    }

    @OnFocusChange(R.id.date)
    fun onBirthdayFieldFocused(focused: Boolean) {
        if (focused) datePickerAction?.performClick()
    }

    @OnClick(R.id.datePickerAction)
    fun onClickDatePicker() {
        // Posting makes the keyboard hide run after the synchronous requestFocus below has moved
        // focus to the date field.
        date.post {
            GarbevoUtil.hideSoftKeyboard(itemView.context, name)
        }
        date.requestFocus()
        // The picker is bounded by minDobDate and maxDobDate, and its callback stores both the raw
        // date and its formatted text on the item before notifying the listener.
        dialogProvider.getDate(
            itemView.context,
            item.date,
            minDobDate(),
            maxDobDate()
        ) { selectedDate ->
            item.date = selectedDate
            item.dateText = birthdayFormat.format(selectedDate)
            date.setText(item.dateText)
            listener?.onItemChanged(item)
            updateView()
            birthdayLayout.isHintEnabled = true
            dummySpace.visibility = View.GONE
        }
    }

    /**
     * Keeps today's month and day but goes back 125 years.
     */
    private fun minDobDate(): Date {
        val instance = Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 125)
        }
        return Date(instance.timeInMillis)
    }

    private fun maxDobDate(): Date {
        val instance = Calendar.getInstance().apply {
            // The latest allowed date is nine months ahead, so near-future dates are accepted.
            add(Calendar.MONTH, 9)
        }
        return Date(instance.timeInMillis)
    }

    @OnFocusChange(R.id.name)
    fun onNameLayoutFocusChanged() {
        nameLayout.isHintEnabled = true
        name.setHintTextColor(ContextCompat.getColor(itemView.context, R.color.text_grey3))
    }

    @OnTextChanged(R.id.name)
    fun onNameChanged() {
        // Copies the whole text on each change and reports it, so the item always holds the
        // current name.
        item.name = name.text.toString()
        listener?.onItemChanged(item)
        updateView()
    }

    // The first member row hides its delete button while it is still empty.
    private fun updateView() {
        // A null or 0 date both count as unset, and all four checks must hold, so any entered
        // name, gender or date shows delete; INVISIBLE keeps the button's space in the layout.
        val hideDelete = item.what == 0 &&
            item.name.isNullOrBlank() &&
            item.gender == Gender.UNKNOWN &&
            (item.date?.let { it == 0L } ?: true)
        delete.visibility = if (hideDelete) View.INVISIBLE else View.VISIBLE
    }
}
