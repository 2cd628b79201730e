/*
 * Shows a list of Item values as cards in a RecyclerView, where each item's cardType picks both a
 * layout resource and a view holder constructor. The init block fills two maps keyed by card type.
 * getItemViewType turns a card type into its enum ordinal, and onCreateViewHolder turns that
 * number back into the type. It then inflates the mapped layout, builds the holder, gives it the
 * shared listener and inflater, and injects it through the graph. setData swaps the whole list and
 * redraws every row, while onBindViewHolder hands each item to its holder.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garbevo.R
import com.garbevo.dagger.GarbevoGraph

class FeverTriageWizardAdapter(
    val context: Context,
    val graph: GarbevoGraph,
    val listener: FeverTriageWizardListener
) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Assigning this property directly does not notify the RecyclerView; setData does both steps.
     */
    var items: List<Item> = ArrayList()

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Filled only by bind in init; a card type with no entry here makes onCreateViewHolder throw
     * on the !! lookup.
     */
    private val viewHolderProviders: MutableMap<CardType, (View) -> ItemViewHolder> = mutableMapOf()

    /**
     * Holds layout resource ids and is kept in step with viewHolderProviders, since bind always
     * writes both maps together.
     */
    private val viewHolderLayouts: MutableMap<CardType, Int> = mutableMapOf()

    init {
        // Stable ids, taken from getItemId, let RecyclerView match rows to existing holders across
        // notifyDataSetChanged.
        super.setHasStableIds(true)

        // Several types share a layout or holder class; for example, SYMPTOM_CHECK_BOX and
        // SYMPTOM_NONE both use the check box layout and CheckBoxViewHolder. A second bind for the
        // same type replaces the first.
        bind(CardType.BULLET_TEXT, R.layout.fever_triage_bullet_text, ::TextViewHolder)
        bind(CardType.BULLET_TEXT_3, R.layout.fever_triage_bullet_text_3, ::TextViewHolder)
        bind(CardType.BUTTON, R.layout.fever_triage_button_view, ::ButtonViewHolder)
        bind(CardType.BUTTON_BORDER, R.layout.fever_triage_grey_border_button_view, ::ButtonViewHolder)
        bind(CardType.MODAL_BUTTON, R.layout.fever_triage_modal_button_view, ::ButtonViewHolder)
        bind(CardType.MODAL_BUTTON_DOUBLE, R.layout.fever_triage_modal_double_button_view, ::DoubleButtonViewHolder)
        bind(CardType.BUTTON_SMALLER_VSPACE, R.layout.fever_triage_button_small_vspace_view, ::ButtonViewHolder)
        bind(CardType.BUTTON_LOADING, R.layout.fever_triage_button_simple_view, ::StateButtonViewHolder)
        bind(CardType.SYMPTOM, R.layout.fever_triage_symptom, ::FeverTriageSymptomViewHolder)
        bind(CardType.SYMPTOM_CHECK_BOX, R.layout.fever_triage_check_box_view, ::CheckBoxViewHolder)
        bind(CardType.SYMPTOM_NONE, R.layout.fever_triage_check_box_view, ::CheckBoxViewHolder)
        bind(CardType.HEADER_EXTRA_MEDIUM, R.layout.fever_triage_header_extra_medium, ::TextViewHolder)
        bind(CardType.HEADER_MEDIUM, R.layout.fever_triage_header_medium, ::TextViewHolder)
        bind(CardType.HEADER_MEDIUM_BOLD, R.layout.fever_triage_header_medium_bold, ::TextViewHolder)
        bind(CardType.HEADER_LARGE_BOLD, R.layout.fever_triage_header_large_bold, ::TextViewHolder)
        bind(CardType.HEADER_EXTRA_EXTRA_LARGE, R.layout.fever_triage_header_extra_extra_large, ::TextViewHolder)
        bind(CardType.IMAGE, R.layout.fever_triage_image, ::ImageViewHolder)
        bind(CardType.IMAGE_2, R.layout.fever_triage_image_2, ::ImageViewHolder)
        bind(CardType.IMAGE_HEADER, R.layout.fever_triage_image_header, ::ImageHeaderViewHolder)
        bind(CardType.IMAGE_HEADER_SMALL, R.layout.fever_triage_image_header_small, ::ImageHeaderViewHolder)
        bind(CardType.IMAGE_REMOTE, R.layout.fever_triage_image_remote, ::ImageViewHolder)
        bind(CardType.SEPARATOR, R.layout.fever_triage_separator, ::ItemViewHolder)
        bind(CardType.SEPARATOR_SIMPLE, R.layout.fever_triage_separator_simple, ::ItemViewHolder)
        bind(CardType.SEPARATOR_LARGE, R.layout.fever_triage_separator_large, ::ItemViewHolder)
        bind(CardType.SPACE, R.layout.fever_triage_space, ::ItemViewHolder)
        bind(CardType.SPACE_SMALL, R.layout.fever_triage_space_small, ::SpaceViewHolder)
        bind(CardType.BUTTON_GROUP, R.layout.fever_triage_space_small, ::SpaceViewHolder)
        bind(CardType.SUBTITLE, R.layout.fever_triage_subtitle_view, ::TextViewHolder)
        bind(CardType.SUBTITLE_LEFT, R.layout.fever_triage_subtitle_left_view, ::TextViewHolder)
        bind(CardType.TEXT_SMALL, R.layout.fever_triage_text_small_view, ::TextViewHolder)
        bind(CardType.TEXT_SMALL_2, R.layout.fever_triage_text_small_2_view, ::TextViewHolder)
        bind(CardType.IMAGE_TITLE_TEXT, R.layout.fever_triage_image_title_text, ::ImageTitleTextViewHolder)
        bind(CardType.IMAGE_HEADER_OMNES2, R.layout.fever_triage_header_omnes_2, ::ImageHeaderViewHolder)
        bind(CardType.CHIPS_MULTIPLE, R.layout.fever_triage_chips_multiple_view, ::ChipsMultipleViewHolder)
        bind(CardType.TITLE_IMAGE_TITLE_TEXT, R.layout.fever_triage_header_title_image_title_text, ::HeaderTitleImageTitleTextViewHolder)
        bind(CardType.TITLE_TEXT, R.layout.fever_triage_title_text, ::TitleTextViewHolder)
        bind(CardType.DIVIDER, R.layout.fever_triage_divider, ::DividerViewHolder)
        bind(CardType.SPACER, R.layout.fever_triage_spacer, ::DividerViewHolder)
        bind(CardType.LOADING_CONTENT, R.layout.fever_triage_text_loading, ::TextViewHolder)
        bind(CardType.SINGLE_OPTION_CHECK_BUTTONS, R.layout.fever_triage_check_buttons, ::CheckButtonsViewHolder)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The ordinal serves as the view type number, and onCreateViewHolder indexes
        // CardType.values() with it, so both directions stay consistent with the same enum order.
        return items[position].cardType.ordinal
    }

    override fun getItemId(position: Int): Long {
        // The id's Int hashCode is widened to Long, so equal ids always yield the same stable id.
        return items[position].id.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Reverses getItemViewType; viewType 3 gives the fourth declared CardType constant.
        val cardType: CardType = CardType.values()[viewType]
        val localInflater: LayoutInflater = inflater

        val layout: Int = viewHolderLayouts[cardType]!!
        // attachToRoot is false because the RecyclerView adds the view to the parent itself.
        val view: View = localInflater.inflate(layout, parent, false)

        val viewHolderProvider: (View) -> ItemViewHolder = viewHolderProviders[cardType]!!
        val viewHolder: ItemViewHolder = viewHolderProvider.invoke(view)

        // Each new holder receives the adapter-wide listener and inflater, and graph.inject then
        // fills its injected members.
        viewHolder.listener = listener
        viewHolder.inflater = localInflater
        graph.inject(viewHolder)

        return viewHolder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item: Item = items[position]

        // Holders are reused across positions, so bind must redraw everything from the given item.
        holder.bind(item)
    }

    fun setData(items: List<Item>) {
        // The list is kept by reference, not copied. notifyDataSetChanged rebinds every visible
        // row, and stable ids let matching holders be kept.
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Registers the layout and holder constructor for one card type; it is called only from init.
     */
    private fun bind(
        cardType: CardType,
        @LayoutRes layout: Int,
        viewHolderProvider: (View) -> ItemViewHolder
    ) {
        viewHolderLayouts[cardType] = layout
        viewHolderProviders[cardType] = viewHolderProvider
    }
}
