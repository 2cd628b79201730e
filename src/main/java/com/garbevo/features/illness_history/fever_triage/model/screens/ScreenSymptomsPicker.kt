/*
 * Builds the symptom picker screen from several parts: a header whose art and message depend on
 * the fever level, theme and fragment type, a none card, one check card per symptom, spacers, and
 * a group holding a Next button. Card state lives in the isSelected flags of the returned items.
 * The click handlers rewrite those flags by walking the whole screenItems list, and on button
 * cards the flag is set to say whether the button is enabled. Because the handlers capture
 * screenItems, they also see every card added later in getScreenItems. Next copies the selected
 * cards into feverTriageContext.symptomList, saves them, logs responses and calls
 * actionHandler.showNext.
 */
package com.garbevo.features.illness_history.fever_triage.model.screens

import com.garbevo.R
import com.garbevo.analytics.sdk.generated.CARE_symptom_screen_responded
import com.garbevo.features.custom_themes.ThemeManager
import com.garbevo.features.fever_guidance.Fever
import com.garbevo.features.illness_history.fever_triage.model.CardType
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageContext
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageWizard
import com.garbevo.features.illness_history.fever_triage.model.FragmentType
import com.garbevo.features.illness_history.fever_triage.model.Item
import com.garbevo.features.illness_history.fever_triage.model.asTempRange
import com.garbevo.features.illness_history.fever_triage.model.logResponse
import com.garbevo.features.symtoms.Symptom
import com.garbevo.server_api.illness_history.fever_triage.modules.TitledElement

/**
 * Experiment name string; the Next handler below passes the same text to logSymptomCompleteEvent.
 */
private const val testName = "symptom-details-test"

/**
 * Takes a ThemeManager on top of the usual adapter arguments; its currentTheme decides whether
 * themed views are shown.
 */
