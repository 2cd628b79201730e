/*
 * A RecyclerView adapter that shows a list of items, each drawn with a layout and view holder
 * chosen by the item's card type. The init blocks turn on stable ids and register, for each
 * supported card type, a layout and a factory in two maps. getItemViewType passes a card type's
 * ordinal to onCreateViewHolder, which turns it back into the card type to inflate the layout,
 * build the holder, attach the listener and inject it through the graph. onBindViewHolder then
 * hands each item to its holder, and setData replaces the list and redraws every row.
 */
package com.garbevo.features.partnerships.fab

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garbevo.R
import com.garbevo.dagger.GarbevoGraph
import com.garbevo.features.partnerships.fab.CardType.*

class PartnersAdapter constructor(val context: Context,
                                  val graph: GarbevoGraph,
                                  val listener: PartnersListener)
    : RecyclerView.Adapter<ItemViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    // Factories keyed by card type; any card type that reaches onCreateViewHolder needs an entry
    // here and in viewHolderLayouts, or the !! lookups throw.
    private val viewHolderProviders = HashMap<CardType, (View) -> ItemViewHolder>()
    private val viewHolderLayouts = HashMap<CardType, Int>()

    var items: List<Item> = ArrayList()

    init {
        // Stable ids rely on getItemId, which derives each id from the item's id hash.
        setHasStableIds(true)
    }

    // Registers the layout and view holder factory used for a card type
    private fun bind(cardType: CardType, @LayoutRes layoutId: Int, provider: (View) -> ItemViewHolder) {
        viewHolderLayouts[cardType] = layoutId
        viewHolderProviders[cardType] = provider
    }

    init {
        bind(LOGO, R.layout.aetna_services_logo) {
            ImageViewHolder(it)
        }

        bind(TITLE, R.layout.aetna_services_title_layout) {
            TextViewHolder(it)
        }

        bind(SUBTITLE, R.layout.aetna_services_subtitle_layout) {
            TextViewHolder(it)
        }

        bind(SUBTITLE_GRAY, R.layout.aetna_services_subtitle_grey_layout) {
            TextViewHolder(it)
        }

        bind(SUBTITLE_SMALL, R.layout.aetna_services_subtitle_small_layout) {
            TextViewHolder(it)
        }

        bind(SUBTITLE_SMALL_BOLD, R.layout.aetna_services_subtitle_small_bold_layout) {
            TextViewHolder(it)
        }

        bind(IMAGE_TITLE, R.layout.aetna_services_image_title_layout) {
            ImageTitleViewHolder(it)
        }

        bind(BUTTON_PURPLE, R.layout.aetna_services_button_layout) {
            ButtonViewHolder(it)
        }

        bind(BUTTON_BLUE_LARGER, R.layout.nielsen_services_button_blue_layout) {
            ButtonViewHolder(it)
        }

        bind(BUTTON_BLUE, R.layout.aetna_services_button_blue_layout) {
            ButtonViewHolder(it)
        }

        bind(BULLET_TEXT, R.layout.aetna_services_bullet_text_layout) {
            TextViewHolder(it)
        }

        bind(SEPARATOR, R.layout.aetna_services_separator) {
            ItemViewHolder(it)
        }

        bind(SPACE, R.layout.partner_space) {
            SpaceViewHolder(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The view type is the ordinal from getItemViewType, so an item whose card type has
        // ordinal 3 comes back as 3, and values()[3] is that same constant.
        val cardType = CardType.values()[viewType]
        val view = inflater.inflate(viewHolderLayouts[cardType]!!, parent, false)
        // The listener and injection are applied once per created holder, not on each bind.
        return viewHolderProviders[cardType]!!(view).apply {
            this.setListener(listener)
            graph.inject(this)
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].cardType.ordinal
    }

    override fun getItemId(position: Int) = items[position].id.hashCode().toLong()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    // The whole list is swapped and every row is refreshed, with no per-item change tracking.
    fun setData(items: List<Item>) {
        this.items = items
        notifyDataSetChanged()
    }

}
