/*
 * Binds the submit row, where item.what picks the button's state, and a tap passes the item to the
 * listener's onItemInvoked.
 */
package com.garbevo.features.partnerships.aetna.members

import android.view.View

import butterknife.BindView
import butterknife.OnClick

import com.garbevo.R
import com.garbevo.widget.StateButtonView

class SubmitViewHolder(
    itemView: View
) : ItemViewHolder(itemView) {

    @BindView(R.id.submitButton)
    lateinit var submitButton: StateButtonView

    override fun bind(item: Item) {
        super.bind(item)

        // item.what: 0 = enabled, 1 = disabled, 2 = in progress
        when (item.what) {
            0 -> {
                submitButton.isEnabled = true
                submitButton.hideProgress()
            }
            1 -> {
                submitButton.isEnabled = false
            }
            2 -> {
                submitButton.showProgress()
            }
        }
        // This final assignment wins, so only what 0 leaves the button enabled.
        submitButton.isEnabled = item.what == 0
    }

    @OnClick(R.id.submitButton)
    fun onClickSubmit(view: View) {
        // Goes through onClick, so the base handler runs before the listener.
        onClick(view)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        listener?.onItemInvoked(item)
    }
}
