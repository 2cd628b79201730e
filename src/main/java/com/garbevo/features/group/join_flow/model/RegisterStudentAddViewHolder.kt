/*
 * Row holder whose click runs the base handling, then hands its item to the listener when one is
 * set.
 */
package com.garbevo.features.group.join_flow.model

import android.view.View

class RegisterStudentAddViewHolder(itemView: View) : ItemViewHolder(itemView) {

    override fun onClick(view: View) {
        super.onClick(view)
        listener?.onItemInvoked(item)
    }

}
