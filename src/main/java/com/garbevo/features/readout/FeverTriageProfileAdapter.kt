/*
 * Shows Item cards in a RecyclerView, with a layout and a view-holder constructor for each
 * CardType held in two maps that init fills through bind. Each item's card type ordinal is its
 * view type. onCreateViewHolder turns that back into a CardType, inflates the layout, and gives
 * the new holder the listener and the graph's injection before onBindViewHolder passes it the
 * item.
 */
package com.garbevo.features.readout

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garbevo.R
import com.garbevo.base.GarbevoApplication
import com.garbevo.dagger.GarbevoGraph
import com.garbevo.features.readout.model.CardType
import com.garbevo.features.readout.model.Item
import com.garbevo.features.readout.model.ItemClickListener
import com.garbevo.features.readout.model.ItemViewHolder
import com.garbevo.features.readout.model.ReadoutAddProfileViewHolder
import com.garbevo.features.readout.model.ReadoutProfileViewHolder

class FeverTriageProfileAdapter(
        val context: Context,
        val listener: ItemClickListener
) : RecyclerView.Adapter<ItemViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * The cast assumes the application graph is a GarbevoGraph; any other graph type throws here
     * when the adapter is built.
     */
    private val graph: GarbevoGraph = GarbevoApplication.get(context).graph() as GarbevoGraph

    var items = mutableListOf<Item>()
    /**
     * Both maps are read with !! in onCreateViewHolder, so any CardType placed in items must first
     * be registered through bind or creation throws.
     */
    private val viewHolderProviders = mutableMapOf<CardType, (View) -> ItemViewHolder>()
    private val viewHolderLayouts = mutableMapOf<CardType, Int>()

    init {
        // Stable ids come from getItemId. Items with the same id, such as two left with the
        // default id of one card type name, get equal ids.
        setHasStableIds(true)
        bind(CardType.ADD_PROFILE, R.layout.view_fever_triage_add_profile, ::ReadoutAddProfileViewHolder)
        bind(CardType.PROFILE, R.layout.view_fever_triage_profile, ::ReadoutProfileViewHolder)
    }

    private fun bind(cardType: CardType, @LayoutRes layoutId: Int, provider: (View) -> ItemViewHolder) {
        viewHolderLayouts[cardType] = layoutId
        viewHolderProviders[cardType] = provider
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // This reverses getItemViewType: an ADD_PROFILE item gives ordinal 1, and values()[1] is
        // ADD_PROFILE again.
        val cardType = CardType.values()[viewType]
        val id = viewHolderLayouts[cardType]!!
        val view = inflater.inflate(id, parent, false)
        return viewHolderProviders[cardType]!!.invoke(view).apply {
            listener = this@FeverTriageProfileAdapter.listener
            // Injection fills the holder's context, picasso and repository fields, which
            // ReadoutProfileViewHolder.bind reads.
            graph.inject(this)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].cardType.ordinal
    }

    fun setData(items: MutableList<Item>) {
        // The list is kept by reference and getData returns that same list, so later edits to it
        // show only after another notify call.
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return items[position].id.hashCode().toLong()
    }

    fun getData(): MutableList<Item> {
        return items
    }
}
