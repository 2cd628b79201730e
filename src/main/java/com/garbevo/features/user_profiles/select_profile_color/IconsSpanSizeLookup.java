/*
 * Tells a GridLayoutManager how many columns each adapter position spans: positions in the header
 * list take SPAN_WIDTH columns, and all others take one.
 */
package com.garbevo.features.user_profiles.select_profile_color;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Header positions span SPAN_WIDTH columns; all other items span a single column.
 */
public class IconsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private static final int SPAN_WIDTH = 3;
    private List<Integer> headerPositions = new ArrayList<>();

    public IconsSpanSizeLookup(@NonNull List<Integer> headerPositions) {
        setHeaderPositions(headerPositions);
    }

    /**
     * Copies the given positions into the held list, so later edits to the caller's list have no
     * effect until this is called again.
     */
    public void setHeaderPositions(@NonNull List<Integer> headerPositions) {
        this.headerPositions.clear();
        this.headerPositions.addAll(headerPositions);
    }

    @Override
    public int getSpanSize(int position) {
        // Example: headers [0, 4] give span 3 at positions 0 and 4, and span 1 at position 2.
        return containsPosition(position) ? SPAN_WIDTH : 1;
    }

    private boolean containsPosition(int position) {
        for (int headerPosition: headerPositions) {
            if (headerPosition == position) {
                return true;
            }
        }

        return false;
    }
}
