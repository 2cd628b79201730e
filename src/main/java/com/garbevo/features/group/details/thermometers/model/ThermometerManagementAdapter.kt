/*
 * Shows a list of items in a RecyclerView, picking a layout and view holder for each item by its
 * card type. The init block registers one layout and one holder factory per card type.
 * getItemViewType passes the card type's ordinal, and onCreateViewHolder maps that ordinal back to
 * the card type to find both. setData replaces the whole list and redraws every row.
 */
package com.garbevo.features.group.details.thermometers.model

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garbevo.R

class ThermometerManagementAdapter(context: Context) : RecyclerView.Adapter<ItemViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    private val viewHolderProviders = HashMap<CardType, (View) -> ItemViewHolder>()
    private val viewHolderLayouts = HashMap<CardType, Int>()

    init {
        // Stable ids are taken from getItemId, which hashes each item's id.
        setHasStableIds(true)
        bind(CardType.TAG, R.layout.view_thermometer_management_tag) { ItemTagViewHolder(it) }
        bind(CardType.STUDENT, R.layout.view_thermometer_management_student) { ItemStudentViewHolder(it) }
        bind(CardType.SEPARATOR, R.layout.view_thermometer_management_separator) { ItemViewHolder(it) }
    }


    private fun bind(cardType: CardType, @LayoutRes layoutId: Int, provider: (View) -> ItemViewHolder) {
        viewHolderLayouts[cardType] = layoutId
        viewHolderProviders[cardType] = provider
    }

    /**
     * Assigning this property directly does not notify the view; setData replaces the list and
     * notifies in one call.
     */
    var items = listOf<Item>()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType is the ordinal from getItemViewType, so both sides always agree on the card
        // type. A card type with no bind call in init fails at the !! below.
        val cardType = CardType.values()[viewType]
        val view = inflater.inflate(viewHolderLayouts[cardType]!!, parent, false)
        return viewHolderProviders[cardType]!!(view)
    }

    override fun getItemViewType(position: Int) = items[position].cardType.ordinal

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].id.hashCode().toLong()

    fun setData(items: List<Item>) {
        this.items = items
        notifyDataSetChanged()
    }
}
