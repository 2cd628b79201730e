/*
 * Builds the cough detail screen as a fixed list of fifteen cards: a header, three single-choice
 * groups, spacers between them, and a submit button. The groups ask how long the cough has lasted,
 * what it sounds like and which serious signs go with it. Each group is preselected from the
 * answers already held in feverTriageContext.coughEscalators, so coming back to the screen shows
 * the earlier choices. The sound group also drives the player, playing the clip of the checked
 * sound or of a pressed sound button. The submit button reads the current choice of all three
 * groups from the same Item objects, rewrites coughEscalators, logs an analytics event when a
 * fever reading exists, and hands over to actionHandler.showNext.
 */
package com.garbevo.features.illness_history.fever_triage.model.screens

import com.garbevo.R
import com.garbevo.analytics.sdk.generated.CARE_cough_detail_screen_responded
import com.garbevo.features.illness_history.fever_triage.model.CardType.*
import com.garbevo.features.illness_history.fever_triage.model.CheckableButtonsData
import com.garbevo.features.illness_history.fever_triage.model.CheckableButtonsData.Companion.checkableButton
import com.garbevo.features.illness_history.fever_triage.model.CheckableButtonsData.Companion.soundButton
import com.garbevo.features.illness_history.fever_triage.model.CoughEscalator.*
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageContext
import com.garbevo.features.illness_history.fever_triage.model.FragmentType
import com.garbevo.features.illness_history.fever_triage.model.Item
import com.garbevo.features.illness_history.fever_triage.model.asTempRange
import com.garbevo.server_api.illness_history.fever_triage.modules.TitledElement

/**
 * Screen adapter whose one override turns the cough questions into Item cards; the constructor
 * arguments are passed straight to ScreenAdapter.
 */
