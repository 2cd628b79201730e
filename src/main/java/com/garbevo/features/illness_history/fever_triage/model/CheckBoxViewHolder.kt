/*
 * Binds an Item to a row with an icon, a title and a check box. The title comes from the resource,
 * then the raw title, then empty text, and check-box clicks go to the shared listener.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.garbevo.R

class CheckBoxViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.icon)
    lateinit var icon: ImageView

    @BindView(R.id.text1)
    lateinit var title: TextView

    @BindView(R.id.checkBox)
    lateinit var checkBox: CheckBox

    override fun bind(item: Item) {
        super.bind(item)
        if (item.titleResId != null) {
            title.setText(item.titleResId!!)
        } else if (item.title != null) {
            title.text = item.title!!
        } else {
            title.text = ""
        }
        val imageId = item.imageId
        // Items shown here must carry an imageId, because the non-null assertion throws when it is
        // missing.
        icon.setImageResource(imageId!!)
        checkBox.isChecked = item.isSelected
        // The icon's selected state mirrors the check box, so any state-dependent drawing follows
        // the same flag.
        icon.isSelected = item.isSelected
    }

    @OnClick(R.id.checkBox)
    fun onCheckBoxClicked() {
        if (item != null)
            listener.onButtonClicked(item)
    }
}
