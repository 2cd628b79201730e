/*
 * Rebuilds a group of text and sound buttons from an Item's CheckableButtonsData each time it is
 * bound. Every inner array of pairs becomes one horizontal row added to the container. Clicks
 * write back into that same data object, as the checked text id or the pressed sound id, before
 * notifying the listener. The item's data is therefore the shared state between binding and
 * clicks.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.content.Context
import com.garbevo.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import butterknife.BindView

import com.garbevo.utils.UIMetrics
import com.garbevo.utils.UIStyler
import com.garbevo.widget.CheckableButton
import com.garbevo.widget.FlowLayout

class CheckButtonsViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.container)
    lateinit var container: ViewGroup

    override fun bind(item: Item) {
        super.bind(item)
        // The holder can be rebound to another item, so views from the previous bind are cleared
        // before the rows are rebuilt.
        container.removeAllViews()
        val context = itemView.context
        val data = item.checkableButtonsData!!.buttons
        for (ui in data) {
            // The two spacing arguments are converted from dp to pixels; both dimensions are then
            // set to wrap the row's content.
            val fp = FlowLayout.LayoutParams(UIMetrics.dpToPxScaled(10), UIMetrics.dpToPxScaled(12))
            fp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            fp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            val ll = LinearLayout(context)
            ll.orientation = LinearLayout.HORIZONTAL
            ll.layoutParams = fp
            ll.clipChildren = false
            ll.clipToPadding = false
            for (uui in ui) {
                when (uui.first) {
                    CheckableGroupButtonType.Text -> {
                        val id = uui.second
                        val buttonId = item.checkableButtonsData!!.checkedStringId
                        // A text button starts checked only when its string id equals the stored
                        // checkedStringId; a null id leaves every button unchecked.
                        val checked = buttonId != null && id == buttonId
                        val btn = checkableButton(id, context, checked)
                        ll.addView(btn)
                    }
                    CheckableGroupButtonType.Sound -> {
                        val sid = uui.second
                        val btn = soundButton(sid, context)
                        ll.addView(btn)
                    }
                }
            }
            container.addView(ll)
        }
    }

    private fun checkableButton(id: Int, ctx: Context, check:Boolean = false): CheckableButton {
        val inflater = LayoutInflater.from(ctx)
        val btn = inflater.inflate(com.garbevo.R.layout.fever_triage_check_button_item, container, false) as CheckableButton
        UIStyler.applyCustomFont(btn)
        btn.text = ctx.resources.getString(id)
        btn.tag = id
        btn.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        btn.setParentsToLookup(2)
        btn.isChecked = check
        btn.setOnClickListener {
            btn.toggle()
            // Checking stores this button's id, and unchecking resets it to null. Other buttons
            // already on screen keep their state until the next bind.
            item?.checkableButtonsData?.apply {checkedStringId = if(btn.isChecked) btn.tag as Int else null}
            // Only a transition to checked notifies the listener; unchecking changes the data
            // silently.
            if (btn.isChecked)
                listener.onButtonClicked(item)
        }
        return btn
    }

    private fun soundButton(id: Int, ctx: Context): Button {
        val inflater = LayoutInflater.from(ctx)
        val btn = inflater.inflate(com.garbevo.R.layout.fever_triage_sound_button_item, container, false) as Button
        btn.tag = id
        btn.setOnClickListener {
            // Sound buttons are never checkable: each press records its id and always notifies the
            // listener.
            item?.checkableButtonsData?.apply { soundButtonId = btn.tag as Int }
            listener.onButtonClicked(item)
        }
        return btn
    }
}
