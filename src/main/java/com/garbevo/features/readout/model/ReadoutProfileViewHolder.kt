/*
 * Fills one profile card with name, icon, age text and a radio button checked when the item's
 * entry already points at this profile. Tapping the card writes this profile's id into the entry,
 * then reports the change through the listener.
 */
package com.garbevo.features.readout.model

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.garbevo.R

class ReadoutProfileViewHolder(view: View) : ItemViewHolder(view) {

    @BindView(R.id.itemUserName) lateinit var name: TextView
    @BindView(R.id.itemUserAge) lateinit var age: TextView
    @BindView(R.id.itemUserIcon) lateinit var icon: ImageView
    @BindView(R.id.radioButton) lateinit var radioButton: RadioButton

    override fun bind(item: Item) {
        super.bind(item)
        name.text = item.profile?.name
        item.profile?.apply {
            // The icon is loaded only when the profile has an icon name. Otherwise the view keeps
            // whatever it showed before, which matters when the holder is recycled.
            if (iconName != null) {
                profileIconRepostiory.loadIconIntoView(
                        icon,
                        iconName!!,
                        item.profile!!.id,
                        picasso)
            }
        }

        radioButton.isChecked = item.entry?.profileId == item.profile?.id

        val monthAge = item.profile?.ageInMonths
        val yearsAge = item.profile?.ageInYears

        // A dobTimestamp of 0 gives empty text. Otherwise the months count is used below twelve,
        // for example 5 with the month plural, and the years count from twelve up. A null profile
        // skips the first branch and throws at monthAge!!.
        val ageText = if (item.profile?.dobTimestamp == 0L) {
            ""
        } else if (monthAge!! < 12) {
            val months = context.resources.getQuantityString(R.plurals.month_plural, monthAge)
            context.resources.getString(R.string.fever_triage_age, monthAge, months)

        } else {
            val year = context.resources.getQuantityString(R.plurals.year_plural, yearsAge!!)
            context.resources.getString(R.string.fever_triage_age, yearsAge, year)
        }
        age.text = ageText
    }

    @OnClick(R.id.rootView)
    fun onProfileClicked() {
        item?.entry?.apply {
            // The entry is updated before the listener call, so onItemChanged already sees the new
            // profileId. The !! throws if the entry exists but the profile or its id is null.
            profileId = item?.profile?.id!!
        }
        listener.onItemChanged(item, adapterPosition)
    }

}
