/*
 * Shows an Item's text on a button and routes the item's action to the partners listener, which
 * must have been set for anything to happen.
 */
package com.garbevo.features.partnerships.fab

import android.view.View
import android.widget.Button

import butterknife.BindView

import com.garbevo.R

class ButtonViewHolder(itemView: View) : ItemViewHolder(itemView) {

    @BindView(R.id.button1) lateinit var button: Button

    override fun bind(item: Item) {
        super.bind(item)
        button.text = item.text
    }

    /**
     * Call actions dial the partner's line; the other two find urgent care or open the partner's
     * app.
     */
    fun onButtonClicked() {
        // Items without an action do nothing. A new ActionType constant is treated as a call
        // unless a branch is added here.
        val action = item.action ?: return
        when (action) {
            ActionType.FIND_CARE -> partnersListener?.onFindCareClicked()
            ActionType.GET_STARTED -> partnersListener?.onGetStartedClicked()
            else -> partnersListener?.onCallNurseClicked(action)
        }
    }
}
