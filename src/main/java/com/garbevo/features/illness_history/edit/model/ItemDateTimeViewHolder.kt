/*
 * Shows the item's timestamp as a date and, for DATE_TIME cards only, a time, and passes the
 * timestamp's epoch millis to the listener when either is clicked.
 */
package com.garbevo.features.illness_history.edit.model

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.garbevo.R
import com.garbevo.utils.GarbevoDateUtils

class ItemDateTimeViewHolder(itemView: View) : ItemViewHolder(itemView) {
  @BindView(R.id.edit_entry_date) lateinit var date: TextView
  @BindView(R.id.edit_entry_time) lateinit var time: TextView

  override fun bind(item: Item) {
    super.bind(item)
    date.text = dateFormat.format(item.timestamp?.time)
    time.text = GarbevoDateUtils.getGroupMessagesDateFormat().format(item.timestamp?.time)
    // Any other card type hides the time field, so only the date can be tapped.
    time.visibility = if (item.cardType == CardType.DATE_TIME) View.VISIBLE else View.GONE
  }

  @OnClick(R.id.edit_entry_date)
  fun onClickDate() {
    // Requires a bound item with a timestamp, since the !! throws otherwise.
    listener.onDateClicked(item?.timestamp?.timeInMillis!!)
  }

  @OnClick(R.id.edit_entry_time)
  fun onClickTime() {
    listener.onTimeClicked(item?.timestamp?.timeInMillis!!)
  }
}
