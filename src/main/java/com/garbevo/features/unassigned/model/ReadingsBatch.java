/*
 * Holds a group of reading entries and a recent flag. The flag defaults to false and can be set
 * only by code in this package.
 */
package com.garbevo.features.unassigned.model;

import com.garbevo.data.entries.ReadingEntry;

import java.util.List;

public class ReadingsBatch {

	private List<ReadingEntry> entries;
	private boolean isRecent;

	ReadingsBatch(List<ReadingEntry> entries) {
		this.entries = entries;
	}

	public List<ReadingEntry> getEntries() {
		return entries;
	}

	public int size() {
		// A null entry list counts as empty here.
		return entries != null ? entries.size() : 0;
	}

	public boolean isRecent() {
		return isRecent;
	}

	void setRecent(boolean recent) {
		isRecent = recent;
	}

	public long[] getEntryIds() {
		// Returns one id per entry, in entry order.
		long[] ids = new long[entries.size()];
		for (int i=0; i < entries.size(); i++) {
			ids[i] = entries.get(i).getId();
		}
		return ids;
	}
}
