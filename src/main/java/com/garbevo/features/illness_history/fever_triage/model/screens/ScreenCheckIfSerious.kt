/*
 * Builds the card list for the fever triage screen that asks whether any of nine severe symptoms
 * apply. getScreenItems assembles a header, spacers, one symptom card for each SevereSymptomKey
 * from C1 through C9, and two answer buttons. It then drops cards whose title came back empty.
 * Each button's callback writes the answer into the shared FeverTriageContext, clears its symptom
 * list, passes a response code to the ScreenActionHandler through showNext, and logs analytics.
 * The context's profile is read while the list is built, but the reading entry may be absent.
 */
package com.garbevo.features.illness_history.fever_triage.model.screens

import com.garbevo.R
import com.garbevo.analytics.sdk.generated.CARE_severe_symptom_screen_responded
import com.garbevo.features.illness_history.fever_triage.keys.SevereSymptomKey
import com.garbevo.features.illness_history.fever_triage.model.CardType
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageContext
import com.garbevo.features.illness_history.fever_triage.model.FragmentType
import com.garbevo.features.illness_history.fever_triage.model.Item
import com.garbevo.features.illness_history.fever_triage.model.asTempRange
import com.garbevo.features.illness_history.fever_triage.model.logResponse
import com.garbevo.server_api.illness_history.fever_triage.modules.TitledElement

/**
 * Passes its three collaborators straight to ScreenAdapter, and uses the inherited context,
 * feverTriageContext, actionHandler and id helper below.
 */
