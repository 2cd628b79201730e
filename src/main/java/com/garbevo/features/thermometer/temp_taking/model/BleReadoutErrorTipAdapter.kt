/*
 * RecyclerView adapter that shows a list of ErrorTip items. Every row inflates the same tip layout
 * and passes its tip to ErrorTipViewHolder.bind. A null list shows no rows.
 */
package com.garbevo.features.thermometer.temp_taking.model

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garbevo.R

class BleReadoutErrorTipAdapter(
    var context: Context,
    var tips: List<ErrorTip>?
) : RecyclerView.Adapter<ErrorTipViewHolder>() {

    /**
     * Created once from the context given at construction. Assigning a new context later does not
     * change the inflater.
     */
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return tips?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ErrorTipViewHolder {
        val itemView = layoutInflater.inflate(R.layout.view_ble_readout_temperature_error_tip_item, parent, false)
        return ErrorTipViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ErrorTipViewHolder, position: Int) {
        // Positions come from getItemCount. If tips is replaced or set to null, notify the adapter
        // so that positions stay in range.
        holder.bind(tips?.get(position))
    }
}
