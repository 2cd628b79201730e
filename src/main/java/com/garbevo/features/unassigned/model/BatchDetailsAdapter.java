/*
 * Shows the readings of one batch as RecyclerView rows, one row per entry of the given list and in
 * list order. Each row shows the temperature after the account's unit conversion, the reading
 * time, and the capitalized reading type. A row is inflated once per holder and restyled with the
 * app font, and each bind then only fills in text.
 */
package com.garbevo.features.unassigned.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.data.AccountSettings;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.utils.GarbevoTextUtils;
import com.garbevo.utils.UIStyler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BatchDetailsAdapter extends RecyclerView.Adapter<BatchDetailsAdapter.ViewHolder> {

	Context context;
	/**
	 * The list is stored as given, so the row count follows its size.
	 */
	List<ReadingEntry> entries;
	LayoutInflater inflater;

	public BatchDetailsAdapter(Context context, List<ReadingEntry> entries) {
		this.context = context;
		this.entries = entries;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_unassigned_temperature_details, parent, false);
		UIStyler.applyCustomFont((ViewGroup) view);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		ReadingEntry entry = entries.get(position);
		// The stored value goes through the account's Celsius-to-current-unit conversion, and the
		// result is then filled into the string resource's format pattern.
		float temperature = AccountSettings.getSharedInstance().convertCelsiusToCurrentMetric(entry.getTemperature());
		String temp = String.format(context.getString(R.string.unassigned_batch_details_temperature_format), temperature);
		holder.temperature.setText(temp);

		// The pattern uses a 12-hour clock with an AM/PM marker in the device locale. For example,
		// a reading at 14:05 on March 3 shows as "Mar. 3, 02:05 PM - " in an English locale. The
		// timestamp is read as milliseconds since the epoch.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMM. d, hh:mm aaa - ", Locale.getDefault());
		Date date = new Date(entry.getTimestamp());
		holder.date.setText(dateFormat.format(date));

		String readingType = String.valueOf(entry.getReadingType());
		holder.readingType.setText(GarbevoTextUtils.capitalize(readingType));
	}

	@Override
	public int getItemCount() {
		return entries.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.unassigned_batch_temperature)
		TextView temperature;
		@BindView(R.id.batch_details_date)
		TextView date;
		@BindView(R.id.batch_details_reading_type)
		TextView readingType;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
