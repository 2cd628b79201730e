/*
 * Builds the list items for the fever triage care recommendation screen from a layout returned by
 * the server. getScreenItems sends the current reading, profile, symptoms and cough escalators to
 * TriageApi.getStep and stores the returned screen id and use case on the shared
 * FeverTriageContext. It then turns each content child into items through addItem and each bottom
 * element into a button through toItem. Click listeners read the stored context values when they
 * log analytics, so getScreenItems must run before any button is pressed. getSponsor supplies the
 * partner id for the request and yields null if looking it up throws.
 */
package com.garbevo.features.illness_history.fever_triage.model.screens

import com.google.gson.Gson
import com.garbevo.analytics.sdk.generated.CARE_recommendation_screen_responded
import com.garbevo.analytics.sdk.generated.CARE_temp_reminder_screen_responded
import com.garbevo.analytics.sdk.generated.CareRecExitType
import com.garbevo.analytics.sdk.generated.Gender
import com.garbevo.data.AccountSettings
import com.garbevo.features.deeplinks.extractIntUrlParam
import com.garbevo.features.fever_guidance.Fever
import com.garbevo.features.illness_history.fever_triage.model.CardType
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageContext
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageWizard
import com.garbevo.features.illness_history.fever_triage.model.FragmentType
import com.garbevo.features.illness_history.fever_triage.model.Item
import com.garbevo.features.illness_history.fever_triage.model.asTempRange
import com.garbevo.features.illness_history.fever_triage.model.closeFlow
import com.garbevo.features.illness_history.model.PromoAreaApi
import com.garbevo.features.settings.AppSettings
import com.garbevo.features.user_profiles.UserProfileV2
import com.garbevo.features.user_profiles.toAnalyticsGender
import com.garbevo.server_api.illness_history.fever_triage.CoughDetails
import com.garbevo.server_api.illness_history.fever_triage.TriageApi
import com.garbevo.server_api.illness_history.fever_triage.TriageStepElement
import com.garbevo.server_api.illness_history.fever_triage.TriageStepRequest
import com.garbevo.server_api.illness_history.fever_triage.modules.ActionData
import com.garbevo.server_api.illness_history.fever_triage.modules.ActionElement
import com.garbevo.server_api.illness_history.fever_triage.modules.AppNameData
import com.garbevo.server_api.illness_history.fever_triage.modules.PhoneNumberData
import com.garbevo.server_api.illness_history.fever_triage.modules.SizeElement
import com.garbevo.server_api.illness_history.fever_triage.modules.TitledElement
import com.garbevo.server_api.illness_history.fever_triage.modules.UrlData
import com.garbevo.server_api.illness_history.fever_triage.toObject
import com.garbevo.utils.GarbevoDateUtils
import com.garbevo.utils.GarbevoUtil
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Screen adapter whose content comes from the getStep response. triageApi is used for that
 * request, promoApi and deviceId for the sponsor lookup, and gson to decode each element's data
 * into its typed element class.
 */
