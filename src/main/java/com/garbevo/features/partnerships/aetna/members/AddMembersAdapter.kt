/*
 * Shows a list of Item cards, each drawn by the layout and view holder registered for its CardType
 * in init. setData replaces the whole list and redraws it. getItemViewType passes the card type's
 * ordinal, which onCreateViewHolder turns back into the type to look up the layout and holder
 * factory. Every new holder gets the current listener and is injected from the graph before use.
 */
package com.garbevo.features.partnerships.aetna.members

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garbevo.R
import com.garbevo.dagger.GarbevoGraph

/**
 * The add-members list: a header, a card per member, the add-member and skip rows and the submit
 * button, each card type with its own layout and view holder.
 */
class AddMembersAdapter(context: Context, private val graph: GarbevoGraph, var listener: ItemActionListener?) : RecyclerView.Adapter<ItemViewHolder>() {

    private var items: List<Item> = emptyList()
    private val inflater = LayoutInflater.from(context)
    private val viewHolderProviders = HashMap<CardType, (View) -> ItemViewHolder>()
    private val viewHolderLayouts = HashMap<CardType, Int>()

    init {
        setHasStableIds(true)

        // ADD_MEMBER and SKIP share one layout and holder factory; only the bound item differs. A
        // CardType never bound here cannot be shown, because onCreateViewHolder throws on its
        // lookups.
        bind(CardType.ADD_MEMBERS_HEADER, R.layout.view_register_student_header, ::ItemViewHolder)
        bind(CardType.SPACE, R.layout.view_register_student_space, ::ItemViewHolder)
        bind(CardType.MEMBER, R.layout.view_register_student, ::MembersViewHolder)
        bind(CardType.ADD_MEMBER, R.layout.view_register_student_add, ::invokingViewHolder)
        bind(CardType.SUBMIT, R.layout.view_register_student_submit, ::SubmitViewHolder)
        bind(CardType.SKIP, R.layout.view_register_student_add, ::invokingViewHolder)
    }

    private fun bind(cardType: CardType, @LayoutRes layoutId: Int, provider: (View) -> ItemViewHolder) {
        viewHolderLayouts[cardType] = layoutId
        viewHolderProviders[cardType] = provider
    }

    /**
     * A row whose click invokes its item.
     */
    private fun invokingViewHolder(view: View): ItemViewHolder = object : ItemViewHolder(view) {
        override fun onClick(view: View) {
            super.onClick(view)
            listener?.onItemInvoked(item)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType is always an ordinal produced by getItemViewType, so it indexes values()
        // directly.
        val type = CardType.values()[viewType]
        val view = inflater.inflate(viewHolderLayouts[type]!!, parent, false)

        return viewHolderProviders[type]!!.invoke(view).also {
            // Each holder gets the adapter's listener as it is at creation; a later assignment to
            // the adapter's listener does not update holders already created.
            it.listener = listener
            graph.inject(it)
        }
    }

    override fun getItemCount() = items.size

    /**
     * Stable ids come from the hash of the item id, so a card keeps its identity across setData
     * calls that keep its id.
     */
    override fun getItemId(position: Int) = items[position].id.hashCode().toLong()

    override fun getItemViewType(position: Int) = items[position].cardType.ordinal

    fun setData(items: List<Item>) {
        this.items = items

        notifyDataSetChanged()
    }

    fun onEachIndexed(action: (index: Int, item: Item) -> Unit) {
        items.forEachIndexed { index, item ->
            action(index, item)
        }
    }
}