class ScreenCough(
    fragmentType: FragmentType, feverTriageContext: FeverTriageContext,
    actionHandler: ScreenActionHandler
) : ScreenAdapter(
    fragmentType, feverTriageContext, actionHandler
) {
    /**
     * New Item objects are created on every call, so the selection state lives in the returned
     * items until the submit button copies it into coughEscalators. The button closure holds
     * item5, item9 and item13 directly rather than looking them up in the list.
     */
    override fun getScreenItems(): List<Item> {
        val res = context.resources
        val item1 = Item(
            cardType = TITLE_IMAGE_TITLE_TEXT,
            id = id(TITLE_IMAGE_TITLE_TEXT),
            titledElement = TitledElement(
                title = res.getString(R.string.fever_triage_w13_title),
                subTitle = res.getString(R.string.fever_triage_w13_subtitle),
                imageRes = R.drawable.header_image_tell_more
            )
        )
        val item2 =
            Item(cardType = DIVIDER, id = id(SPACE, SEPARATOR), thicknessIndex = 1)
        val item3 = Item(
            cardType = TITLE_TEXT, id = id(TITLE_TEXT, HEADER_EXTRA_MEDIUM, "sh1"),
            text = feverTriageContext.getSymptomDetailMessage("w13_1")
        )
        val item4 = Item(
            cardType = SPACE, id = id(SPACE, SEPARATOR),
        )
        // One row per duration answer, each row holding a single checkable button; the second
        // argument of CheckableButtonsData below picks which one starts checked, based on the
        // stored escalators.
        val irritateItems = arrayOf(
            arrayOf(checkableButton(feverTriageContext.stringResId(duration_today))),
            arrayOf(checkableButton(feverTriageContext.stringResId(duration_2to6_days))),
            arrayOf(checkableButton(feverTriageContext.stringResId(duration_7_plus_days)))
        )

        val item5 = Item(
            cardType = SINGLE_OPTION_CHECK_BUTTONS, id = id(SINGLE_OPTION_CHECK_BUTTONS, "1"),
            checkableButtonsData = CheckableButtonsData(
                irritateItems,
                feverTriageContext.durationCheckedStringId(feverTriageContext.coughEscalators)
            )
        )
        val item6 = Item(
            cardType = SPACE, id = id(SPACE, SEPARATOR_LARGE),
        )
        val item7 = Item(
            cardType = TITLE_TEXT, id = id(TITLE_TEXT, HEADER_EXTRA_MEDIUM, "sh2"),
            text = feverTriageContext.getSymptomDetailMessage("w13_2")
        )
        val item8 = Item(
            cardType = SPACE, id = id(SPACE, SEPARATOR),
        )
        // Each sound row pairs the checkable answer with a soundButton for the matching raw clip.
        // The last row, for no sound, has no clip, so it holds one element instead of two.
        val coughSounds = arrayOf(
            arrayOf(
                checkableButton(feverTriageContext.stringResId(sound_phlegmy)),
                soundButton(com.garbevo.R.raw.cough_phlegmy_normalized)
            ),
            arrayOf(
                checkableButton(feverTriageContext.stringResId(sound_dry)),
                soundButton(com.garbevo.R.raw.cough_dry_normalized)
            ),
            arrayOf(
                checkableButton(feverTriageContext.stringResId(sound_whooping)),
                soundButton(com.garbevo.R.raw.cough_whooping_normilized)
            ),
            arrayOf(
                checkableButton(feverTriageContext.stringResId(sound_barking)),
                soundButton(com.garbevo.R.raw.cough_barking_normalized)
            ),
            arrayOf(checkableButton(feverTriageContext.stringResId(sound_none))),
        )

        // The click handler tells two cases apart by soundButtonId: a non-null value means a sound
        // button was pressed, and null means an answer was checked.
        val item9 = Item(
            cardType = SINGLE_OPTION_CHECK_BUTTONS, id = id(SINGLE_OPTION_CHECK_BUTTONS, "2"),
            checkableButtonsData = CheckableButtonsData(
                coughSounds,
                feverTriageContext.soundCheckedStringId(feverTriageContext.coughEscalators)
            ), onClickViewAction = { wiz, it ->
                val playSoundId = it?.checkableButtonsData?.soundButtonId
                // A pending sound button press is consumed once
                it?.checkableButtonsData?.soundButtonId = null
                when (playSoundId) {
                    // With no pending sound press, the checked answer picks the clip. For example,
                    // checking the dry answer plays cough_dry_normalized, while the none answer
                    // stops all playback instead of playing anything.
                    null -> {
                        when (it?.checkableButtonsData!!.checkedStringId) {
                            R.string.fever_triage_w13_checkbox_2_1_cough_phelmgly -> player.playSound(
                                com.garbevo.R.raw.cough_phlegmy_normalized
                            )
                            R.string.fever_triage_w13_checkbox_2_2_cough_dry -> player.playSound(
                                com.garbevo.R.raw.cough_dry_normalized
                            )
                            R.string.fever_triage_w13_checkbox_2_3_cough_whooping -> player.playSound(
                                com.garbevo.R.raw.cough_whooping_normilized
                            )
                            R.string.fever_triage_w13_checkbox_2_4_cough_barking -> player.playSound(
                                com.garbevo.R.raw.cough_barking_normalized
                            )
                            R.string.fever_triage_w13_checkbox_2_5_cough_none -> player.stopAll()
                        }
                    }
                    else -> {
                        // Plays the raw clip id left by the pressed sound button; this branch does
                        // not touch checkedStringId.
                        player.playSound(playSoundId)
                    }
                }
            }
        )

        val item10 = Item(
            cardType = SPACE, id = id(SPACE, SEPARATOR_LARGE),
        )
        val item11 = Item(
            cardType = TITLE_TEXT, id = id(TITLE_TEXT, HEADER_EXTRA_MEDIUM, "sh3"),
            text = feverTriageContext.getSymptomDetailMessage("w13_3")
        )
        val item12 = Item(
            cardType = SPACE, id = id(SPACE, SEPARATOR),
        )
        // Rows for the serious-sign question, one checkable button each, ending with a none
        // answer.
        val items = arrayOf(
            arrayOf(checkableButton(feverTriageContext.stringResId(symptom_continuous_fits))),
            arrayOf(checkableButton(feverTriageContext.stringResId(symptom_difficulty_breathing))),
            arrayOf(checkableButton(feverTriageContext.stringResId(symptom_coughing_blood))),
            arrayOf(checkableButton(feverTriageContext.stringResId(symptom_none)))
        )
        val item13 = Item(
            cardType = SINGLE_OPTION_CHECK_BUTTONS, id = id(SINGLE_OPTION_CHECK_BUTTONS, "3"),
            checkableButtonsData = CheckableButtonsData(
                items,
                feverTriageContext.coughDetailsCheckedStringId(feverTriageContext.coughEscalators)
            )
        )
        val item14 = Item(
            cardType = SPACE, id = id(SPACE, SEPARATOR_LARGE),
        )
        // The submit handler rebuilds coughEscalators before calling showNext, so the context
        // already holds this screen's answers when the next screen is shown.
        val item15 = Item(
            cardType = BUTTON_LOADING, id = id(BUTTON), text = res.getString(R.string.fever_triage_w13_button),
            onClickViewAction = { wiz, itm ->
                feverTriageContext.coughEscalators.clear()
                val checkedIds = arrayOf(
                    item5.checkableButtonsData?.checkedStringId,
                    item9.checkableButtonsData?.checkedStringId,
                    item13.checkableButtonsData?.checkedStringId
                )
                for (escalator in checkedIds.filterNotNull().map { feverTriageContext.coughEscalator(it) }) {
                    feverTriageContext.coughEscalators.add(escalator)
                }
                feverTriageContext.readingEntry?.fever.let {
                    // Analytics is sent only when the reading carries a fever value; the
                    // escalators are updated and showNext runs either way.
                    if (it != null) {
                        val profile = feverTriageContext.profile
                        // With a null wizard no event is logged, but the flow still continues to
                        // showNext.
                        wiz?.apply {
                            // The detail array is built from the same non-null checked ids mapped
                            // through analyticsDetail, in the order duration, sound, serious sign.
                            logEvent(CARE_cough_detail_screen_responded(
                                it.asTempRange(),
                                profile.ageInYears,
                                feverTriageContext.getGenderForAnalytics(profile.gender),
                                profile.name,
                                checkedIds.filterNotNull().map { id -> feverTriageContext.analyticsDetail(id) }
                                    .toTypedArray()
                            ))
                        }
                    }
                }

                actionHandler.showNext(
                    triageDataBuilder().build(),
                    itm,
                    wiz
                )
            }, enabled = true
        )
        // The list order here is the order the cards are shown in.
        return listOf(
            item1,
            item2,
            item3,
            item4,
            item5,
            item6,
            item7,
            item8,
            item9,
            item10,
            item11,
            item12,
            item13,
            item14,
            item15
        )
    }
}
