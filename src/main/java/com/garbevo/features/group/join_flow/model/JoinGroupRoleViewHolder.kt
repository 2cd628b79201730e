/*
 * Binds a row's icon and text with ButterKnife, applies the custom font, and forwards taps on the
 * whole row to clickListener.
 */
package com.garbevo.features.group.join_flow.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.garbevo.R
import com.garbevo.utils.UIStyler

class JoinGroupRoleViewHolder(val view: View) {
    var clickListener: ((View) -> Unit)? = null
    @BindView(R.id.icon)
    lateinit var icon: ImageView
    @BindView(R.id.text)
    lateinit var text: TextView

    init {
        ButterKnife.bind(this, view)
        UIStyler.applyCustomFont(view)
        // The listener is read on each tap, so it can be set after construction; while it is null,
        // taps do nothing.
        view.setOnClickListener { clickListener?.invoke(view) }
    }
}
