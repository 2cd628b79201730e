/*
 * Renders a group's message feed as a RecyclerView of several card types. The init block maps each
 * CardType to a layout and a holder constructor. getItemViewType returns the card type's ordinal,
 * and onCreateViewHolder turns that ordinal back into a CardType, inflates the matching layout,
 * builds the holder, attaches the listener and injects it through the graph. setItems diffs the
 * old list against the new one with DiffCallback, so RecyclerView receives granular change events.
 * The action mode is only read when a row is bound, and onMessageFlagged edits one message in
 * place and refreshes just that row.
 */
package com.garbevo.features.group.details.model

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garbevo.R
import com.garbevo.base.GarbevoApplication
import com.garbevo.data.entries.MessageType

import java.util.UUID

import org.apache.commons.lang.StringUtils

/**
 * Builds a holder from the view inflated for its card type; a holder's constructor reference fits
 * here.
 */
typealias FeedItemViewHolderProvider = (View) -> FeedItemViewHolder

class GroupMessagesAdapter(
    context: Context,
    private val listener: GroupDetailsListItemListener?,
    graphTag: Int
) : RecyclerView.Adapter<FeedItemViewHolder>() {
    /**
     * Adapter positions index directly into this list; setItems replaces it as a whole.
     */
    private var items: MutableList<Item> = mutableListOf()
    /**
     * Passed to every bind call; changing it alone does not redraw rows already on screen.
     */
    private var actionModeType: ActionModeType = ActionModeType.NONE // Default mode

    private val inflater = LayoutInflater.from(context)

    /**
     * Looked up by graphTag once; it injects every holder that onCreateViewHolder creates.
     */
    private val graph: GroupDetailsGraph = GarbevoApplication.get(context).groupDetailsGraph(graphTag)

    private val viewHolderProviders: MutableMap<CardType, FeedItemViewHolderProvider> = mutableMapOf()
    private val viewHolderLayouts: MutableMap<CardType, Int> = mutableMapOf()

    /**
     * Every CardType that can appear in items needs an entry here, otherwise the !! in
     * onCreateViewHolder throws; LOAD_MORE uses the plain base holder.
     */
    init {
        bind(CardType.MESSAGES_HEADER, R.layout.view_group_messages_header, ::MessagesHeaderViewHolder)
        bind(CardType.MESSAGE, R.layout.view_group_messages_item, ::MessageViewHolder)
        bind(CardType.SEPARATOR, R.layout.view_group_messages_separator, ::SummarySeparatorViewHolder)
        bind(CardType.LOAD_MORE, R.layout.view_group_messages_load_more, ::FeedItemViewHolder)
        bind(CardType.SUMMARY_SPACE, R.layout.view_group_messages_space, ::SummarySpaceViewHolder)
        bind(CardType.NURSE_NOTE_MESSAGE, R.layout.view_group_messages_nurse_note_item, ::NurseNoteMessage)
    }

    private fun bind(cardType: CardType, @LayoutRes layoutId: Int,
                     provider: FeedItemViewHolderProvider) {
        viewHolderLayouts[cardType] = layoutId
        viewHolderProviders[cardType] = provider
    }

    override fun onBindViewHolder(holder: FeedItemViewHolder, position: Int) {
        // animated is false, so rows snap straight to their final flag state instead of animating.
        holder.bind(items[position], actionModeType, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedItemViewHolder {
        // viewType is the ordinal produced by getItemViewType, so indexing values() recovers the
        // same card type.
        val cardType = CardType.values()[viewType]
        val layoutId = viewHolderLayouts[cardType]!!
        val view = inflater.inflate(layoutId, parent, false)
        val holder = viewHolderProviders[cardType]?.invoke(view)
        holder?.listener = listener

        // Injection happens before the holder is returned, so it is complete before the first
        // bind.
        graph.inject(holder)

        return holder!!
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].cardType.ordinal
    }

    fun setItems(items: MutableList<Item>) {
        // The diff is computed against the old list before the field is replaced, so both lists
        // must still be intact at this point.
        val result = DiffUtil.calculateDiff(DiffCallback(this.items, items))
        this.items = items
        result.dispatchUpdatesTo(this)
    }

    fun onMessageFlagged(messageId: UUID?) {
        var i = 0

        // Scans linearly and stops at the first MESSAGE or NURSE_NOTE_MESSAGE whose id equals
        // messageId; a null messageId only matches a message whose id is also null.
        for (item in items) {
            if (item.cardType == CardType.MESSAGE || item.cardType == CardType.NURSE_NOTE_MESSAGE ) {
                if (item.groupMessage.messageId == messageId) {
                    // Changes the shared item object in place instead of building a new list, then
                    // refreshes only row i.
                    item.groupMessage.isSelfFlagged = true
                    item.groupMessage.messageAction = MessageType.FLAGGED
                    notifyItemChanged(i)
                    break
                }
            }
            // Counts every item, not only messages, so i stays equal to the adapter position.
            i++
        }
    }

    /**
     * Separate method to control the mode used when binding items.
     */
    fun setActionMode(actionModeType: ActionModeType) {
        // Does not notify the adapter; rows show the new mode only after they are rebound.
        this.actionModeType = actionModeType
    }


    companion object {

        class DiffCallback(private val oldItems: List<Item>,
                           private val newItems: List<Item>) : DiffUtil.Callback() {

            override fun getOldListSize(): Int {
                return oldItems.size
            }

            override fun getNewListSize(): Int {
                return newItems.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val item1 = oldItems[oldItemPosition]
                val item2 = newItems[newItemPosition]

                // Two items are the same when both the card type and the id match;
                // StringUtils.equals treats two null ids as equal.
                return item1.cardType == item2.cardType
                        && StringUtils.equals(item1.id, item2.id)
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Only the old item's type decides the answer: matched MESSAGE and static cards
                // report no change and are not rebound, even when their text differs, while
                // NURSE_NOTE_MESSAGE and any other type always report a change and are redrawn.
                return when (oldItems[oldItemPosition].cardType) {
                    CardType.MESSAGE,
                    CardType.LOAD_MORE,
                    CardType.MESSAGES_HEADER,
                    CardType.SUMMARY_SPACE,
                    CardType.SEPARATOR -> true
                    else -> false
                }
            }
        }
    }
}
