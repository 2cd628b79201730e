/*
 * Declares the rating-prompt contract: an implementation is fed usage events (fever readouts,
 * group detail views, new sessions) and, when show is called with a trigger and a Presenter,
 * decides whether that Presenter displays the prompt. Callbacks hear that a prompt was requested
 * and which Response the user gave, and Preferences is the int/long key-value store behind the
 * counters.
 */
package com.garbevo.features.ratings

import com.garbevo.features.fever_guidance.Fever

import java.util.UUID

interface AppRater {

    enum class Response {
        YES, NO;
    }

    enum class Trigger {
        GROUPS, READOUT;
    }

    interface Callback {
        fun onRateRequested(trigger: Trigger, sessionCount: Int)
        fun onRateResponded(response: Response)
    }

    interface Presenter {
        fun isDisplayForced(): Boolean
        fun show(vararg callback: Callback)
    }

    interface Preferences {
        fun put(key: String, value: Int)
        fun getInt(key: String): Int
        fun put(key: String, value: Long)
        fun getLong(key: String): Long
    }

    fun show(trigger: Trigger, presenter: Presenter, vararg callback: Callback)
    fun onFeverAdded(fever: Fever?)
    fun onGroupDetailsViewed(groupId: UUID)
    fun onNewSessionStarted()
}
