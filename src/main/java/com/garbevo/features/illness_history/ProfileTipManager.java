/*
 * Stores profile tip state as preference entries through TipBaseManager. Tap counts go through
 * incrementIntPreference, the onboarding-skipped flag is a plain boolean, and one-way dismissed
 * flags go through setDismissed and wasDismissed. setTip() tags the tip with its event and logs it
 * as shown; dismissTip() later reads that event to choose which dismissed flag to set. The two
 * must run in that order for a dismissal to stick.
 */
package com.garbevo.features.illness_history;

import android.content.Context;

import com.garbevo.features.tips.Tip;
import com.garbevo.features.tips.TipBaseManager;
import com.garbevo.features.tips.TipEvent;

/**
 * Remembers, in the tips preferences, what the user has done on the profile screens (entered it,
 * tapped a new entry, pressed add temperature, skipped onboarding) and which profile tips were
 * dismissed, so each of them is offered until the user has dealt with it.
 */
public class ProfileTipManager extends TipBaseManager {

    /**
     * Counters and flags live in the same preferences, so each key must stay distinct.
     */
    private static final String KEY_PROFILE_SCREEN_ENTERED = "profile_screen_entered";
    private static final String KEY_NEW_ENTRY_TAPPED = "profile_new_entry_tapped";
    private static final String KEY_ONBOARDING_SKIPPED = "profile_onboarding_skipped";
    private static final String KEY_ADD_TEMP_PRESSED = "profile_add_temp_pressed";
    private static final String KEY_COMPLETE_PROFILE_TIP = "profile_complete_profile_tip_dismissed";
    private static final String KEY_NEW_LOOK_TIP = "profile_new_look_tip_dismissed";
    private static final String KEY_ADD_TEMP_TIP = "profile_add_temp_tip_dismissed";

    public ProfileTipManager(Context context) {
        super(context);
    }

    /**
     * The tip keeps its event, so a tap on it can be told apart by the screen that showed it.
     */
    @Override
    public void setTip(Tip tip, TipEvent tipEvent) {
        super.setTip(tip, tipEvent);
        // Tagging happens after super.setTip, and the shown event is logged on every call,
        // including when the same tip is shown again.
        tip.setTipEvent(tipEvent);
        logTipShownAnalyticsEvent();
    }

    /**
     * Takes the shown tip away; with dismissed true the user has dealt with it and its kind is not
     * offered again.
     */
    public void dismissTip(boolean dismissed) {
        if (dismissed && mTip != null) {
            logTipDismissedAnalyticsEvent();
            TipEvent event = mTip.getTipEvent();
            // Only these three events map to a flag; any other event is logged as dismissed but
            // stays eligible.
            if (event == TipEvent.DEFAULT_PROFILE_COMPLETE_YOUR_PROFILE) {
                dismissCompleteProfileTip();
            } else if (event == TipEvent.DEFAULT_PROFILE_GARBEVO_NEW_LOOK) {
                dismissNewLookTip();
            } else if (event == TipEvent.DEFAULT_PROFILE_TAKE_TEMP) {
                dismissAddTempTip();
            }
        }
        remove();
    }

    public void userEnteredProfileScreen() {
        incrementIntPreference(KEY_PROFILE_SCREEN_ENTERED);
    }

    public void userTappedNewEntry() {
        incrementIntPreference(KEY_NEW_ENTRY_TAPPED);
    }

    public void onboardingConversationSkipped(boolean skipped) {
        // commit() writes synchronously, and unlike the dismissed flags, passing false clears the
        // skip again.
        getPrefs().edit().putBoolean(KEY_ONBOARDING_SKIPPED, skipped).commit();
    }

    public boolean userSkippedOnboarding() {
        return getPrefs().getBoolean(KEY_ONBOARDING_SKIPPED, false);
    }

    public void addTempPressed() {
        // Pressing add temperature reuses the dismissed mechanism as a one-way marker.
        setDismissed(KEY_ADD_TEMP_PRESSED);
    }

    public boolean userPressedAddTemp() {
        return wasDismissed(KEY_ADD_TEMP_PRESSED);
    }

    public void dismissCompleteProfileTip() {
        setDismissed(KEY_COMPLETE_PROFILE_TIP);
    }

    public boolean completeProfileTipShown() {
        // True once dismissCompleteProfileTip() has run, directly or through dismissTip().
        return wasDismissed(KEY_COMPLETE_PROFILE_TIP);
    }

    public void dismissNewLookTip() {
        setDismissed(KEY_NEW_LOOK_TIP);
    }

    public boolean newLookTipShown() {
        // True once the new-look tip has been dismissed.
        return wasDismissed(KEY_NEW_LOOK_TIP);
    }

    public void dismissAddTempTip() {
        setDismissed(KEY_ADD_TEMP_TIP);
    }

    public boolean addTempTipShown() {
        // True once the add-temperature tip has been dismissed.
        return wasDismissed(KEY_ADD_TEMP_TIP);
    }
}
