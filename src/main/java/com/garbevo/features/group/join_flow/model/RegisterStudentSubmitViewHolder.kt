/*
 * Submit row holder that maps the item's what code to the button's state and forwards button
 * clicks, with their item, to the listener.
 */
package com.garbevo.features.group.join_flow.model

import android.view.View

import butterknife.BindView
import butterknife.OnClick

import com.garbevo.R
import com.garbevo.widget.StateButtonView

class RegisterStudentSubmitViewHolder(itemView: View) : ItemViewHolder(itemView) {

    @BindView(R.id.submitButton)
    lateinit var submitButton: StateButtonView

    override fun bind(item: Item) {
        super.bind(item)

        when (item.what) {
            0 -> {
                submitButton.setEnabled(true)
                submitButton.hideProgress()
            }
            // State 1 skips hideProgress, so progress shown by an earlier bind stays visible.
            1 ->
                submitButton.setEnabled(false)
            2 ->
                submitButton.showProgress()
        }

        // Only state 0 leaves the button clickable
        submitButton.setEnabled(item.what == 0)
    }

    /**
     * The button's ButterKnife click binding lands here and reuses onClick, so taps reach the
     * listener.
     */
    @OnClick(R.id.submitButton)
    fun onClickSubmit(v: View) = onClick(v)

    override fun onClick(view: View) {
        super.onClick(view)
        listener?.onItemInvoked(item)
    }

}
