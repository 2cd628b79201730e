/*
 * Records taps on the temperature graph as a counter and keeps a permanent dismissed flag for its
 * tip, both through TipBaseManager's preference helpers.
 */
package com.garbevo.features.illness_history;

import android.content.Context;

import com.garbevo.features.tips.TipBaseManager;

/**
 * Remembers that the user found the temperature graph, and whether its tip was dismissed.
 */
public class GraphTipManager extends TipBaseManager {

    private static final String KEY_TEMP_GRAPH_TAPPED = "temp_graph_tapped";
    private static final String KEY_TEMP_GRAPH_TIP = "temp_graph_tip_dismissed";

    public GraphTipManager(Context context) {
        super(context);
    }

    public void userTappedTempGraph() {
        // Each tap adds one to the stored count.
        incrementIntPreference(KEY_TEMP_GRAPH_TAPPED);
    }

    /**
     * With dismissed true the tip is not offered again.
     */
    public void dismissTip(boolean dismissed) {
        if (dismissed && mTip != null) {
            logTipDismissedAnalyticsEvent();
            setDismissed(KEY_TEMP_GRAPH_TIP);
        }
        // The tip is removed whether or not it is marked dismissed; with no current tip, nothing
        // is recorded.
        remove();
    }
}
