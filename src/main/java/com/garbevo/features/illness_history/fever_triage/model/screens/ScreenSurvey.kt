/*
 * Builds the display items for the survey screens of the fever triage flow and picks one builder
 * from the fragment type the adapter was created with. Pre-survey screens store the chosen answer
 * in the shared FeverTriageContext, log an INTENT_survey_responded event with SurveyTiming.pre,
 * and pass a triage payload to the ScreenActionHandler so the flow moves on. Post-survey screens
 * log the answer with SurveyTiming.post and then close through the view model instead of
 * advancing. Full-screen lists use SurveyFormat.wizard and a spacer, a titled image card and a
 * button group. Modal lists use SurveyFormat.modal and a header followed by buttons with
 * separators between them.
 */
package com.garbevo.features.illness_history.fever_triage.model.screens

import com.github.lzyzsd.circleprogress.Utils
import com.garbevo.R
import com.garbevo.analytics.sdk.generated.INTENT_survey_responded
import com.garbevo.analytics.sdk.generated.IntentChosen
import com.garbevo.analytics.sdk.generated.SurveyFormat
import com.garbevo.analytics.sdk.generated.SurveyTiming
import com.garbevo.features.illness_history.fever_triage.model.CardType
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageContext
import com.garbevo.features.illness_history.fever_triage.model.FragmentType
import com.garbevo.features.illness_history.fever_triage.model.Item
import com.garbevo.server_api.illness_history.fever_triage.modules.TitledElement

/**
 * The constructor arguments go straight to ScreenAdapter. The builders below read fragmentType,
 * feverTriageContext, actionHandler, context and the id() and triageDataBuilder() helpers from
 * that base class, not from fields of their own.
 */
