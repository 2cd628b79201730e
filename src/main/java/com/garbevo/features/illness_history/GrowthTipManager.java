/*
 * Follows the same pattern as GraphTipManager for the growth graph, under its own two preference
 * keys, so the two graphs' counts and dismissals stay independent.
 */
package com.garbevo.features.illness_history;

import android.content.Context;

import com.garbevo.features.tips.TipBaseManager;

/**
 * Remembers that the user found the growth (height and weight) graph, and whether its tip was
 * dismissed.
 */
public class GrowthTipManager extends TipBaseManager {

    private static final String KEY_GROWTH_GRAPH_TAPPED = "growth_graph_tapped";
    private static final String KEY_GROWTH_GRAPH_TIP = "growth_graph_tip_dismissed";

    public GrowthTipManager(Context context) {
        super(context);
    }

    public void userTappedGrowthGraph() {
        // Adds one to the growth tap counter.
        incrementIntPreference(KEY_GROWTH_GRAPH_TAPPED);
    }

    /**
     * With dismissed true the tip is not offered again.
     */
    public void dismissTip(boolean dismissed) {
        if (dismissed && mTip != null) {
            logTipDismissedAnalyticsEvent();
            setDismissed(KEY_GROWTH_GRAPH_TIP);
        }
        // Removal happens on every call; the flag is set only when dismissed is true and a tip is
        // current.
        remove();
    }
}
