/*
 * Callback for a tapped list row, giving the item and its adapter position.
 */
package com.garbevo.features.unassigned.model;

public interface UnassignedItemClickListener {
    void onClick(UnassignedItem item, int position);
}
