/*
 * One row of the unassigned readings list, tagged with a CardType by its factory method. The
 * header factories set only a title, so the description and reading entry stay null. Reading items
 * carry all three. Selection is the only field with a setter, so it is the only part that changes
 * after creation.
 */
package com.garbevo.features.unassigned.model;

import com.garbevo.data.entries.ReadingEntry;

public class UnassignedItem {

	private String title;
	private String description;
	private boolean isSelected;
	private CardType cardType;
	private ReadingEntry readingEntry;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public CardType getCardType() {
		return cardType;
	}

	public ReadingEntry getReadingEntry() {
		return readingEntry;
	}

	public static UnassignedItem newListHeaderItem(String title) {
		UnassignedItem item = new UnassignedItem();
		item.title = title;
		item.cardType = CardType.TYPE_LIST_HEADER;
		return item;
	}

	public static UnassignedItem newSectionHeaderItem(String title) {
		UnassignedItem item = new UnassignedItem();
		item.title = title;
		item.cardType = CardType.TYPE_SECTION_HEADER;
		return item;
	}

	/**
	 * The entry is stored as given. Title and description are the display text the caller
	 * supplies.
	 */
	public static UnassignedItem newReadingItem(ReadingEntry reading, String title, String description) {
		UnassignedItem item = new UnassignedItem();
		item.readingEntry = reading;
		item.title = title;
		item.description = description;
		item.cardType = CardType.TYPE_READING_ENTRY;
		return item;
	}
}
