/*
 * Sets a single flag at construction; everything else is stock DefaultItemAnimator behaviour.
 */
package com.garbevo.features.group.details;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the group feed. Feed reloads rebind most cards with new data, so changes are
 * applied in place instead of cross-fading each card; adds, moves and removes animate as usual,
 * with the durations GroupFeedFragment sets.
 */
public class GroupFeedItemAnimator extends DefaultItemAnimator {

    public GroupFeedItemAnimator() {
        // Done in the constructor so every instance has change animations off before RecyclerView
        // first uses it.
        setSupportsChangeAnimations(false);
    }
}
