/*
 * Shows group search results in a RecyclerView. submitItems() replaces the whole list after
 * dispatching a DiffUtil diff, getItemViewType() reads each Item's viewType, and every row uses
 * one layout that bind() fills according to its type. A tap on a row looks up the current item and
 * notifies both listeners: the ClickListener gets the group's name and program id, the lambda gets
 * the FoundGroup.
 */
package com.garbevo.features.group.search

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garbevo.R
import com.garbevo.features.group.search.model.FoundGroup
import com.garbevo.features.group.search.model.SearchItemDiffCallback

/**
 * The found groups: a placeholder row (view type 0) until results arrive, one row per group (1),
 * or a single "no groups found" row (2).
 */
class GroupSearchAdapter : RecyclerView.Adapter<GroupSearchAdapter.GroupViewHolder>() {

    companion object {
        const val TYPE_PLACEHOLDER = 0
        const val TYPE_GROUP = 1
        const val TYPE_NO_RESULTS = 2
    }

    /**
     * Changed only by submitItems(); holders read it at click time.
     */
    private val data: MutableList<Item> = mutableListOf()
    private var groupClickListener: ((FoundGroup) -> Unit)? = null
    /**
     * Both listener kinds may be set at once, and a click calls each one that is set.
     */
    private var clickListener: ClickListener? = null

    fun setOnGroupClickListener(listener: (FoundGroup) -> Unit) {
        groupClickListener = listener
    }

    fun setOnGroupClickListener(listener: ClickListener) {
        clickListener = listener
    }

    /**
     * As in LocationSearchAdapter, the diff runs against the old contents before they are
     * replaced.
     */
    fun submitItems(list: List<Item>) {
        // calculateDiff runs on the calling thread and compares through SearchItemDiffCallback;
        // the items are copied into data, so later changes to the caller's list do not show until
        // the next submit.
        DiffUtil.calculateDiff(SearchItemDiffCallback(data, list)).dispatchUpdatesTo(this)
        data.clear()
        data.addAll(list)
    }

    override fun getItemViewType(position: Int): Int = data[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        // viewType is not consulted: all three kinds share one layout and differ only in bind().
        val view = LayoutInflater.from(parent.context).inflate(R.layout.group_search__group_item, parent, false)
        return GroupViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bind(data[position])
    }

    data class Item(val group: FoundGroup?, val viewType: Int)

    interface ClickListener {
        fun onGroupClicked(groupName: String, programName: String)
    }

    inner class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name = view.findViewById<TextView>(R.id.name)!!
        private val place = view.findViewById<TextView>(R.id.place)!!

        init {
            // Only group rows react; the item is read at click time so a recycled holder acts on
            // its current row.
            view.setOnClickListener {
                // A holder with no position, such as one being removed, ignores the tap.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                val group = data[adapterPosition].group ?: return@setOnClickListener
                // A missing program id is reported as an empty string; the ClickListener fires
                // before the lambda.
                clickListener?.onGroupClicked(group.name, group.programId ?: "")
                groupClickListener?.invoke(group)
            }
        }

        fun bind(item: Item) {
            // The no-results row shows a string resource instead of a group; any viewType other
            // than group or no-results falls to the placeholder branch, which blanks the name and
            // hides the place.
            when (item.viewType) {
                TYPE_GROUP -> {
                    name.text = item.group?.name
                    place.text = item.group?.place
                    place.visibility = View.VISIBLE
                }
                TYPE_NO_RESULTS -> {
                    name.setText(R.string.group_search__no_groups_found)
                    place.visibility = View.GONE
                }
                else -> {
                    name.text = ""
                    place.visibility = View.GONE
                }
            }
        }
    }
}
