/*
 * Shows and edits one temperature reading in an edit list, in the unit the account settings
 * select. bind loads the entry's value into the field through a TemperatureTextWatcher, which
 * calls onValueUpdated as the user types. Each update writes the entry, notifies the listener and
 * refreshes the hint labels. onClickChangeUnits flips and saves the unit setting, then rewrites
 * the entry. Both paths end in makeSuggestion, which keeps at most one of the two hint labels
 * visible.
 */
package com.garbevo.features.illness_history.edit.model

import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.garbevo.R
import com.garbevo.data.AccountSettings
import com.garbevo.features.fever_guidance.Fever
import com.garbevo.features.fever_guidance.FeverResolver
import com.garbevo.features.illness_history.new_event.TemperatureTextWatcher
import com.garbevo.utils.GarbevoUtil

class ItemTemperatureViewHolder(itemView: View) : ItemViewHolder(itemView), TemperatureTextWatcher.Listener {

    @BindView(R.id.edit_temperature)
    lateinit var temperature: EditText
    @BindView(R.id.change_units)
    lateinit var changeUnitsView: TextView
    @BindView(R.id.out_of_range)
    lateinit var outOfRangeView: TextView

    private var textWatcher: TemperatureTextWatcher? = null

    private var settings = AccountSettings.getSharedInstance()
    private val feverResolver = FeverResolver.getInstance()
    /**
     * Holds the last value in the display unit, not necessarily Celsius; the unit switch reads it.
     */
    private var temperatureValue: Float = 0f

    override fun bind(item: Item) {
        super.bind(item)

        // Holders are recycled, so the watcher is attached only on the first bind; adding one per
        // bind would stack listeners that all fire on each edit.
        if (textWatcher == null) {
            textWatcher = TemperatureTextWatcher(temperature, listener = this)
            temperature.addTextChangedListener(textWatcher)
        }

        item.readingEntry?.let { entry ->

            temperatureValue = entry.temperature
            if (temperatureValue > 0) { // only positive values are converted to the display unit
                temperatureValue = if (settings.isUsMetric) GarbevoUtil.CelsiusToFahrenheit(temperatureValue) else temperatureValue
            }
            textWatcher?.setTemperature(temperatureValue)

            makeSuggestion(temperatureValue)
        }
    }

    /**
     * Clearing the field leaves the entry, the cached value and the labels as they were.
     */
    override fun onEmpty() {
    }

    override fun onValueUpdated(value: Float) {
        temperatureValue = value
        // The entry gets the result of getCelsiusTemperature, while temperatureValue keeps the
        // typed number.
        item?.readingEntry?.temperature = settings.getCelsiusTemperature(value)
        listener.onItemChanged(item, adapterPosition)

        makeSuggestion(value)
    }

    @OnClick(R.id.change_units)
    fun onClickChangeUnits() {
        settings.apply {
            // This local shadows the property inside apply, so the property is read through
            // this@ItemTemperatureViewHolder below.
            val temperatureValue: Float
            if (isUsMetric) {
                setUnits(2)
                // The typed number is stored unchanged, so a 38 shown before the switch is saved
                // as 38.
                temperatureValue = this@ItemTemperatureViewHolder.temperatureValue
            } else {
                setUnits(1)
                // This is called after setUnits(1) on the same settings object, so any
                // unit-dependent conversion uses the new setting.
                temperatureValue = this@ItemTemperatureViewHolder.settings.getCelsiusTemperature(this@ItemTemperatureViewHolder.temperatureValue)
            }

            saveSettings(itemView.context)
            item?.readingEntry?.temperature = temperatureValue
            listener.onItemChanged(item, adapterPosition)
            listener.onItemClicked(item, adapterPosition)
        }
    }

    private fun makeSuggestion(temperature: Float) {

        when {
            // A number inside the Celsius range while Fahrenheit is shown, such as 38 typed under
            // US units, suggests switching to Celsius; the next branch is the mirror case.
            feverResolver.isTemperatureInCelsiusRange(temperature) && settings.isUsMetric -> {
                changeUnitsView.text = itemView.resources.getString(R.string.illness_history_edit_change_units_to_c)
                changeUnitsView.visibility = View.VISIBLE
                outOfRangeView.visibility = View.INVISIBLE
            }
            feverResolver.isTemperatureInFahrenheitRange(temperature) && !settings.isUsMetric -> {
                changeUnitsView.text = itemView.resources.getString(R.string.illness_history_edit_change_units_to_f)
                changeUnitsView.visibility = View.VISIBLE
                outOfRangeView.visibility = View.INVISIBLE
            }
            else -> {

                // The value is checked as a reading only when no unit switch is suggested. It is
                // passed as Celsius with the entry's reading type and source, and a null entry
                // passes nulls.
                if (Fever.isOutOfRange(feverResolver.resolve(settings.getCelsiusTemperature(temperature).toDouble(), item?.readingEntry?.readingType, item?.readingEntry?.source))) {
                    changeUnitsView.visibility = View.INVISIBLE
                    outOfRangeView.visibility = View.VISIBLE
                } else {
                    changeUnitsView.visibility = View.INVISIBLE
                    outOfRangeView.visibility = View.INVISIBLE
                }
            }
        }
    }

}