class ScreenSymptomsPicker(
    fragmentType: FragmentType,
    feverTriageContext: FeverTriageContext,
    actionHandler: ScreenActionHandler,
    val themeManager: ThemeManager
) : ScreenAdapter(fragmentType, feverTriageContext, actionHandler) {

    /**
     * A new mutable list is built on each call. The lambdas below close over it, and since they
     * only run on clicks, the list is complete by the time they read it.
     */
    override fun getScreenItems(): List<Item> {
        val screenItems = mutableListOf<Item>()
        val resources = context.resources

        // item15Context is the fragment type; SYMPTOM_LIST_W10 switches both the header message
        // key and the shorter symptom list.
        val item15Context = fragmentType
        // fever is null when no reading exists; null makes showThemeViews false and skips the
        // final analytics event.
        val fever = feverTriageContext.readingEntry?.fever
        val profile = feverTriageContext.profile
        // Profile and gender are read once when the screen is built, not when Next is pressed.
        val gender = feverTriageContext.getGenderForAnalytics(profile.gender)

        // Themed artwork and theme actions only apply to low or no fever on a non-default theme
        var showThemeViews = fever == Fever.NoFever || fever == Fever.Low
        // The theme name is compared ignoring case, so a theme named "Default" also counts as the
        // default. For example, low fever with that theme gives false.
        showThemeViews = showThemeViews && !themeManager.currentTheme.equals("default", true)

        // Header shows the themed image when showThemeViews is true and the generic icon
        // otherwise. The message key is w21_2 for the W10 fragment and w21_1 for every other
        // fragment.
        screenItems.add(
            Item(
                cardType = CardType.TITLE_IMAGE_TITLE_TEXT,
                cardTag = id(CardType.TITLE_IMAGE_TITLE_TEXT),
                titledElement = TitledElement(
                    imageRes = if (showThemeViews)
                        R.drawable.elmo_symptoms
                    else
                        R.drawable.ic_other_symptoms,
                    message = feverTriageContext.getSymptomDetailMessage(
                        if (item15Context == FragmentType.SYMPTOM_LIST_W10)
                            "w21_2"
                        else
                            "w21_1"
                    ).toString()
                )
            )
        )

        // Spacer cards carry their height in pixels in what, while symptom cards carry an enum
        // ordinal there, so the meaning of what depends on cardType.
        screenItems.add(
            Item(
                cardType = CardType.SPACE_SMALL,
                cardTag = id(CardType.SPACE_SMALL, "RW1b"),
                what = resources.getDimensionPixelSize(R.dimen.design_spacing_1_5x)
            )
        )

        screenItems.add(
            Item(
                cardType = CardType.SUBTITLE_LEFT,
                title = resources.getString(R.string.fever_triage_w10_subtitle),
                cardTag = id(CardType.IMAGE_HEADER, CardType.SUBTITLE)
            )
        )

        screenItems.add(
            Item(
                cardType = CardType.SPACE_SMALL,
                cardTag = id(CardType.SPACE_SMALL, "RW1b"),
                what = resources.getDimensionPixelSize(R.dimen.design_spacing_0_5x)
            )
        )

        // The none card starts selected when no symptoms are stored yet or SYMPTOM_NONE was
        // stored. Its what holds the SYMPTOM_NONE ordinal so Next can turn it back into a Symptom.
        screenItems.add(
            Item(
                cardType = CardType.SYMPTOM_NONE,
                title = Symptom.SYMPTOM_NONE.displayName,
                cardTag = id(CardType.SYMPTOM_CHECK_BOX, Symptom.SYMPTOM_NONE),
                iconRes = R.drawable.symptom_none_selector,
                what = Symptom.SYMPTOM_NONE.ordinal,
                isSelected = feverTriageContext.symptomList.isEmpty() ||
                        feverTriageContext.symptomList.contains(Symptom.SYMPTOM_NONE),
                // Choosing "none" unchecks every symptom and enables the buttons
                action = { wizard, item ->
                    item?.let { it.isSelected = true }

                    feverTriageContext.symptomList.clear()

                    screenItems.forEach {
                        // Unchecks every symptom card; the none card has cardType SYMPTOM_NONE, so
                        // it keeps the selection set just above.
                        when (it.cardType) {
                            CardType.SYMPTOM_CHECK_BOX -> it.isSelected = false
                            CardType.BUTTON -> it.isSelected = true
                            // Only button-type children of a group are switched on; other child
                            // cards keep their state.
                            CardType.BUTTON_GROUP -> {
                                it.childItems?.forEach {
                                    if (it.cardType == CardType.BUTTON_LOADING
                                        || it.cardType == CardType.BUTTON
                                        || it.cardType == CardType.BUTTON_SMALLER_VSPACE
                                    )
                                        it.isSelected = true
                                }
                            }
                            else -> {}
                        }
                    }

                    wizard?.refresh()
                }
            )
        )

        // Toggles a symptom, unchecks "none" and enables the buttons once any symptom is checked
        val symptomSelectorButtonAction: (FeverTriageWizard?, Item?) -> Unit = { wizard, item ->
            item?.let { it.isSelected = !it.isSelected }

            screenItems.forEach {
                // One handler is shared by every symptom card. It toggles only the clicked card,
                // then walks all cards so that the none card and the buttons agree with the new
                // state.
                when (it.cardType) {
                    CardType.SYMPTOM_NONE -> it.isSelected = false
                    CardType.BUTTON_GROUP -> {
                        // The theme action runs on every toggle, whether the card is being checked
                        // or unchecked, and only while themed views are shown.
                        if (showThemeViews) {
                            val symptom: Symptom? =
                                try {
                                    // On a symptom card, what is the enum ordinal, so
                                    // values()[what] gives back the symptom; the card built for
                                    // HEADACHE yields HEADACHE.
                                    Symptom.values()[item?.what!!]
                                } catch (e: IllegalArgumentException) {
                                    null
                                }
                            symptom?.let {
                                // A new ThemeManager is built from context for this call and given
                                // the symptom's serverId.
                                ThemeManager(context).handleAction(it.serverId)
                            }
                        }

                        // True when at least one symptom card is checked after the toggle.
                        // Unchecking the last symptom turns the buttons off, and checking any
                        // symptom turns them on.
                        val enableButtons = screenItems.find {
                            it.isSelected
                                    && it.cardType == CardType.SYMPTOM_CHECK_BOX
                        } != null
                        it.childItems?.forEach {
                            if (it.cardType == CardType.BUTTON_LOADING
                                || it.cardType == CardType.BUTTON
                                || it.cardType == CardType.BUTTON_SMALLER_VSPACE
                            )
                                it.isSelected = enableButtons
                        }
                    }
                    // Top-level button cards follow the same rule as the buttons inside groups.
                    CardType.BUTTON -> {
                        val enableButtons = screenItems.find {
                            it.isSelected && it.cardType == CardType.SYMPTOM_CHECK_BOX
                        } != null
                        it.isSelected = enableButtons
                    }
                    else -> {}
                }
            }

            wizard?.refresh()
        }

        // Adds the fixed eight-symptom list for the W10 fragment, or every symptom except none
        // otherwise; both lists share symptomSelectorButtonAction.
        with(screenItems) {
            addAll(
                if (item15Context == FragmentType.SYMPTOM_LIST_W10)
                    symptomSelectorItems(symptomSelectorButtonAction)
                else
                    allSymptomSelectorItems(symptomSelectorButtonAction)
            )

            add(
                Item(
                    cardType = CardType.SPACE_SMALL,
                    cardTag = id(CardType.SPACE_SMALL, "RW1b"),
                    what = resources.getDimensionPixelSize(R.dimen.design_spacing_3x)
                )
            )

            add(
                Item(
                    cardType = CardType.SPACE_SMALL,
                    cardTag = id(CardType.SPACE_SMALL, "RW1b"),
                    what = resources.getDimensionPixelSize(R.dimen.design_spacing_1x)
                )
            )

            // The Next button sits inside a group, which the handlers above reach through
            // childItems. It starts selected, so it is usable right away, for example when the
            // none card is preselected.
            add(
                Item(
                    cardType = CardType.BUTTON_GROUP,
                    what = 0,
                    childItems =
                    listOf(
                        Item(
                            cardType = CardType.BUTTON_LOADING,
                            title = resources.getString(R.string.fever_triage_w10_button_next),
                            cardTag = id(CardType.BUTTON),
                            isSelected = true,
                            action = { wizard, item ->
                                feverTriageContext.symptomList.clear()
                                feverTriageContext.coughEscalators.clear()

                                screenItems.filter { it.cardType == CardType.SYMPTOM_CHECK_BOX || it.cardType == CardType.SYMPTOM_NONE }
                                    .filter { it.isSelected }
                                    .forEach {
                                        // Before this, both symptomList and coughEscalators are
                                        // emptied, so cough answers are dropped whenever Next is
                                        // pressed here. Selected cards are then added in screen
                                        // order, and a checked none card adds SYMPTOM_NONE itself.
                                        // An empty selection is logged as "none" in the RW10
                                        // response.
                                        feverTriageContext.symptomList.add(Symptom.values()[it.what!!])
                                    }

                                feverTriageContext.saveSymptomsToProfile()

                                val detailString =
                                    feverTriageContext.symptomList.joinToString()
                                wizard?.logResponse(
                                    "RW10",
                                    mapOf("symptoms" to detailString.ifEmpty { "none" })
                                )

                                wizard?.logSymptomCompleteEvent(
                                    "symptom-details-test",
                                    feverTriageContext.symptomList.size
                                )

                                feverTriageContext.careRecType = null
                                feverTriageContext.careRecUseCase = null

                                actionHandler.showNext(
                                    triageDataBuilder()
                                        .symptoms(feverTriageContext.symptomList)
                                        .build(),
                                    item,
                                    wizard
                                )

                                if (fever != null && wizard != null) {
                                    // Sent after showNext, and only when both a fever value and a
                                    // wizard exist; symptoms are reported by their enum name.
                                    wizard.logEvent(
                                        CARE_symptom_screen_responded(
                                            temp_range = fever.asTempRange(),
                                            profile_age = profile.ageInYears,
                                            profile_gender = gender,
                                            profile_name = profile.name,
                                            symptom = feverTriageContext.symptomList
                                                .map { it.name }
                                                .toTypedArray()
                                        )
                                    )
                                }
                            }
                        )
                    )
                )
            )
        }

        // The returned list is the same object the handlers scan and mutate.
        return screenItems
    }

    /**
     * Fixed subset of eight symptoms in a set order, each with its own selector drawable, used for
     * the W10 fragment. Preselection comes from symptomList.
     */
    private fun symptomSelectorItems(action: (FeverTriageWizard?, Item?) -> Unit) =
        mutableListOf<Item>().apply {
            add(
                Item(
                    cardType = CardType.SYMPTOM_CHECK_BOX,
                    title = Symptom.RUNNY_NOSE.displayName,
                    cardTag = id(CardType.SYMPTOM_CHECK_BOX, Symptom.RUNNY_NOSE),
                    iconRes = R.drawable.symptom_runny_nose_selector,
                    what = Symptom.RUNNY_NOSE.ordinal,
                    isSelected = feverTriageContext.symptomList.contains(Symptom.RUNNY_NOSE),
                    action = action
                )
            )
            add(
                Item(
                    cardType = CardType.SYMPTOM_CHECK_BOX,
                    title = Symptom.FATIGUE.displayName,
                    cardTag = id(CardType.SYMPTOM_CHECK_BOX, Symptom.FATIGUE),
                    iconRes = R.drawable.symptom_fatigue_selector,
                    what = Symptom.FATIGUE.ordinal,
                    isSelected = feverTriageContext.symptomList.contains(Symptom.FATIGUE),
                    action = action
                )
            )
            add(
                Item(
                    cardType = CardType.SYMPTOM_CHECK_BOX,
                    title = Symptom.STUFFY_NOSE.displayName,
                    cardTag = id(CardType.SYMPTOM_CHECK_BOX, Symptom.STUFFY_NOSE),
                    iconRes = R.drawable.symptom_stuffy_nose_selector,
                    what = Symptom.STUFFY_NOSE.ordinal,
                    isSelected = feverTriageContext.symptomList.contains(Symptom.STUFFY_NOSE),
                    action = action
                )
            )
            add(
                Item(
                    cardType = CardType.SYMPTOM_CHECK_BOX,
                    title = Symptom.HEADACHE.displayName,
                    cardTag = id(CardType.SYMPTOM_CHECK_BOX, Symptom.HEADACHE),
                    iconRes = R.drawable.symptom_headache_selector,
                    what = Symptom.HEADACHE.ordinal,
                    isSelected = feverTriageContext.symptomList.contains(Symptom.HEADACHE),
                    action = action
                )
            )
            add(
                Item(
                    cardType = CardType.SYMPTOM_CHECK_BOX,
                    title = Symptom.BODY_ACHES.displayName,
                    cardTag = id(CardType.SYMPTOM_CHECK_BOX, Symptom.BODY_ACHES),
                    iconRes = R.drawable.symptom_body_aches_selector,
                    what = Symptom.BODY_ACHES.ordinal,
                    isSelected = feverTriageContext.symptomList.contains(Symptom.BODY_ACHES),
                    action = action
                )
            )
            add(
                Item(
                    cardType = CardType.SYMPTOM_CHECK_BOX,
                    title = Symptom.CHILLS.displayName,
                    cardTag = id(CardType.SYMPTOM_CHECK_BOX, Symptom.CHILLS),
                    iconRes = R.drawable.symptom_chills_selector,
                    what = Symptom.CHILLS.ordinal,
                    isSelected = feverTriageContext.symptomList.contains(Symptom.CHILLS),
                    action = action
                )
            )
            add(
                Item(
                    cardType = CardType.SYMPTOM_CHECK_BOX,
                    title = Symptom.SORE_THROAT.displayName,
                    cardTag = id(CardType.SYMPTOM_CHECK_BOX, Symptom.SORE_THROAT),
                    iconRes = R.drawable.symptom_sore_throat_selector,
                    what = Symptom.SORE_THROAT.ordinal,
                    isSelected = feverTriageContext.symptomList.contains(Symptom.SORE_THROAT),
                    action = action
                )
            )
            add(
                Item(
                    cardType = CardType.SYMPTOM_CHECK_BOX,
                    title = Symptom.STOMACH_ACHE.displayName,
                    cardTag = id(CardType.SYMPTOM_CHECK_BOX, Symptom.STOMACH_ACHE),
                    iconRes = R.drawable.symptom_stomach_ache_selector,
                    what = Symptom.STOMACH_ACHE.ordinal,
                    isSelected = feverTriageContext.symptomList.contains(Symptom.STOMACH_ACHE),
                    action = action
                )
            )
        }

    /**
     * Every Symptom except SYMPTOM_NONE, in enum declaration order, so a new enum value appears
     * here without other changes.
     */
    private fun allSymptomSelectorItems(action: (FeverTriageWizard?, Item?) -> Unit) =
        mutableListOf<Item>().apply {
            Symptom.values().asList().filterNot { it == Symptom.SYMPTOM_NONE }.forEach {
                add(symptomItem(it, action))
            }
        }

    /**
     * Builds one check card using the symptom's onImage as its icon. The card's what holds the
     * ordinal that the Next handler and the theme lookup turn back into a Symptom.
     */
    private fun symptomItem(symptom: Symptom, action: (FeverTriageWizard?, Item?) -> Unit) =
        Item(
            title = symptom.displayName,
            cardType = CardType.SYMPTOM_CHECK_BOX,
            cardTag = id(CardType.SYMPTOM_CHECK_BOX, symptom),
            iconRes = symptom.onImage,
            isSelected = feverTriageContext.symptomList.contains(symptom),
            what = symptom.ordinal,
            action = action
        )

    /**
     * True when any element of listB is in listA: listA = [CHILLS] and listB = [FATIGUE, CHILLS]
     * gives true, and an empty listB gives false. Each element of listB is looked up by scanning
     * listA.
     */
    private fun containsAnyOf(listA: List<Symptom>, listB: List<Symptom>): Boolean {
        return listB.find { listA.contains(it) } != null
    }
}
