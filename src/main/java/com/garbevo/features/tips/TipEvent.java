/*
 * Named occasions for showing a tip, each carrying a fixed string key that getAnalyticsEvent
 * returns.
 */
package com.garbevo.features.tips;

public enum TipEvent {
    PROFILE_SCREEN_SAVE_TEMPERATURE_FIRST_TIME("addSymptomsAndNoteTip"),
    /**
     * This key is shared with the growth-graph constant below, so the key alone cannot tell the
     * two apart.
     */
    PROFILE_SCREEN_SEE_TEMPERATURE_GRAPH_FIRST_TIME("seeTemperatureGraphTip"),
    PROFILE_SCREEN_SEE_GROWTH_GRAPH_FIRST_TIME("seeTemperatureGraphTip"),
    HOME_SCREEN_CREATED_PROFILE_FIRST_TIME("joinGroupTip"),
    HOME_SCREEN_READING_TAKEN_FIRST_TIME("readingTakenFirstTimeTip"),
    READING_SCREEN_BUBBLE_TIP("popBubblesTip"),
    DEFAULT_PROFILE_COMPLETE_YOUR_PROFILE("completeProfile"),
    DEFAULT_PROFILE_GARBEVO_NEW_LOOK("newLook"),
    DEFAULT_PROFILE_TAKE_TEMP("takeTemp");

    private String mAnalyticsEvent;

    TipEvent(String analyticsEvent) {
        mAnalyticsEvent = analyticsEvent;
    }

    public String getAnalyticsEvent() {
        return mAnalyticsEvent;
    }
}
