/*
 * Builds the cards of a student registration list, mapping each Item's CardType to a layout and a
 * holder factory registered in the constructor. The CardType ordinal serves as the RecyclerView
 * view type, so onCreateViewHolder turns it back into a CardType before inflating, building the
 * holder, giving it the listener and passing it to graph.inject.
 */
package com.garbevo.features.group.join_flow.model

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garbevo.R
import com.garbevo.base.GarbevoApplication

class RegisterStudentsAdapter(context: Context, graphTag: Int, var listener: ItemActionListener? = null) : RecyclerView.Adapter<ItemViewHolder>() {

    private var items: List<Item> = emptyList()
    private var inflater = LayoutInflater.from(context)
    private val viewHolderProviders = HashMap<CardType, (View) -> ItemViewHolder>()
    private val viewHolderLayouts = HashMap<CardType, Int>()

    private val graph = GarbevoApplication.get(context).joinGroupGraph(graphTag)

    init {
        // Stable ids let RecyclerView match rows across setData calls by getItemId rather than by
        // position.
        setHasStableIds(true)

        bind(CardType.REGISTER_HEADER, R.layout.view_register_student_header, ::RegisterStudentHeaderViewHolder)
        bind(CardType.SPACE, R.layout.view_register_student_space, ::SpaceViewHolder)
        bind(CardType.STUDENT, R.layout.view_register_student, ::RegisterStudentViewHolder)
        bind(CardType.ADD_STUDENT, R.layout.view_register_student_add, ::RegisterStudentAddViewHolder)
        bind(CardType.SUBMIT, R.layout.view_register_student_submit, ::RegisterStudentSubmitViewHolder)
    }

    /**
     * Each CardType that can appear in items must be registered here, or the !! lookups in
     * onCreateViewHolder throw.
     */
    private fun bind(cardType: CardType, @LayoutRes layoutId: Int, provider: (View) -> ItemViewHolder) {
        viewHolderLayouts[cardType] = layoutId
        viewHolderProviders[cardType] = provider
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Reverses getItemViewType: a STUDENT item reports STUDENT's ordinal, which indexes back
        // to STUDENT here.
        val type = CardType.values()[viewType]
        val view = inflater.inflate(viewHolderLayouts[type]!!, parent, false)

        return viewHolderProviders[type]!!.invoke(view).also {
            // The listener is copied when the holder is created, so reassigning listener later
            // only reaches holders created afterwards.
            it.listener = listener

            graph.inject(it)
        }
    }

    override fun getItemCount() = items.size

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
