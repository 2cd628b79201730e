/*
 * Shows location search results in a RecyclerView, where each row is one of three kinds: the
 * current-location option, a named place, or a no-results notice. The rows live in data.
 * submitItems diffs the old rows against the new ones with PlaceItemDiffCallback, sends the change
 * notifications and then replaces the list. Every row uses one layout, and bind sets its text,
 * colour and icon by item type. The click handler reads data at the holder's position and forwards
 * the tap to the listener.
 */
package com.garbevo.features.group.search

import android.graphics.Color
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garbevo.R
import com.garbevo.features.group.search.model.PlaceItemDiffCallback

class LocationSearchAdapter : RecyclerView.Adapter<LocationSearchAdapter.LocationBaseViewHolder>() {

    companion object {
        const val TYPE_CURRENT_LOCATION = 0
        const val TYPE_PLACE = 1
        const val TYPE_NO_RESULTS = 2
    }

    /**
     * Each holder copies this when it is created, so a listener set later does not reach holders
     * that already exist.
     */
    var listener: ClickListener? = null

    /**
     * Both bind and the click handler index into this list, so it must stay in step with what the
     * adapter has announced.
     */
    val data: MutableList<Item> = mutableListOf()

    fun setPlaceClickListener(listener: ClickListener) {
        this.listener = listener
    }

    /**
     * Computes the diff between the current data and list and dispatches the change notifications,
     * then copies list into data.
     */
    fun submitItems(list: List<Item>) {
        DiffUtil.calculateDiff(PlaceItemDiffCallback(data, list)).apply {
            dispatchUpdatesTo(this@LocationSearchAdapter)
        }
        data.clear()
        data.addAll(list)
    }

    /**
     * viewType is not used here, because every row inflates the same layout and bind sets the
     * differences.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationBaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.group_search__location_item, parent, false)
        return LocationBaseViewHolder(view, listener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: LocationBaseViewHolder, position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            holder.bind(data[position])
        }
    }

    /**
     * type holds one of the TYPE_ constants, and text carries a value only for places; the other
     * two kinds pass an empty string.
     */
    data class Item(val type: Int, val text: String) {
        companion object {
            fun withPlace(name: String) = Item(LocationSearchAdapter.TYPE_PLACE, name)
            fun withCurrentLocation() = Item(LocationSearchAdapter.TYPE_CURRENT_LOCATION, "")
            fun withNoPlaceFound() = Item(LocationSearchAdapter.TYPE_NO_RESULTS, "")
        }
    }

    interface ClickListener {
        fun onPlaceCkick(place: String)
        fun onUseCurrentLocationClick()
    }

    inner class LocationBaseViewHolder(view: View, val listener: ClickListener?) : RecyclerView.ViewHolder(view) {
        val text = view.findViewById<View>(R.id.text) as TextView
        val icon = view.findViewById<ImageView>(R.id.icon)

        init {
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The position is NO_POSITION while the holder is being removed or a layout is
                    // pending, so such clicks are ignored.
                    if (adapterPosition == RecyclerView.NO_POSITION)
                        return

                    val item = data[adapterPosition]

                    // TYPE_NO_RESULTS rows match neither branch, so tapping them does nothing.
                    if (item.type == TYPE_CURRENT_LOCATION) {
                        listener?.onUseCurrentLocationClick()

                    } else if (item.type == TYPE_PLACE) {
                        listener?.onPlaceCkick(item.text)
                    }
                }
            })
        }

        fun bind(item: Item) {
            when (item.type) {
                TYPE_CURRENT_LOCATION -> {
                    text.setText(R.string.group_search__current_location)
                    text.setTextColor(Color.parseColor("#4a90e2"))
                    icon.setImageResource(R.drawable.ic_near_me_blue_24dp)
                }
                TYPE_PLACE -> {
                    text.text = item.text
                    text.setTextColor(Color.parseColor("#e6000000"))
                    icon.setImageResource(R.drawable.ic_location_on_light_grey_24dp)
                }
                TYPE_NO_RESULTS -> {
                    text.setText(R.string.group_search__no_places_found)
                    text.setTextColor(Color.parseColor("#e6000000"))
                    // Resource id 0 clears the image, so a recycled holder that last showed a
                    // place does not keep its icon.
                    icon.setImageResource(0)
                }
            }
        }
    }
}
