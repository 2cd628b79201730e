/*
 * Kinds of rows in the unassigned readings list, one for each UnassignedItem factory.
 */
package com.garbevo.features.unassigned.model;

public enum CardType {
	TYPE_LIST_HEADER,
	TYPE_SECTION_HEADER,
	TYPE_READING_ENTRY,
}
