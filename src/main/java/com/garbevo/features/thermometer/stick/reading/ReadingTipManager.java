/*
 * Decides when the reading screen should show a tip, from four counters: bubble-screen views,
 * bubble pops, tips presented and readings taken. The counters are read and written through the
 * base manager's integer preference helpers. The screen raises them through the set methods, and
 * shouldShowTip combines them. reset zeroes all four, and setTip replaces the current tip, tags it
 * with the reading-screen event and logs an analytics event.
 */
package com.garbevo.features.thermometer.stick.reading;

import android.content.Context;

import com.garbevo.features.tips.Tip;
import com.garbevo.features.tips.TipBaseManager;
import com.garbevo.features.tips.TipEvent;

public class ReadingTipManager extends TipBaseManager {


    /**
     * Keys are prefixed with getClass().getSimpleName(), so a subclass would read and write under
     * different keys.
     */
    private final String KEY_BUBBLE_POPPED = getClass().getSimpleName() + ".bubble.popped.key";
    private final String KEY_READING_TAKEN_TIMES = getClass().getSimpleName() + ".reading.taken.count.key";
    private final String KEY_TIP_PRESENTED_TIMES = getClass().getSimpleName() + ".tip.presented.times.key";
    private final String KEY_USER_SEES_BUBBLE_SCREEN_TIMES = getClass().getSimpleName() + ".user.sees.bubble.screen.count.key";
    /**
     * The periodic branch fires on every tenth reading taken.
     */
    private final int SHOW_TIP_AGAIN_AFTER_TEMP_TAKEN_TIMES = 10;

    public ReadingTipManager(Context context) {
        super(context);
    }

    /**
     * The non-short-circuit | and & evaluate every check, and the OS check gates both branches.
     * Example: on the first bubble-screen view the result is true if the OS supports tips. Later
     * it is true only when the bubble was never popped, fewer than 3 tips were shown and the
     * reading count is 10, 20, 30 and so on.
     */
    public boolean shouldShowTip() {

        // user sees bubble screen first time OR
        // bubble was not popped yet AND tip wasn't shown enough times before AND user did take a decent amount of tries
        return (userSeesBubbleScreenFirstTime()
                | (!bubbleWasPoppedBefore()
                      && !tipShownEnoughTimes()
                      && userDidTakeEnoughTemps()
                   )
               ) & tipsAreSupportedByOs();
    }

    private boolean bubbleWasPoppedBefore() {
        return didOccur(KEY_BUBBLE_POPPED);
    }

    private boolean userSeesBubbleScreenFirstTime() {
        return !didOccur(KEY_USER_SEES_BUBBLE_SCREEN_TIMES);
    }

    private boolean tipShownEnoughTimes() {
        // After three presentations the periodic branch stops, and only the first-view branch can
        // still fire.
        return getIntPreference(KEY_TIP_PRESENTED_TIMES) >= 3;
    }

    private boolean userDidTakeEnoughTemps() {
        int timeTaken = getIntPreference(KEY_READING_TAKEN_TIMES);
        // True only at exact multiples: 10 or 20 readings give true, while 0 or 15 give false.
        return timeTaken > 0 &&
                    timeTaken % SHOW_TIP_AGAIN_AFTER_TEMP_TAKEN_TIMES == 0;
    }

    //region none tip related methods
    public void setBubblePopped() {
        incrementIntPreference(KEY_BUBBLE_POPPED);
    }

    public void setReadingTaken() {
        incrementIntPreference(KEY_READING_TAKEN_TIMES);
    }

    public void setTipPresented() {
        incrementIntPreference(KEY_TIP_PRESENTED_TIMES);
    }

    public void setUserSeesBubbleScreen() {
        incrementIntPreference(KEY_USER_SEES_BUBBLE_SCREEN_TIMES);
    }

    /**
     * Any count above 0 counts as occurred, so repeated increments change nothing here.
     */
    public boolean didOccur(String key) {
        return getIntPreference(key) > 0;
    }

    public void reset() {
        resetInt(KEY_USER_SEES_BUBBLE_SCREEN_TIMES);
        resetInt(KEY_BUBBLE_POPPED);
        resetInt(KEY_TIP_PRESENTED_TIMES);
        resetInt(KEY_READING_TAKEN_TIMES);

    }
    //endregion

    @Override
    public void setTip(Tip tip, TipEvent event) {
        // The previous tip is removed before the new one is stored.
        super.remove();
        this.mTip = tip;
        // The event argument is ignored; this method sets READING_SCREEN_BUBBLE_TIP on every tip.
        this.mTip.setTipEvent(TipEvent.READING_SCREEN_BUBBLE_TIP);
        logTipShownAnalyticsEvent();
    }

}
