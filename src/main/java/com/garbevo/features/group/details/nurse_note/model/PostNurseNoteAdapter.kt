/*
 * Keeps a list of items and shows each one as a row whose layout and holder class are picked by
 * the item's card type. The init block registers a layout and a holder constructor for each card
 * type. getItemViewType reports the type's ordinal, and onCreateViewHolder turns that ordinal back
 * into the type to look up both. setData swaps in the whole list and redraws it, and each holder
 * fills itself in from its item.
 */
package com.garbevo.features.group.details.nurse_note.model

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garbevo.R

class PostNurseNoteAdapter(context: Context) : RecyclerView.Adapter<ItemViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Filled together with viewHolderLayouts by bind, so both maps have the same keys. A card type
     * that is never registered makes the !! lookups in onCreateViewHolder throw.
     */
    private val  viewHolderProviders = HashMap<CardType, (View) -> ItemViewHolder>()
    private val  viewHolderLayouts   = HashMap<CardType, Int>()

    var items: List<Item> = emptyList()

    init {
        bind(CardType.HEADER,        R.layout.view_post_nurse_note_header,      ::HeaderViewHolder)
        bind(CardType.TEXT_INPUT,    R.layout.view_post_nurse_note_text_input,  ::TextInputViewHolder)
        bind(CardType.SEPARATOR,     R.layout.view_post_nurse_note_separator,   ::ItemViewHolder)
        bind(CardType.SPACE,  R.layout.view_post_nurse_note_space,   ::SpaceViewHolder)
        bind(CardType.TAG,           R.layout.view_post_nurse_note_tag,       ::TagViewHolder)
        bind(CardType.TEXT,          R.layout.view_post_nurse_note_text,      ::TextViewHolder)
        bind(CardType.BUTTON,        R.layout.view_post_nurse_note_button,    ::ButtonViewHolder)

        // Stable ids rely on getItemId returning a distinct value for each item.
        setHasStableIds(true)
    }

    private fun bind(cardType: CardType, @LayoutRes layoutId: Int, provider: (View) -> ItemViewHolder) {
        viewHolderLayouts[cardType] = layoutId
        viewHolderProviders[cardType] = provider
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType is the ordinal from getItemViewType, so values()[viewType] gets back the same
        // card type. For example, ordinal 4 is the fifth declared constant.
        val  layoutId = viewHolderLayouts   [CardType.values()[viewType]]!!
        val itemView  = inflater.inflate(layoutId, parent, false)
        val provider  = viewHolderProviders [CardType.values()[viewType]]!!

        return provider(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemViewType(position: Int) = items[position].cardType.ordinal

    /**
     * Two different ids with equal hash codes would get the same stable id.
     */
    override fun getItemId(position: Int) = items[position].id.hashCode().toLong()

    fun setData(items: List<Item>) {
        this.items = items
        // Every row is rebound, and stable ids let RecyclerView match existing holders to items by
        // id.
        notifyDataSetChanged()
    }
}
