/*
 * Decides when to show a one-time rating prompt from persisted counts of sessions, NoFever
 * readouts and group-detail views. The on… methods bump these counters in AppRater.Preferences,
 * and show() checks them against the MIN_ thresholds for the trigger, together with whether a
 * display timestamp was ever stored. When the prompt is shown without being forced, show() records
 * the current time and notifies each callback with the session count, which makes every later
 * unforced check fail.
 */
package com.garbevo.features.ratings

import com.garbevo.features.fever_guidance.Fever

import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * One shared instance, and all state lives in prefs rather than in fields, so the counters survive
 * restarts.
 */
@Singleton
class AppRaterImpl @Inject constructor(): AppRater {

    /**
     * Every counter accessor reads this field, so any method called before field injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var prefs: AppRater.Preferences

    companion object {
        const val MIN_TEMP_COUNT = 2
        const val MIN_GROUP_VIEW_COUNT = 2
        const val MIN_SESSION_COUNT = 5
        const val PREF_TEMP_COUNT = "ratings.temp_count"
        const val PREF_GROUP_DETAILS_COUNT = "ratings.group_details_count"
        const val PREF_SESSION_COUNT = "ratings.session_count"
        const val PREF_LAST_DISPLAYED_TIMESTAMP = "ratings.last_displayed_timestamp"
        const val PREF_DISPLAY_COUNT = "ratings.display_count"
    }

    /**
     * Each counter property has no in-memory copy, so ++ reads the stored value and writes back
     * value + 1, and with AppRaterPreferencesImpl an unset key reads as 0.
     */
    private var tempCount: Int
        get() {
            return prefs.getInt(PREF_TEMP_COUNT)
        }
        set(value) {
            prefs.put(PREF_TEMP_COUNT, value)
        }

    private var groupDetailsCount: Int
        get() {
            return prefs.getInt(PREF_GROUP_DETAILS_COUNT)
        }
        set(value) {
            prefs.put(PREF_GROUP_DETAILS_COUNT, value)
        }

    private var sessionCount: Int
        get() {
            return prefs.getInt(PREF_SESSION_COUNT)
        }
        set(value) {
            prefs.put(PREF_SESSION_COUNT, value)
        }

    private var lastDisplayedTimestamp: Long
        get() {
            return prefs.getLong(PREF_LAST_DISPLAYED_TIMESTAMP)
        }
        set(value) {
            prefs.put(PREF_LAST_DISPLAYED_TIMESTAMP, value)
        }

    private var displayCount: Int
        get() {
            return prefs.getInt(PREF_DISPLAY_COUNT)
        }
        set(value) {
            prefs.put(PREF_DISPLAY_COUNT, value)
        }

    private fun hasEnoughSessions(): Boolean {
        return sessionCount >= MIN_SESSION_COUNT  // We need to have atleast some number of sessions
    }

    private fun canDisplay(trigger: AppRater.Trigger): Boolean {
        // Make sure there are enough sessions and enough number of groups or temperature views
        return hasEnoughSessions() && when (trigger) {
            AppRater.Trigger.GROUPS -> { groupDetailsCount >= MIN_GROUP_VIEW_COUNT }
            AppRater.Trigger.READOUT -> { tempCount >= MIN_TEMP_COUNT }
        }
    }

    private fun isFirstTime(): Boolean {
        // A stored 0 means no unforced display has ever been recorded, because the preferences
        // return 0 for a missing key.
        return lastDisplayedTimestamp == 0L
    }

    override fun show(trigger: AppRater.Trigger, presenter: AppRater.Presenter, vararg callback: AppRater.Callback) {
        // only display if:
        // 1a. force display was set OR
        // 1b. can display (has enough sessions and number of group/temperature views) AND
        // 2b. Not displayed before
        val shouldShow: Boolean = if (presenter.isDisplayForced() || (canDisplay(trigger) && isFirstTime())) {
            true
        } else false

        // The log arguments call isDisplayForced, canDisplay and isFirstTime again, so the stored
        // values are read a second time here.
        Timber.d("should show app rater: %s, [forced: %s, canDisplay(%s): %s, isFirstTime: %s, sessionCount: %d]",
                shouldShow,
                presenter.isDisplayForced(), trigger, canDisplay(trigger),
                isFirstTime(), sessionCount)
        if (shouldShow) {
            presenter.show(*callback)

            // update display info
            if (!presenter.isDisplayForced()) {
                ++displayCount
                lastDisplayedTimestamp = System.currentTimeMillis()

                // Read once into a local so every callback receives the same count.
                val sessionCount: Int = sessionCount
                callback.forEach { it.onRateRequested(trigger, sessionCount) }
            }
        }
    }

    override fun onFeverAdded(fever: Fever?) {
        // Only NoFever readouts count toward READOUT, so null or any other Fever value leaves
        // tempCount unchanged.
        if (fever == Fever.NoFever) {
            ++tempCount
        }
    }

    override fun onGroupDetailsViewed(groupId: UUID) {
        // Fire as many times as user switches groups and view
        ++groupDetailsCount
    }

    override fun onNewSessionStarted() {
        ++sessionCount
    }
}
