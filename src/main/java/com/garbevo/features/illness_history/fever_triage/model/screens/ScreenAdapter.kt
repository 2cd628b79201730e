/*
 * Base class for screens that build a list of Item cards, with subclasses supplying getScreenItems
 * and reading context and player from the shared FeverTriageContext. Card ids come from a counter
 * shared by every screen. triageDataBuilder starts a TriageFlowDataBuilder with this screen's
 * type, the profile's age in months and the profile, and adds the fever reading only when one
 * exists.
 */
package com.garbevo.features.illness_history.fever_triage.model.screens

import com.garbevo.features.illness_history.fever_triage.model.CardType
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageContext
import com.garbevo.features.illness_history.fever_triage.model.FragmentType
import com.garbevo.features.illness_history.fever_triage.model.Item
import com.garbevo.features.illness_history.fever_triage.model.TriageFlowDataBuilder
import org.apache.commons.lang.StringUtils

abstract class ScreenAdapter(
    val fragmentType: FragmentType,
    val feverTriageContext: FeverTriageContext,
    val actionHandler: ScreenActionHandler
) {

    companion object {

        /**
         * Shared by all screen instances and never reset in this class, so ids keep growing across
         * screens and across calls.
         */
        internal var itemId = 0
    }

    val context get() = feverTriageContext.context
    val player get() = feverTriageContext.player

    protected fun triageDataBuilder() =
        TriageFlowDataBuilder().screenId(fragmentType).ageInMonths(feverTriageContext.profile.ageInMonths)
            .profile(feverTriageContext.profile).apply {
                feverTriageContext.readingEntry?.fever?.let { fever(it) }
            }

    /**
     * Joins the keys with dashes, with null keys becoming empty strings, then appends the counter
     * and increments it; with the counter at 5, id("x", "1") gives "x-1-5", so identical keys
     * still yield distinct ids.
     */
    internal fun id(vararg keys: Any?) = StringUtils.join(keys, "-") + "-" + itemId++.toString()

    /** The same id for a card type alone, as in CardType.TITLE_TEXT.id(). */
    internal fun CardType.id() = id(this)

    abstract fun getScreenItems(): List<Item>
}
