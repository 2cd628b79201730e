/*
 * Header row holder: after the base bind, it shows the item's name, capitalized by
 * GarbevoTextUtils, in its bound text view.
 */
package com.garbevo.features.group.join_flow.model

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R
import com.garbevo.utils.GarbevoTextUtils

class RegisterStudentHeaderViewHolder(itemView: View) : ItemViewHolder(itemView) {

    @BindView(R.id.text)
    lateinit var name: TextView

    override fun bind(item: Item) {
        super.bind(item)
        name.text = GarbevoTextUtils.capitalize(item.name)
    }

}
