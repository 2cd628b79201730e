/*
 * Backs the care-centre list: the caller replaces all rows with submitItems and sets one
 * ClickListener, and each bound row forwards its two buttons to that listener with the row's
 * centre.
 */
package com.garbevo.features.urgent_care

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.garbevo.R
import com.garbevo.features.urgent_care.model.FoundCareCenter

/**
 * The care centres found, in the order given: name, address and distance, with a button to call
 * the centre and one to open directions to it.
 */
class CareCenterAdapter : RecyclerView.Adapter<CareCenterAdapter.ViewHolder>() {

    /**
     * Null until setClickListener is called; taps before that do nothing.
     */
    private var listener: ClickListener? = null

    /**
     * The adapter's own list, refilled on each submit, so later changes to the caller's list do
     * not reach it.
     */
    private val data: MutableList<Item> = mutableListOf()

    fun setClickListener(listener: ClickListener) {
        this.listener = listener
    }

    fun submitItems(list: List<Item>) {
        data.clear()
        data.addAll(list)
        // Every row is redrawn; there is no item-by-item diff.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.care_center_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position].center)
    }

    class Item(val center: FoundCareCenter)

    interface ClickListener {
        fun onPhoneClicked(center: FoundCareCenter)
        fun onDirectionsClicked(center: FoundCareCenter)
    }

    /**
     * Inner so that the click lambdas read the adapter's current listener at tap time.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout without one of these views fail when the holder is created.
         */
        private val name = view.findViewById<TextView>(R.id.care_center_name)!!
        private val address = view.findViewById<TextView>(R.id.care_center_address)!!
        private val distance = view.findViewById<TextView>(R.id.care_center_distance)!!
        private val call = view.findViewById<View>(R.id.care_center_call)!!
        private val directions = view.findViewById<View>(R.id.care_center_directions)!!

        fun bind(center: FoundCareCenter) {
            name.text = center.name
            // The address format string takes street, city, state and zip in that order.
            address.text = itemView.context.getString(R.string.care_center_address,
                center.address, center.city, center.state, center.zip)
            distance.text = itemView.context.getString(R.string.care_center_distance, center.distance)
            // Listeners are set on every bind because recycled holders must act on the centre they
            // now show.
            call.setOnClickListener { listener?.onPhoneClicked(center) }
            directions.setOnClickListener { listener?.onDirectionsClicked(center) }
        }
    }
}