class ScreenSurvey(
    fragmentType: FragmentType,
    feverTriageContext: FeverTriageContext,
    actionHandler: ScreenActionHandler
) : ScreenAdapter(
    fragmentType = fragmentType,
    feverTriageContext = feverTriageContext,
    actionHandler = actionHandler
) {

    /**
     * Chooses the builder from fragmentType. The F1, F2 and M1 builders log SurveyTiming.pre and
     * advance, while F3, F4, M2 and M3 log SurveyTiming.post and close. Any other FragmentType
     * gets an empty list, so this adapter shows no cards for a screen it does not handle instead
     * of throwing. Adding a new survey screen means adding both an enum branch here and a builder
     * below.
     */
    override fun getScreenItems(): List<Item> = when (fragmentType) {
            FragmentType.FULL_SCREEN_PRE_SURVEY_F1 -> getFullScreenPreSurveyS1Items()
            FragmentType.FULL_SCREEN_PRE_SURVEY_F2 -> getFullScreenPreSurveyS2Items()
            FragmentType.FULL_SCREEN_POST_SURVEY_F3 -> getFullScreenPostSurveyS3Items()
            FragmentType.FULL_SCREEN_POST_SURVEY_F4 -> getFullScreenPostSurveyS4Items()
            FragmentType.MODAL_PRE_SURVEY_M1 -> getModalPreSurveyM1Items()
            FragmentType.MODAL_POST_SURVEY_M2 -> getModalPostSurveyM2Items()
            FragmentType.MODAL_POST_SURVEY_M3 -> getModalPostSurveyM3Items()
            else -> emptyList()
        }

    /**
     * Full-screen pre-survey offering the answers yes, no and dont_know. The title is a string
     * resource formatted with the profile's name as its argument. The tapped answer both drives
     * the next step and is kept on the shared context.
     */
    private fun getFullScreenPreSurveyS1Items(): List<Item> =
        mutableListOf<Item>().apply {
            // res and profile are read once for each build. The formatted title text is fixed into
            // the item at that moment, so a later change to the profile name appears only if
            // getScreenItems runs again.
            val res = context.resources
            val profile = feverTriageContext.profile

            // Top spacer of a fixed 80 dp. Utils.dp2px scales it by the display density, and
            // toInt() drops any fraction. At density 2.0 this gives about 160 px, and at 3.0 about
            // 240 px. The modal lists use a dimension resource for their spacing instead.
            add(Item(
                type = CardType.SPACE_SMALL,
                id = id(CardType.SPACE_SMALL),
                height = (Utils.dp2px(context.resources, 80f)).toInt()
            ))

            // The title and image travel together inside a TitledElement set as item. The modal
            // header, by contrast, puts text and imageRes directly on the Item, so the two card
            // types read their content from different fields.
            add(Item(
                type = CardType.TITLE_IMAGE_TITLE_TEXT,
                id = id(CardType.TITLE_IMAGE_TITLE_TEXT),
                item = TitledElement(
                    title = res.getString(
                        R.string.fever_triage_survey_m1,
                        profile.name
                    ),
                    imageRes = R.drawable.ic_red_cross
                )
            ))

            // The three answer buttons are children of one BUTTON_GROUP item, listed as yes, no
            // and then dont_know. The first two use BUTTON_SMALLER_VSPACE and the last uses
            // BUTTON_BORDER. Each action runs three steps in order. First it stores surveyOption
            // on the shared context, so the context already holds the answer when showNext is
            // called. Next it logs the response, which is skipped when viewModel is null. Last it
            // calls showNext with a payload carrying this screen's fragmentType and the same
            // answer. showNext is still called when viewModel is null, and the tapped child item
            // is passed along as curItem.
            add(Item(
                type = CardType.BUTTON_GROUP,
                items = listOf(
                    Item(
                        type = CardType.BUTTON_SMALLER_VSPACE,
                        titleRes = R.string.fever_triage_survey_m2_button1,
                        clickable = true,
                        action = { viewModel, item ->
                            feverTriageContext.surveyOption = IntentChosen.yes
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.yes, SurveyFormat.wizard, SurveyTiming.pre))
                            actionHandler.showNext(
                                triageData = triageDataBuilder()
                                    .screenId(fragmentType)
                                    .response(IntentChosen.yes)
                                    .build(),
                                curItem = item,
                                viewModel = viewModel
                            )
                        }
                    ),
                    Item(
                        type = CardType.BUTTON_SMALLER_VSPACE,
                        titleRes = R.string.fever_triage_survey_m1_button4,
                        clickable = true,
                        action = { viewModel, item ->
                            feverTriageContext.surveyOption = IntentChosen.no
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.no, SurveyFormat.wizard, SurveyTiming.pre))
                            actionHandler.showNext(
                                triageData = triageDataBuilder()
                                    .screenId(fragmentType)
                                    .response(IntentChosen.no)
                                    .build(),
                                curItem = item,
                                viewModel = viewModel
                            )
                        }
                    ),
                    Item(
                        type = CardType.BUTTON_BORDER,
                        titleRes = R.string.fever_triage_survey_m1_button5,
                        clickable = true,
                        action = { viewModel, item ->
                            feverTriageContext.surveyOption = IntentChosen.dont_know
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.dont_know, SurveyFormat.wizard, SurveyTiming.pre))
                            actionHandler.showNext(
                                triageData = triageDataBuilder()
                                    .screenId(fragmentType)
                                    .response(IntentChosen.dont_know)
                                    .build(),
                                curItem = item,
                                viewModel = viewModel
                            )
                        }
                    )
                )
            ))
        }

    /**
     * Second full-screen pre-survey. It has the same spacer, title and group shape as the S1
     * builder and the same store, log and showNext sequence. Its answers are doctor, nurse, er and
     * dont_know, and its title comes from a different string resource.
     */
    private fun getFullScreenPreSurveyS2Items(): List<Item> =
        mutableListOf<Item>().apply {
            val res = context.resources
            val profile = feverTriageContext.profile

            add(Item(
                type = CardType.SPACE_SMALL,
                id = id(CardType.SPACE_SMALL),
                height = (Utils.dp2px(context.resources, 80f)).toInt()
            ))

            // The title uses fever_triage_survey_f2 with the profile name as its argument, shown
            // with the same red-cross image as S1.
            add(Item(
                type = CardType.TITLE_IMAGE_TITLE_TEXT,
                id = id(CardType.TITLE_IMAGE_TITLE_TEXT),
                item = TitledElement(
                    title = res.getString(
                        R.string.fever_triage_survey_f2,
                        profile.name
                    ),
                    imageRes = R.drawable.ic_red_cross
                )
            ))

            // Four children, three in the BUTTON_SMALLER_VSPACE style and the dont_know one in
            // BUTTON_BORDER, as in S1. For each answer, the same IntentChosen value is written to
            // surveyOption, to the analytics event and to the payload's response. Changing one of
            // the three without the others would make them disagree.
            add(Item(
                type = CardType.BUTTON_GROUP,
                items = listOf(
                    Item(
                        type = CardType.BUTTON_SMALLER_VSPACE,
                        titleRes = R.string.fever_triage_survey_m1_button1,
                        clickable = true,
                        action = { viewModel, item ->
                            feverTriageContext.surveyOption = IntentChosen.doctor
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.doctor, SurveyFormat.wizard, SurveyTiming.pre))
                            actionHandler.showNext(
                                triageData = triageDataBuilder()
                                    .screenId(fragmentType)
                                    .response(IntentChosen.doctor)
                                    .build(),
                                curItem = item,
                                viewModel = viewModel
                            )
                        }
                    ),
                    Item(
                        type = CardType.BUTTON_SMALLER_VSPACE,
                        titleRes = R.string.fever_triage_survey_m1_button2,
                        clickable = true,
                        action = { viewModel, item ->
                            feverTriageContext.surveyOption = IntentChosen.nurse
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.nurse, SurveyFormat.wizard, SurveyTiming.pre))
                            actionHandler.showNext(
                                triageData = triageDataBuilder()
                                    .screenId(fragmentType)
                                    .response(IntentChosen.nurse)
                                    .build(),
                                curItem = item,
                                viewModel = viewModel
                            )
                        }
                    ),
                    Item(
                        type = CardType.BUTTON_SMALLER_VSPACE,
                        titleRes = R.string.fever_triage_survey_m1_button3,
                        clickable = true,
                        action = { viewModel, item ->
                            feverTriageContext.surveyOption = IntentChosen.er
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.er, SurveyFormat.wizard, SurveyTiming.pre))
                            actionHandler.showNext(
                                triageData = triageDataBuilder()
                                    .screenId(fragmentType)
                                    .response(IntentChosen.er)
                                    .build(),
                                curItem = item,
                                viewModel = viewModel
                            )
                        }
                    ),
                    Item(
                        type = CardType.BUTTON_BORDER,
                        titleRes = R.string.fever_triage_survey_m1_button5,
                        clickable = true,
                        action = { viewModel, item ->
                            feverTriageContext.surveyOption = IntentChosen.dont_know
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.dont_know, SurveyFormat.wizard, SurveyTiming.pre))
                            actionHandler.showNext(
                                triageData = triageDataBuilder()
                                    .screenId(fragmentType)
                                    .response(IntentChosen.dont_know)
                                    .build(),
                                curItem = item,
                                viewModel = viewModel
                            )
                        }
                    )
                )
            ))
        }

    /**
     * Full-screen post-survey with the same layout and the same yes, no and dont_know labels as
     * the S1 builder. Its actions only log with SurveyTiming.post and then close. They do not
     * write surveyOption or call showNext, so whatever answer the pre-survey stored on the context
     * is left unchanged.
     */
    private fun getFullScreenPostSurveyS3Items(): List<Item> =
        mutableListOf<Item>().apply {
            val res = context.resources
            val profile = feverTriageContext.profile

            add(Item(
                type = CardType.SPACE_SMALL,
                id = id(CardType.SPACE_SMALL),
                height = (Utils.dp2px(context.resources, 80f)).toInt()
            ))

            // Title from fever_triage_survey_m2 with the profile name, shown with the large
            // caring-hand image. The modal M2 header uses the smaller caring-hand drawable with
            // the same string.
            add(Item(
                type = CardType.TITLE_IMAGE_TITLE_TEXT,
                id = id(CardType.TITLE_IMAGE_TITLE_TEXT),
                item = TitledElement(
                    title = res.getString(
                        R.string.fever_triage_survey_m2,
                        profile.name
                    ),
                    imageRes = R.drawable.wizard_caring_hand_large
                )
            ))

            // These actions ignore the tapped item, because nothing is forwarded to the action
            // handler. Both calls use a safe call on viewModel, so when it is null a tap neither
            // logs nor closes and the screen stays open.
            add(Item(
                type = CardType.BUTTON_GROUP,
                items = listOf(
                    Item(
                        type = CardType.BUTTON_SMALLER_VSPACE,
                        titleRes = R.string.fever_triage_survey_m2_button1,
                        clickable = true,
                        action = { viewModel, _ ->
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.yes, SurveyFormat.wizard, SurveyTiming.post))
                            viewModel?.close()
                        }
                    ),
                    Item(
                        type = CardType.BUTTON_SMALLER_VSPACE,
                        titleRes = R.string.fever_triage_survey_m1_button4,
                        clickable = true,
                        action = { viewModel, _ ->
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.no, SurveyFormat.wizard, SurveyTiming.post))
                            viewModel?.close()
                        }
                    ),
                    Item(
                        type = CardType.BUTTON_BORDER,
                        titleRes = R.string.fever_triage_survey_m1_button5,
                        clickable = true,
                        action = { viewModel, _ ->
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.dont_know, SurveyFormat.wizard, SurveyTiming.post))
                            viewModel?.close()
                        }
                    )
                )
            ))
        }

    /**
     * Same as the S3 builder except for the title string and the hospital image. The button
     * labels, styles and log-then-close actions are identical.
     */
    private fun getFullScreenPostSurveyS4Items(): List<Item> =
        mutableListOf<Item>().apply {
            val res = context.resources
            val profile = feverTriageContext.profile

            add(Item(
                type = CardType.SPACE_SMALL,
                id = id(CardType.SPACE_SMALL),
                height = (Utils.dp2px(context.resources, 80f)).toInt()
            ))

            // Title from fever_triage_survey_m3 with the profile name. The modal M3 header shows
            // the same string and drawable.
            add(Item(
                type = CardType.TITLE_IMAGE_TITLE_TEXT,
                id = id(CardType.TITLE_IMAGE_TITLE_TEXT),
                item = TitledElement(
                    title = res.getString(
                        R.string.fever_triage_survey_m3,
                        profile.name
                    ),
                    imageRes = R.drawable.ic_hospital
                )
            ))

            // The same three post-survey buttons as in S3, listed as yes, no and dont_know. Each
            // logs with SurveyFormat.wizard and SurveyTiming.post and then calls close.
            add(Item(
                type = CardType.BUTTON_GROUP,
                items = listOf(
                    Item(
                        type = CardType.BUTTON_SMALLER_VSPACE,
                        titleRes = R.string.fever_triage_survey_m2_button1,
                        clickable = true,
                        action = { viewModel, _ ->
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.yes, SurveyFormat.wizard, SurveyTiming.post))
                            viewModel?.close()
                        }
                    ),
                    Item(
                        type = CardType.BUTTON_SMALLER_VSPACE,
                        titleRes = R.string.fever_triage_survey_m1_button4,
                        clickable = true,
                        action = { viewModel, _ ->
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.no, SurveyFormat.wizard, SurveyTiming.post))
                            viewModel?.close()
                        }
                    ),
                    Item(
                        type = CardType.BUTTON_BORDER,
                        titleRes = R.string.fever_triage_survey_m1_button5,
                        clickable = true,
                        action = { viewModel, _ ->
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.dont_know, SurveyFormat.wizard, SurveyTiming.post))
                            viewModel?.close()
                        }
                    )
                )
            ))
        }

    /**
     * Modal pre-survey offering doctor, nurse, er, dont_know and no. Instead of a group, the items
     * form a flat list. It starts with a header, a spacer and a separator, then has single buttons
     * separated by separators, and ends with one double button that holds two answers. The actions
     * follow the same store, log and showNext sequence as the full-screen pre-surveys, but log
     * SurveyFormat.modal.
     */
    private fun getModalPreSurveyM1Items(): List<Item> =
        mutableListOf<Item>().apply {
            val res = context.resources
            val profile = feverTriageContext.profile

            // A small header that puts its formatted title in text and the red-cross image in
            // imageRes directly on the Item. The title string is the same one the F1 screen uses.
            add(Item(
                type = CardType.IMAGE_HEADER_SMALL,
                id = id(CardType.IMAGE_HEADER_SMALL),
                text = res.getString(
                    R.string.fever_triage_survey_m1,
                    profile.name
                ),
                imageRes = R.drawable.ic_red_cross
            ))

            // Spacer height comes from a dimension resource through getDimensionPixelSize, which
            // converts it to whole pixels and makes any non-zero size at least 1 px. For instance,
            // a dimension of 10 dp at density 1.5 would give 15 px.
            add(Item(
                type = CardType.SPACE_SMALL,
                id = id(CardType.SPACE_SMALL),
                height = res.getDimensionPixelSize(R.dimen.design_spacing_1x)
            ))

            // Separator between the header and the first button. Its id is built from the header
            // and separator card types.
            add(Item(
                id = id(CardType.IMAGE_HEADER_SMALL, CardType.SEPARATOR_SIMPLE),
                type = CardType.SEPARATOR_SIMPLE
            ))

            // The doctor answer as a single MODAL_BUTTON. Its label is loaded into text here, not
            // passed as titleRes as the full-screen buttons do. The action stores doctor, logs it
            // as modal/pre and hands the payload and tapped item to showNext.
            add(Item(
                type = CardType.MODAL_BUTTON,
                id = id(CardType.BUTTON, "1"),
                text = res.getString(R.string.fever_triage_survey_m1_button1),
                clickable = true,
                action = { viewModel, item ->
                    feverTriageContext.surveyOption = IntentChosen.doctor
                    viewModel?.logEvent(INTENT_survey_responded(IntentChosen.doctor, SurveyFormat.modal, SurveyTiming.pre))
                    actionHandler.showNext(
                        triageData = triageDataBuilder()
                            .screenId(fragmentType)
                            .response(IntentChosen.doctor)
                            .build(),
                        curItem = item,
                        viewModel = viewModel
                    )
                }
            ))

            // Separator after the doctor button. The separators that follow the modal buttons all
            // build their id from MODAL_BUTTON and SEPARATOR_SIMPLE.
            add(Item(
                id = id(CardType.MODAL_BUTTON, CardType.SEPARATOR_SIMPLE),
                type = CardType.SEPARATOR_SIMPLE
            ))

            // The nurse answer, following the same store, log and showNext sequence as the doctor
            // button.
            add(Item(
                type = CardType.MODAL_BUTTON,
                id = id(CardType.BUTTON, "1"),
                text = res.getString(R.string.fever_triage_survey_m1_button2),
                clickable = true,
                action = { viewModel, item ->
                    feverTriageContext.surveyOption = IntentChosen.nurse
                    viewModel?.logEvent(INTENT_survey_responded(IntentChosen.nurse, SurveyFormat.modal, SurveyTiming.pre))
                    actionHandler.showNext(
                        triageData = triageDataBuilder()
                            .screenId(fragmentType)
                            .response(IntentChosen.nurse)
                            .build(),
                        curItem = item,
                        viewModel = viewModel
                    )
                }
            ))

            // Separator after the nurse button.
            add(Item(
                id = id(CardType.MODAL_BUTTON, CardType.SEPARATOR_SIMPLE),
                type = CardType.SEPARATOR_SIMPLE
            ))

            // The er answer, following the same store, log and showNext sequence.
            add(Item(
                type = CardType.MODAL_BUTTON,
                id = id(CardType.BUTTON, "1"),
                text = res.getString(R.string.fever_triage_survey_m1_button3),
                clickable = true,
                action = { viewModel, item ->
                    feverTriageContext.surveyOption = IntentChosen.er
                    viewModel?.logEvent(INTENT_survey_responded(IntentChosen.er, SurveyFormat.modal, SurveyTiming.pre))
                    actionHandler.showNext(
                        triageData = triageDataBuilder()
                            .screenId(fragmentType)
                            .response(IntentChosen.er)
                            .build(),
                        curItem = item,
                        viewModel = viewModel
                    )
                }
            ))

            // Separator before the closing double button.
            add(Item(
                id = id(CardType.MODAL_BUTTON, CardType.SEPARATOR_SIMPLE),
                type = CardType.SEPARATOR_SIMPLE
            ))

            // One row carrying two answers. The parent holds the two labels and the clickable
            // flag, and its children hold only a type and an action. The children are listed in
            // the same order as text and text2. The first stores and logs dont_know, and the
            // second stores and logs no, matching the labels the full-screen lists attach to those
            // answers. Both children then call showNext, passing the child item as curItem.
            add(Item(
                type = CardType.MODAL_BUTTON_DOUBLE,
                id = id(CardType.BUTTON, "1"),
                text = res.getString(R.string.fever_triage_survey_m1_button5),
                text2 = res.getString(R.string.fever_triage_survey_m1_button4),
                clickable = true,
                items = listOf(
                    Item(
                        type = CardType.MODAL_BUTTON_DOUBLE,
                        action = { viewModel, item ->
                            feverTriageContext.surveyOption = IntentChosen.dont_know
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.dont_know, SurveyFormat.modal, SurveyTiming.pre))
                            actionHandler.showNext(
                                triageData = triageDataBuilder()
                                    .screenId(fragmentType)
                                    .response(IntentChosen.dont_know)
                                    .build(),
                                curItem = item,
                                viewModel = viewModel
                            )
                        }
                    ),
                    Item(
                        type = CardType.MODAL_BUTTON_DOUBLE,
                        action = { viewModel, item ->
                            feverTriageContext.surveyOption = IntentChosen.no
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.no, SurveyFormat.modal, SurveyTiming.pre))
                            actionHandler.showNext(
                                triageData = triageDataBuilder()
                                    .screenId(fragmentType)
                                    .response(IntentChosen.no)
                                    .build(),
                                curItem = item,
                                viewModel = viewModel
                            )
                        }
                    )
                )
            ))
        }

    /**
     * Modal post-survey. It has a header, a spacer and a separator, then a double button for yes
     * and no, a separator, and a single dont_know button. Every action logs with
     * SurveyFormat.modal and SurveyTiming.post and then closes. None of them writes surveyOption
     * or calls showNext.
     */
    private fun getModalPostSurveyM2Items(): List<Item> =
        mutableListOf<Item>().apply {
            val res = context.resources
            val profile = feverTriageContext.profile

            // Header with the fever_triage_survey_m2 title formatted with the profile name, shown
            // with the smaller caring-hand drawable.
            add(Item(
                type = CardType.IMAGE_HEADER_SMALL,
                id = id(CardType.IMAGE_HEADER_SMALL),
                text = res.getString(
                    R.string.fever_triage_survey_m2,
                    profile.name
                ),
                imageRes = R.drawable.wizard_caring_hand
            ))

            // Spacer sized from the same dimension resource as in the M1 builder, rounded to whole
            // pixels.
            add(Item(
                type = CardType.SPACE_SMALL,
                id = id(CardType.SPACE_SMALL),
                height = res.getDimensionPixelSize(R.dimen.design_spacing_1x)
            ))

            // Separator between the header and the yes/no row.
            add(Item(
                id = id(CardType.MODAL_BUTTON, CardType.SEPARATOR_SIMPLE),
                type = CardType.SEPARATOR_SIMPLE
            ))

            // Double button whose text is the yes label and text2 the no label. The children are
            // in the same order, yes then no. Each logs its answer and closes, and both steps are
            // skipped when viewModel is null.
            add(Item(
                type = CardType.MODAL_BUTTON_DOUBLE,
                id = id(CardType.BUTTON, "1"),
                text = res.getString(R.string.fever_triage_survey_m2_button1),
                text2 = res.getString(R.string.fever_triage_survey_m1_button4),
                clickable = true,
                items = listOf(
                    Item(
                        type = CardType.MODAL_BUTTON_DOUBLE,
                        action = { viewModel, _ ->
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.yes, SurveyFormat.modal, SurveyTiming.post))
                            viewModel?.close()
                        }
                    ),
                    Item(
                        type = CardType.MODAL_BUTTON_DOUBLE,
                        action = { viewModel, _ ->
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.no, SurveyFormat.modal, SurveyTiming.post))
                            viewModel?.close()
                        }
                    )
                )
            ))

            // Separator between the yes/no row and the dont_know button.
            add(Item(
                id = id(CardType.MODAL_BUTTON, CardType.SEPARATOR_SIMPLE),
                type = CardType.SEPARATOR_SIMPLE
            ))

            // Single dont_know button. It logs with modal/post and then closes, ignoring the
            // tapped item.
            add(Item(
                type = CardType.MODAL_BUTTON,
                id = id(CardType.BUTTON, "1"),
                text = res.getString(R.string.fever_triage_survey_m1_button5),
                clickable = true,
                action = { viewModel, _ ->
                    viewModel?.logEvent(INTENT_survey_responded(IntentChosen.dont_know, SurveyFormat.modal, SurveyTiming.post))
                    viewModel?.close()
                }
            ))
        }

    /**
     * Same layout and button texts as the M2 builder. It differs in the title string and the
     * hospital image, matching the full-screen S4 screen.
     */
    private fun getModalPostSurveyM3Items(): List<Item> =
        mutableListOf<Item>().apply {
            val res = context.resources
            val profile = feverTriageContext.profile

            // Header with the fever_triage_survey_m3 title formatted with the profile name, shown
            // with the hospital drawable.
            add(Item(
                type = CardType.IMAGE_HEADER_SMALL,
                id = id(CardType.IMAGE_HEADER_SMALL),
                text = res.getString(
                    R.string.fever_triage_survey_m3,
                    profile.name
                ),
                imageRes = R.drawable.ic_hospital
            ))

            // Spacer from the shared spacing dimension, the same as in the other modal lists.
            add(Item(
                type = CardType.SPACE_SMALL,
                id = id(CardType.SPACE_SMALL),
                height = res.getDimensionPixelSize(R.dimen.design_spacing_1x)
            ))

            // Separator between the header and the yes/no row.
            add(Item(
                id = id(CardType.MODAL_BUTTON, CardType.SEPARATOR_SIMPLE),
                type = CardType.SEPARATOR_SIMPLE
            ))

            // Double button holding the yes and no labels, with children in the same yes then no
            // order. Each child logs its answer with SurveyTiming.post and then calls close, both
            // through a safe call on viewModel.
            add(Item(
                type = CardType.MODAL_BUTTON_DOUBLE,
                id = id(CardType.BUTTON, "1"),
                text = res.getString(R.string.fever_triage_survey_m2_button1),
                text2 = res.getString(R.string.fever_triage_survey_m1_button4),
                clickable = true,
                items = listOf(
                    Item(
                        type = CardType.MODAL_BUTTON_DOUBLE,
                        action = { viewModel, _ ->
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.yes, SurveyFormat.modal, SurveyTiming.post))
                            viewModel?.close()
                        }
                    ),
                    Item(
                        type = CardType.MODAL_BUTTON_DOUBLE,
                        action = { viewModel, _ ->
                            feverTriageContext.surveyOption = IntentChosen.no
                            viewModel?.logEvent(INTENT_survey_responded(IntentChosen.no, SurveyFormat.modal, SurveyTiming.post))
                            viewModel?.close()
                        }
                    )
                )
            ))

            // Separator between the yes/no row and the final dont_know button.
            add(Item(
                id = id(CardType.MODAL_BUTTON, CardType.SEPARATOR_SIMPLE),
                type = CardType.SEPARATOR_SIMPLE
            ))

            // Last button of the modal post-survey. It records dont_know in the analytics event
            // with modal/post, then closes the screen without advancing the flow.
            add(Item(
                type = CardType.MODAL_BUTTON,
                id = id(CardType.BUTTON, "1"),
                text = res.getString(R.string.fever_triage_survey_m1_button5),
                clickable = true,
                action = { viewModel, _ ->
                    feverTriageContext.surveyOption = IntentChosen.dont_know
                    viewModel?.logEvent(INTENT_survey_responded(IntentChosen.dont_know, SurveyFormat.modal, SurveyTiming.post))
                    viewModel?.close()
                }
            ))
        }
}
