/*
 * Binds a student row: name, classroom and an order-status label, plus a checkbox and a select
 * button that follow the order status. Only shipped orders can be selected. The button toggles the
 * Item and then shows the new state in the checkbox.
 */
package com.garbevo.features.group.details.thermometers.model

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.garbevo.R

internal class ItemStudentViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.button)
    lateinit var button: Button
    @BindView(R.id.checkBox)
    lateinit var checkBox: CheckBox
    @BindView(R.id.classname)
    lateinit var classname: TextView
    @BindView(R.id.name)
    lateinit var name: TextView
    @BindView(R.id.status)
    lateinit var status: TextView

    override fun bind(item: Item) {
        super.bind(item)

        item.student?.let {
            name.text = "${it.last_name}, ${it.first_name}"
        }
        classname.text = item.student?.classroom
        // Sent-home students always show as checked, whether or not the item is selected.
        checkBox.isChecked = item.isSelected || item.student?.status == StudentOrderStatus.sent_home
        val shipped = item.student?.status == StudentOrderStatus.shipped
        button.isEnabled = shipped
        checkBox.isEnabled = shipped
        // Ordered students get no visible checkbox, and INVISIBLE keeps its space in the layout.
        checkBox.visibility = if (item.student?.status == StudentOrderStatus.ordered)
            View.INVISIBLE
        else
            View.VISIBLE
        status.setText(statusText(item.student?.status!!))
    }

    /**
     * Maps each status to its label string resource; the when covers every enum value.
     */
    private fun statusText(orderStatus: StudentOrderStatus): Int {
        return when (orderStatus) {
            StudentOrderStatus.ordered -> R.string.thermometer_management_status__ordered
            StudentOrderStatus.shipped -> R.string.thermometer_management_status__shipped
            StudentOrderStatus.sent_home -> R.string.thermometer_management_status__sent_home
        }
    }

    @OnClick(R.id.button)
    fun onClickSelectButton() {
        // Toggling fires the item's callback before the checkbox is refreshed.
        item.toggle()
        checkBox.isChecked = item.isSelected
    }
}