class ScreenCheckIfSerious(
    fragmentType: FragmentType,
    feverTriageContext: FeverTriageContext,
    actionHandler: ScreenActionHandler
) :
    ScreenAdapter(fragmentType, feverTriageContext, actionHandler) {
    /**
     * Cards appear in the order they are added, and the final filter keeps that order.
     */
    override fun getScreenItems(): List<Item> {
            val items: MutableList<Item> = ArrayList()
            val res = context.resources
            // readingEntry can be null, which makes fever null. The screen still builds in that
            // case, but neither button sends the severe-symptom analytics event.
            val entry = feverTriageContext.readingEntry
            val fever = entry?.fever
            val profile = feverTriageContext.profile
            // gender is computed once when the list is built, and both button callbacks reuse this
            // value when they log a tap.
            val gender = feverTriageContext.getGenderForAnalytics(profile.gender)

            // HEADER_IMAGE
            items.add(
                Item(
                    CardType.TITLE_IMAGE_TITLE_TEXT,
                    id(CardType.TITLE_IMAGE_TITLE_TEXT),
                    titledElement = TitledElement(
                        text = res.getString(R.string.fever_triage_w1_subheader),
                        image = R.drawable.header_image_doctor,
                        title = res.getString(R.string.fever_triage_w1_header)
                    )
                )
            )
            // This spacer sits between the header and the first symptom card. The final filter
            // keeps it because its card type is SPACE_SMALL, even though it has no title.
            items.add(
                Item(
                    CardType.SPACE_SMALL,
                    id(CardType.SPACE_SMALL, "RW1b"),
                    space = res.getDimensionPixelSize(R.dimen.design_spacing_1_5x)
                )
            )

            // C1
            items.add(
                Item(
                    CardType.SYMPTOM,
                    id(CardType.SYMPTOM, SevereSymptomKey.C1.name),
                    title = feverTriageContext.getSevereSymptomsMessage(
                        SevereSymptomKey.C1.name
                    ),
                    image = R.drawable.ic_hard_breathe
                )
            )

            // C2
            items.add(
                Item(
                    CardType.SYMPTOM,
                    id(CardType.SYMPTOM, SevereSymptomKey.C2.name),
                    title = feverTriageContext.getSevereSymptomsMessage(
                        SevereSymptomKey.C2.name
                    ),
                    image = R.drawable.ic_sore_throat
                )
            )

            // C3
            items.add(
                Item(
                    CardType.SYMPTOM,
                    id(CardType.SYMPTOM, SevereSymptomKey.C3.name),
                    title = feverTriageContext.getSevereSymptomsMessage(
                        SevereSymptomKey.C3.name
                    ),
                    image = R.drawable.ic_abnormal_behavior
                )
            )

            // C4
            items.add(
                Item(
                    CardType.SYMPTOM,
                    id(CardType.SYMPTOM, SevereSymptomKey.C4.name),
                    title = feverTriageContext.getSevereSymptomsMessage(
                        SevereSymptomKey.C4.name
                    ),
                    image = R.drawable.ic_temp_bullet
                )
            )

            // C5
            items.add(
                Item(
                    CardType.SYMPTOM,
                    id(CardType.SYMPTOM, SevereSymptomKey.C5.name),
                    title = feverTriageContext.getSevereSymptomsMessage(
                        SevereSymptomKey.C5.name
                    ),
                    image = R.drawable.ic_rash
                )
            )

            // C6
            items.add(
                Item(
                    CardType.SYMPTOM,
                    id(CardType.SYMPTOM, SevereSymptomKey.C6.name),
                    title = feverTriageContext.getSevereSymptomsMessage(
                        SevereSymptomKey.C6.name
                    ),
                    image = R.drawable.ic_diarrhea_bullet
                )
            )

            // C7
            items.add(
                Item(
                    CardType.SYMPTOM,
                    id(CardType.SYMPTOM, SevereSymptomKey.C7.name),
                    title = feverTriageContext.getSevereSymptomsMessage(
                        SevereSymptomKey.C7.name
                    ),
                    image = R.drawable.ic_headache
                )
            )

            // C8
            items.add(
                Item(
                    CardType.SYMPTOM,
                    id(CardType.SYMPTOM, SevereSymptomKey.C8.name),
                    title = feverTriageContext.getSevereSymptomsMessage(
                        SevereSymptomKey.C8.name
                    ),
                    image = R.drawable.ic_headache
                )
            )

            // C9
            items.add(
                Item(
                    CardType.SYMPTOM,
                    id(CardType.SYMPTOM, SevereSymptomKey.C9.name),
                    title = feverTriageContext.getSevereSymptomsMessage(
                        SevereSymptomKey.C9.name
                    ),
                    image = R.drawable.ic_body_ache
                )
            )
            // This spacer separates the symptom cards from the answer buttons.
            items.add(
                Item(
                    CardType.SPACE_SMALL,
                    id(CardType.SPACE_SMALL, "RW1b"),
                    space = res.getDimensionPixelSize(R.dimen.design_spacing_1_5x)
                )
            )

            // RW1b "No"
            items.add(
                Item(
                    CardType.BUTTON_SMALLER_VSPACE,
                    id(CardType.BUTTON_SMALLER_VSPACE, "RW1b"),
                    title = res.getString(R.string.fever_triage_rw1b_button),
                    clickable = true,
                    screenCallback = { wiz, item ->
                        if (wiz != null) {
                            // The No answer sets isFeverSerious to false and empties symptomList
                            // before calling showNext, so the handler reads the updated context.
                            // The "RW1b" code is both logged here and placed in the triage data.
                            // logResponse needs a non-null wiz, but showNext is called regardless
                            // and receives wiz as it is.
                            wiz.logResponse("RW1b")
                        }
                        feverTriageContext.isFeverSerious = false
                        feverTriageContext.symptomList.clear()
                        actionHandler.showNext(
                            triageDataBuilder().response("RW1b").build(),
                            item,
                            wiz
                        )

                        if (wiz != null && fever != null) {
                            // This event fires only when both wiz and fever are present. The final
                            // argument false records the No answer, and the temperature is sent as
                            // asTempRange's range rather than the raw fever.
                            wiz.logEvent(
                                CARE_severe_symptom_screen_responded(
                                    fever.asTempRange(), profile.ageInYears, gender, profile.name,
                                    false
                                )
                            )
                        }
                    }
                )
            )

            // RW1a "Yes"
            items.add( // RW1a
                Item(
                    CardType.BUTTON_SMALLER_VSPACE,
                    id(CardType.BUTTON_SMALLER_VSPACE, "RW1a"),
                    title = res.getString(R.string.fever_triage_rw1a_button),
                    clickable = true,
                    screenCallback = { wiz, item ->
                        if (wiz != null) {
                            // The Yes path mirrors the No path, but it also sets careRecType and
                            // careRecUseCase to null before showNext, so the next step starts with
                            // neither value set. The No path leaves those two fields unchanged.
                            wiz.logResponse("RW1a")
                        }
                        feverTriageContext.isFeverSerious = true
                        feverTriageContext.symptomList.clear()
                        // Clear the use_case and rec_type
                        feverTriageContext.careRecType = null
                        feverTriageContext.careRecUseCase = null
                        actionHandler.showNext(
                            triageDataBuilder().response("RW1a").build(),
                            item,
                            wiz
                        )

                        if (wiz != null && fever != null) {
                            // This uses the same wiz and fever guard as the No button, and true
                            // records the Yes answer.
                            wiz.logEvent(
                                CARE_severe_symptom_screen_responded(
                                    fever.asTempRange(), profile.ageInYears, gender, profile.name,
                                    true
                                )
                            )
                        }
                    }
                )
            )
            // This is the trailing spacer below the buttons, and the filter keeps it by card type.
            items.add(
                Item(
                    CardType.SPACE_SMALL,
                    id(CardType.SPACE_SMALL, "RW1b"),
                    space = res.getDimensionPixelSize(R.dimen.design_spacing_1_5x)
                )
            )

            // Finally, drop items without a title, except spacers and the header.
            val try2: MutableList<Item> = ArrayList()
            // An item is kept when its title is a non-empty string, or when it is a spacer or the
            // header card.
            for (i in items) {
                // For example, if getSevereSymptomsMessage returns null or an empty string for C8,
                // that card is dropped and eight symptom cards remain. A button whose string
                // resource is empty would be dropped the same way. The header carries its text in
                // titledElement rather than title, so only the card type check keeps it.
                if (i.title?.isNotEmpty() == true || i.cardType == CardType.SPACE_SMALL || i.cardType == CardType.TITLE_IMAGE_TITLE_TEXT) {
                    try2.add(i)
                }
            }
            // The filtered copy is returned and the unfiltered items list is discarded.
            return try2
        }
}
