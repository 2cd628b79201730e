/*
 * Binds one student row of a registration list: a name field, a birthday field with a date picker,
 * a grade dropdown, a position number and a delete button. bind copies the row's Item into the
 * views and colours missing fields red when the item asks for errors. Each user edit (typing a
 * name, picking a date or a grade) writes back into the same Item, reports it through
 * listener.onItemChanged, then calls updateView. updateView decides whether the dropdown and the
 * delete button show.
 */
package com.garbevo.features.group.join_flow.model

import android.content.Context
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
import com.garbevo.server_api.groups.join.Role
import com.garbevo.utils.GarbevoUtil
import com.garbevo.widget.DropdownEditView

import java.util.Calendar
import java.util.Date

class RegisterStudentViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.parentView)
    lateinit var parentView:View
    @BindView(R.id.delete)
    lateinit var delete:View
    @BindView(R.id.name)
    lateinit var name:EditText
    @BindView(R.id.nameLayout)
    lateinit var nameLayout:TextInputLayout
    @BindView(R.id.date)
    lateinit var date:EditText
    @BindView(R.id.birthdayLayout)
    lateinit var birthdayLayout:TextInputLayout
    @BindView(R.id.datePickerAction)
    lateinit var datePickerAction:View
    @BindView(R.id.space)
    lateinit var dummySpace:View

    @BindView(R.id.index)
    lateinit var index:TextView

    @BindView(R.id.grade_dropdown)
    lateinit var gradeDropdownView:View

    /**
     * Wraps gradeDropdownView, showing String labels and returning the matching Role.
     */
    private val gradeDropdown:DropdownEditView<String, Role>

    init
    {
        // init reads the lateinit gradeDropdownView, so the views must already be bound before
        // this initializer runs, or it throws.
        this.gradeDropdown = DropdownEditView(this.gradeDropdownView)

        this.gradeDropdown.setOnClickListener(View.OnClickListener { view-> this.onGradeDropdownClick(view!!) })
        this.gradeDropdown.setFontWithTag("RB-R")
        this.gradeDropdown.setFontSize(16)
        this.gradeDropdown.setTextColor(ContextCompat.getColor(this.itemView.context, R.color.text_grey3))
    }

    override fun bind(item:Item)
    {
        super.bind(item)
        // Only locally created profiles (negative ids below -1) may be edited
        val selected:Boolean = (item.profile?.id ?: 0L) < -1
        // The editable flag locks the name, date and picker views but not the grade dropdown. An
        // id of -5 gives true, while -1, 0 or a missing profile gives false.
        this.name.setEnabled(selected)
        this.date.setEnabled(selected)
        this.datePickerAction.setEnabled(selected)
        this.name.setText(item.name)
        this.date.setText(item.dateText)
        // Positions are zero-based, so what = 0 is shown as "1".
        this.index.setText("${(item.what + 1)}")

        if (item.role != null)
        {
            this.gradeDropdown.setChoice(item.role?.getLabel())

        }
        else
        {
            this.gradeDropdown.setChoice("Grade")
        }


        // In error mode a name that is empty but not null turns the name hint red. A null role
        // turns the dropdown text red. Outside error mode, both are reset to grey.
        if (item.showError)
        {
            if (item.name != null && item.name!!.isEmpty())
            {
                this.nameLayout.setHintEnabled(false)
                this.name.setHintTextColor(ContextCompat.getColor(this.itemView.context, R.color.md_red))
            }
            else
            {
                this.nameLayout.setHintEnabled(true)
                this.name.setHintTextColor(ContextCompat.getColor(this.itemView.context, R.color.text_grey3))
            }
            if (item.role == null)
            {

                this.gradeDropdown.setTextColor(ContextCompat.getColor(this.itemView.context, R.color.md_red))
            }
            else
            {

                this.gradeDropdown.setTextColor(ContextCompat.getColor(this.itemView.context, R.color.text_grey3))
            }
        }
        else
        {
            this.nameLayout.setHintEnabled(true)
            this.name.setHintTextColor(ContextCompat.getColor(this.itemView.context, R.color.text_grey3))

            this.gradeDropdown.setTextColor(ContextCompat.getColor(this.itemView.context, R.color.text_grey3))
        }

        this.date.setHintTextColor(ContextCompat.getColor(this.itemView.context, R.color.text_grey3))
        this.updateView()

    }
    private fun onGradeDropdownClick(v: View) {

        // Opening the dropdown clears any red error colour before the user chooses.
        this.gradeDropdown.setTextColor(ContextCompat.getColor(this.itemView.context, R.color.text_grey3))
        // The chosen Role is stored on the current item, the listener is told, and the delete
        // button's visibility is recomputed.
        this.gradeDropdown.showPopup(com.garbevo.R.layout.view_grade_dropdown_item_small, this.item.roleLabels, this.item.roles, object : DropdownEditView.OnChoiceSelectedListener<String, Role> {
            override fun onChoiceSelected(int:Int,label : String?, role: Role?) {
                item.role = role

                if(null != listener) {
                    listener!!.onItemChanged(item)
                }
                updateView()
            }
        })

    }
    @OnClick(R.id.delete)
    fun onClickDelete() {
        if(null != listener)
        {
            listener!!.onItemRemoved(this.item)
        }

        // After reporting the removal, focus moves to parentView, away from this row's fields.
        this.parentView.requestFocus()
    }



    @OnFocusChange(R.id.date)
    fun onBirthdayFieldFocused(hasFocus:Boolean) {
        if(hasFocus)
        {
            // Giving focus to the date field opens the picker, so the birthday is never typed.
            this.datePickerAction.performClick()
        }
    }
    @OnClick(R.id.datePickerAction)
    fun onClickDatePicker()
    {

        val ctx:Context = this.itemView.context!!
        // Hiding the keyboard is posted, so it runs after the requestFocus below has taken effect.
        this.date.post(Runnable {


            GarbevoUtil.hideSoftKeyboard(this.itemView.context!!, this.name)
        })
        this.date.requestFocus()
        // Allowed birthdays fall between 19 and 3 years before now. The callback receives the
        // picked time in milliseconds.
        this.dialogProvider.getDate(ctx, this.item.date, this.minDobDate(), this.maxDobDate()) { date:Long ->
            item.date = date
            item.dateText = birthdayFormat.format(date)
            this.date.setText(this.item.dateText)

            if(null != listener)
            {
                listener!!.onItemChanged(this.item)
            }
            this.updateView()

            // Once a date is set, the birthday hint is turned back on and the spacer is removed.
            birthdayLayout.setHintEnabled(true)
            this.dummySpace.setVisibility(View.GONE)
        }



    }
    private fun minDobDate(): Date {
        val calendar:Calendar = Calendar.getInstance()
        // Only the year is shifted; the month, day and time of now are kept.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 19)
        return Date(calendar.timeInMillis)
    }

    private fun maxDobDate():Date {
        val calendar:Calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 3)
        return Date(calendar.timeInMillis)
    }


    /**
     * Runs on both gaining and losing focus, and resets the name hint to its normal grey look.
     */
    @OnFocusChange(R.id.name)
    fun onNameLayoutFocusChanged() {
        this.nameLayout.setHintEnabled(true)
        this.name.setHintTextColor(ContextCompat.getColor(this.itemView.context, R.color.text_grey3))
    }
    @OnTextChanged(R.id.name)
    fun onNameChanged()
    {

        // Every text change, including each keystroke, is written to the item and reported.
        this.item.name = this.name.text.toString()

        if(null != listener)
        {
            listener!!.onItemChanged(this.item)

        }
        this.updateView()
    }
    private fun updateView()
    {


        // INVISIBLE keeps the dropdown's space in the layout when the item offers no roles.
        this.gradeDropdownView.setVisibility(if (this.item.roles.count() == 0) View.INVISIBLE else View.VISIBLE)
        // The first entry can only be removed once something has been filled in
        var hide = if (this.item.what == 0)
        {
            // The button is hidden only when what = 0, the name is null or blank, the role is null
            // and the date is null or 0. Filling any one of them shows it. Rows with what > 0
            // always show it.
            if (this.item.name.isNullOrBlank() && this.item.role == null)
            {
                if (this.item.date == null || this.item.date!! == 0L)
                {
                    true
                }
                else
                {
                    false
                }
            }
            else
            {
                false
            }
        }
        else
        {
            false
        }
        this.delete.setVisibility(if(hide) View.INVISIBLE else View.VISIBLE)

    }
}