class ScreenCareRec(
    fragmentType: FragmentType,
    feverTriageContext: FeverTriageContext,
    actionHandler: ScreenActionHandler,
    val triageApi: TriageApi,
    val promoApi: PromoAreaApi,
    val deviceId: UUID,
    val gson: Gson
) : ScreenAdapter(fragmentType, feverTriageContext, actionHandler) {

    /**
     * Returns items in order: content children first, then at most one BUTTON_GROUP made from the
     * bottom elements. Each call makes a new getStep request and overwrites careRecType and
     * careRecUseCase on the shared context.
     */
    override fun getScreenItems(): List<Item> {
        val fever = feverTriageContext.readingEntry?.fever
        val userProfile = feverTriageContext.profile
        val analyticsGender = feverTriageContext.getGenderForAnalytics(userProfile.gender)
        val accountSettings = AccountSettings.getSharedInstance()
        // With no reading entry the temperature falls back to 0f. It is converted only for
        // US-metric accounts, which matches the "imperial" units string sent in the request below.
        var temperatureValue = feverTriageContext.readingEntry?.temperature ?: 0f
        if (accountSettings.isUsMetric) {
            temperatureValue = GarbevoUtil.CelsiusToFahrenheit(temperatureValue)
        }

        // maxFever falls back to NoFever's backend name when there is no reading or no fever.
        // highestTemperature uses Locale.US and one decimal, so 101.26 is sent as "101.3" with a
        // dot on every device locale. Only cough escalators flagged sendToServer are included, and
        // sex is lowercased with the default locale.
        val response = triageApi.getStep(
            TriageStepRequest(
                units = if (accountSettings.isUsMetric) "imperial" else "metric",
                name = userProfile.name,
                dateOfBirth = GarbevoDateUtils.getServerFormatDateString(Date(userProfile.dobTimestamp)),
                sex = userProfile.gender.name.lowercase(Locale.getDefault()),
                maxFever = feverTriageContext.readingEntry?.fever?.backendValidName
                    ?: Fever.NoFever.backendValidName,
                highestTemperature = String.format(Locale.US, "%.1f", temperatureValue),
                symptoms = feverTriageContext.symptomList.map { it.name }.toTypedArray(),
                hasEscalator = feverTriageContext.isFeverSerious,
                partnerId = getSponsor(),
                userId = userProfile.serverUUID,
                coughDetails = CoughDetails(escalators = feverTriageContext.coughEscalators.filter { it.sendToServer }
                    .toTypedArray())
            )
        )

        // Both values are read later with !! in the click analytics, so a response without them
        // makes those logging paths throw when a button is pressed.
        feverTriageContext.careRecType = response.screenId
        feverTriageContext.careRecUseCase = response.useCase

        val items = ArrayList<Item>()
        val content = response.content

        // A null content or children list adds nothing. One child may add zero, one or several
        // items, depending on its type and decoded data.
        content?.children?.forEach { screenItem ->
            addItem(
                screenItem,
                items,
                fever,
                userProfile,
                analyticsGender
            )
        }

        // toItem returns null for unknown types or missing data, and mapNotNull drops those
        // entries. The group is added only when at least one button remains, and it gets no extra
        // spacing.
        content?.bottom
            ?.mapNotNull { screenItem -> toItem(screenItem, fever, userProfile, analyticsGender) }
            ?.let { buttons ->
                if (buttons.isNotEmpty()) {
                    items.add(Item(CardType.BUTTON_GROUP, itemSpace = 0, buttonItems = buttons))
                }
            }

        return items
    }

    /**
     * Appends the items for one content element, chosen by the type string. An unknown type, or a
     * child whose data fails to decode, adds nothing except in the "button" branch.
     */
    private fun addItem(
        child: TriageStepElement,
        items: ArrayList<Item>,
        fever: Fever?,
        userProfile: UserProfileV2,
        analyticsGender: Gender?
    ) {
        when (child.type) {
            "title_text" -> {
                val text = child.data?.toObject<TitledElement>(gson)
                text?.let {
                    items.add(
                        Item(
                            CardType.TITLE_TEXT,
                            id = CardType.TITLE_TEXT.id(),
                            title = it.title,
                            message = it.text
                        )
                    )
                }
            }
            "header_title_image_title_text" -> {
                val headerTitleImageTitleTextElement = child.data?.toObject<TitledElement>(gson)
                headerTitleImageTitleTextElement?.let {
                    items.add(
                        Item(
                            CardType.TITLE_IMAGE_TITLE_TEXT,
                            id = CardType.TITLE_IMAGE_TITLE_TEXT.id(),
                            titledElement = headerTitleImageTitleTextElement
                        )
                    )
                }
            }
            "image_title_bullets" -> {
                val imageTitleBullets = child.data?.toObject<TitledElement>(gson)
                // One element expands into a bold header for its title plus one BULLET_TEXT per
                // entry. For example, a title with three bullets adds four items, and no title
                // with three bullets adds three.
                imageTitleBullets?.title?.let {
                    items.add(
                        Item(
                            CardType.HEADER_MEDIUM_BOLD,
                            id = CardType.HEADER_MEDIUM_BOLD.id(),
                            title = feverTriageContext.html(it)
                        )
                    )
                }

                imageTitleBullets?.items?.forEach {
                    items.add(
                        Item(
                            CardType.BULLET_TEXT,
                            id = CardType.BULLET_TEXT.id(),
                            title = feverTriageContext.html(it)
                        )
                    )
                }
            }
            "spacer" -> {
                val spacerElement = child.data?.toObject<SizeElement>(gson)
                // A spacer with no height is skipped entirely rather than added with a default
                // size.
                spacerElement?.height?.let {
                    items.add(
                        Item(
                            CardType.SPACER,
                            id = CardType.SPACER.id(),
                            itemSpace = spacerElement.height
                        )
                    )
                }
            }

            "divider" -> {
                val dividerElement = child.data?.toObject<SizeElement>(gson)
                dividerElement?.height?.let {
                    items.add(
                        Item(
                            CardType.DIVIDER,
                            id = CardType.DIVIDER.id(),
                            itemSpace = dividerElement.height
                        )
                    )
                }
            }

            "chips" -> {
                val chipsElement = child.data?.toObject<TitledElement>(gson)
                // Each chip text goes through html. Null results become "" and are then filtered
                // out, so chipsOptions can be shorter than items or even empty. The CHIPS_MULTIPLE
                // item is still added in that case.
                chipsElement?.items?.let {
                    items.add(
                        Item(
                            CardType.CHIPS_MULTIPLE,
                            id = CardType.CHIPS_MULTIPLE.id(),
                            chipsOptions = chipsElement.items.map { feverTriageContext.html(it) ?: "" }
                                .filter { it.isNotEmpty() })
                    )
                }
            }

            "button" -> {
                // A BUTTON is added even when data is null. Clicking it then only sets
                // careExitType, because there are no actions to run.
                val buttonElement = child.data?.toObject<ActionElement>(gson)
                items.add(
                    Item(
                        CardType.BUTTON,
                        title = feverTriageContext.html(buttonElement?.title),
                        buttonThemeLight = true,
                        buttonClickListener = { wizard, _ ->
                            feverTriageContext.careExitType = CareRecExitType.response
                            buttonElement?.actions?.forEach { action ->
                                if (fever != null && wizard != null) {
                                    // This detailed event needs both a fever and a wizard. It is
                                    // logged once per action, so a button with two actions logs
                                    // two events. Gender comes from analyticsGender computed in
                                    // getScreenItems, not from toAnalyticsGender.
                                    wizard.logEvent(
                                        CARE_recommendation_screen_responded(
                                            temp_range = fever.asTempRange(),
                                            profile_age = userProfile.ageInYears!!,
                                            profile_gender = analyticsGender,
                                            profile_name = userProfile.name,
                                            symptom = feverTriageContext.symptomList.map { it.name }
                                                .toTypedArray(),
                                            care_recommendation = feverTriageContext.careRecType!!,
                                            use_case = feverTriageContext.careRecUseCase!!,
                                            severe_symptom = feverTriageContext.isFeverSerious,
                                            response = action.actionId ?: "undefined"
                                        )
                                    )
                                }
                                // The master event is logged for every action whatever the fever,
                                // and is skipped only when wizard is null.
                                wizard?.logMasterEvent(
                                    "MASTER_care_recommendation_screen_responded",
                                    mapOf(
                                        "profile_id" to userProfile.serverId,
                                        "response" to action.actionId
                                    )
                                )

                                // Actions run in list order and the loop keeps going after
                                // "close", so later actions still execute. Unknown action types
                                // only produce the analytics above.
                                when (action.actionType) {
                                    "close" -> wizard?.closeFlow()
                                    "call_number" -> {
                                        // When wizard is null the safe call skips evaluating the
                                        // argument, so nothing throws. Otherwise a missing number
                                        // throws NullPointerException out of the click listener.
                                        wizard?.callNumber(
                                            action.data.toObject<PhoneNumberData>(gson)?.number
                                                ?: throw NullPointerException()
                                        )
                                    }
                                    "open_url" -> {
                                        wizard?.openUrl(
                                            action.data.toObject<UrlData>()?.url
                                                ?: throw NullPointerException()
                                        )
                                    }
                                    "start_app" -> {
                                        wizard?.openApp(
                                            action.data.toObject<AppNameData>()?.appName
                                                ?: throw NullPointerException()
                                        )
                                    }
                                }
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * Produces at most one item for a bottom element. It differs from addItem in three ways:
     * image_title_bullets yields a single item, buttons choose a style, and analytics go through
     * sendButtonAnalytics. A null result means the element is dropped.
     */
    private fun toItem(
        child: TriageStepElement,
        fever: Fever?,
        userProfile: UserProfileV2,
        analyticsGender: Gender?
    ): Item? {
        when (child.type) {
            "title_text" -> {
                val text = child.data?.toObject<TitledElement>(gson)
                text?.let {
                    return Item(
                        CardType.TITLE_TEXT,
                        id = CardType.TITLE_TEXT.id(),
                        title = it.title,
                        message = it.text
                    )
                }
            }
            "header_title_image_title_text" -> {
                val headerTitleImageTitleTextElement = child.data?.toObject<TitledElement>(gson)
                headerTitleImageTitleTextElement?.let {
                    return Item(
                        CardType.TITLE_IMAGE_TITLE_TEXT,
                        id = CardType.TITLE_IMAGE_TITLE_TEXT.id(),
                        titledElement = headerTitleImageTitleTextElement
                    )
                }
            }
            "image_title_bullets" -> {
                val imageTitleBullets = child.data?.toObject<TitledElement>(gson)
                // When a title is present, only the header is returned and the bullets are
                // ignored. With a title and bullets [b1, b2], only the header appears.
                imageTitleBullets?.title?.let {
                    return Item(
                        CardType.HEADER_MEDIUM_BOLD,
                        id = CardType.HEADER_MEDIUM_BOLD.id(),
                        title = feverTriageContext.html(it)
                    )
                }

                // Reached only without a title. Bullets [b1, b2] then yield b1 alone, and no
                // bullets falls through to return null.
                imageTitleBullets?.items?.firstOrNull()?.let {
                    return Item(
                        CardType.BULLET_TEXT,
                        id = CardType.BULLET_TEXT.id(),
                        title = feverTriageContext.html(it)
                    )
                }
            }
            "spacer" -> {
                val spacerElement = child.data?.toObject<SizeElement>(gson)
                spacerElement?.height?.let {
                    return Item(
                        CardType.SPACER,
                        id = CardType.SPACER.id(),
                        itemSpace = spacerElement.height
                    )
                }
            }

            "divider" -> {
                val dividerElement = child.data?.toObject<SizeElement>(gson)
                dividerElement?.height?.let {
                    return Item(
                        CardType.DIVIDER,
                        id = CardType.DIVIDER.id(),
                        itemSpace = dividerElement.height
                    )
                }
            }

            "chips" -> {
                val chipsElement = child.data?.toObject<TitledElement>(gson)
                chipsElement?.items?.let {
                    return Item(
                        CardType.CHIPS_MULTIPLE,
                        id = CardType.CHIPS_MULTIPLE.id(),
                        chipsOptions = chipsElement.items.map { feverTriageContext.html(it) ?: "" }
                            .filter { it.isNotEmpty() })
                }
            }

            "button" -> {
                val buttonElement = child.data?.toObject<ActionElement>(gson)
                // "white" maps to a bordered button. Any other style, including null or
                // undecodable data, maps to the plain BUTTON.
                val buttonStyle =
                    when (buttonElement?.style) {
                        "white" -> CardType.BUTTON_BORDER
                        else -> CardType.BUTTON
                    }

                // Like addItem, this returns a button even when data did not decode, so the
                // caller's mapNotNull never drops a "button" element.
                return Item(
                    buttonStyle,
                    title = feverTriageContext.html(buttonElement?.title),
                    buttonThemeLight = true,
                    buttonClickListener = { wizard, _ ->
                        feverTriageContext.careExitType = CareRecExitType.response
                        buttonElement?.actions?.forEach { action ->
                            sendButtonAnalytics(
                                feverTriageContext.careRecType,
                                action,
                                fever,
                                userProfile,
                                wizard
                            )

                            // Same dispatch as addItem: a missing number, URL or app name throws
                            // NullPointerException when the wizard is present.
                            when (action.actionType) {
                                "close" -> wizard?.closeFlow()
                                "call_number" -> {
                                    wizard?.callNumber(
                                        action.data.toObject<PhoneNumberData>(gson)?.number
                                            ?: throw NullPointerException()
                                    )
                                }
                                "open_url" -> {
                                    wizard?.openUrl(
                                        action.data.toObject<UrlData>()?.url
                                            ?: throw NullPointerException()
                                    )
                                }
                                "start_app" -> {
                                    wizard?.openApp(
                                        action.data.toObject<AppNameData>()?.appName
                                            ?: throw NullPointerException()
                                    )
                                }
                            }
                        }
                    }
                )
            }
        }
        // Reached for unknown types and for known types whose data or required field is missing.
        return null
    }

    /**
     * Logs the master event whenever a wizard exists, then at most one detailed event chosen by
     * screenType and fever.
     */
    private fun sendButtonAnalytics(
        screenType: String?,
        actionData: ActionData,
        fever: Fever?,
        userProfile: UserProfileV2,
        wizard: FeverTriageWizard?
    ) {
        wizard?.logMasterEvent(
            "MASTER_care_recommendation_screen_responded",
            mapOf(
                "profile_id" to userProfile.serverId,
                "response" to actionData.actionId
            )
        )

        // fever present with any screen other than "temp_reminder" logs the recommendation event.
        // "temp_reminder" logs the reminder event whether or not there is a fever. No fever on any
        // other screen logs only the master event.
        if (fever != null && screenType != "temp_reminder") {
            wizard?.logEvent(
                CARE_recommendation_screen_responded(
                    temp_range = fever.asTempRange(),
                    profile_age = userProfile.ageInYears!!,
                    profile_gender = userProfile.gender.toAnalyticsGender(),
                    profile_name = userProfile.name,
                    symptom = feverTriageContext.symptomList.map { it.name }.toTypedArray(),
                    care_recommendation = feverTriageContext.careRecType!!,
                    use_case = feverTriageContext.careRecUseCase!!,
                    severe_symptom = feverTriageContext.isFeverSerious,
                    response = actionData.actionId ?: "undefined"
                )
            )
        } else if (screenType == "temp_reminder") {
            // Only these two action ids log a reminder event. Any other id on the reminder screen
            // logs just the master event.
            when (actionData.actionId) {
                "set_reminder" -> {
                    // number_hours comes from the "hoursFromNow" parameter of the action's URL via
                    // extractIntUrlParam, with 0 passed as the default. A missing URL throws
                    // NullPointerException before the event is built.
                    wizard?.logEvent(
                        CARE_temp_reminder_screen_responded(
                            response = true,
                            profile_age = userProfile.ageInYears!!,
                            profile_gender = userProfile.gender.toAnalyticsGender(),
                            profile_name = userProfile.name,
                            symptom = feverTriageContext.symptomList.map { it.name }
                                .toTypedArray(),
                            number_hours = extractIntUrlParam(
                                actionData.data.toObject<UrlData>()?.url
                                    ?: throw NullPointerException(), "hoursFromNow", 0
                            )
                        )
                    )
                }
                "no_thanks" -> {
                    // Declining records response false and leaves number_hours null, because there
                    // is no URL to read hours from.
                    wizard?.logEvent(
                        CARE_temp_reminder_screen_responded(
                            response = false,
                            profile_age = userProfile.ageInYears!!,
                            profile_gender = userProfile.gender.toAnalyticsGender(),
                            profile_name = userProfile.name,
                            symptom = feverTriageContext.symptomList.map { it.name }
                                .toTypedArray(),
                            number_hours = null
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the partner id sent with getStep. Any exception from the settings check or the promo
     * lookup yields null, so the triage request goes ahead without a partner id instead of
     * failing.
     */
    private fun getSponsor(): String? {
        return try {
            // This registration check is done first. When it passes, a fixed partner id is
            // returned and promoApi is never called.
            val isAetnaRegistrationComplete =
                AppSettings.isAetnaRegistrationComplete(this.context)
            if (isAetnaRegistrationComplete) return "aetna"

            // Only reached when the registration check is false. The id comes from the sponsor
            // returned for this device's id.
            val sponsor = promoApi.getSponsor(deviceId).id
            sponsor
        } catch (ex: Exception) {
            null
        }
    }
}
