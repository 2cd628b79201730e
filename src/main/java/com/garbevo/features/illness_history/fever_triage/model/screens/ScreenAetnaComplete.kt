/*
 * Builds a fixed card list: a spacer, a logo header, three image, title and text sections with
 * spacers between them, one default button inside a button group, and two closing spacers. The
 * list is rebuilt on every call, and each id draws on the counter in ScreenAdapter, so ids differ
 * between calls. The button's action depends on how many profiles are active, and its callbacks
 * act on the wizard only when the wizard is non-null.
 */
package com.garbevo.features.illness_history.fever_triage.model.screens

import com.garbevo.R
import com.garbevo.analytics.sdk.generated.AETNA_REG_response
import com.garbevo.analytics.sdk.generated.AetnaRegResponseIds
import com.garbevo.features.illness_history.fever_triage.model.CardType
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageContext
import com.garbevo.features.illness_history.fever_triage.model.FragmentType
import com.garbevo.features.illness_history.fever_triage.model.Item

class ScreenAetnaComplete(
    fragmentType: FragmentType,
    feverTriageContext: FeverTriageContext,
    actionHandler: ScreenActionHandler
) : ScreenAdapter(fragmentType, feverTriageContext, actionHandler) {

    override fun getScreenItems(): List<Item> {
        val items = mutableListOf<Item>()
        val res = context.resources

        // Id keys here are only labels; the counter suffix keeps every id unique, so the many
        // spacers can reuse the same SPACE and SEPARATOR keys.
        items.add(Item(CardType.SPACE, id(CardType.SPACE, CardType.SEPARATOR)))
        items.add(Item(
            cardType = CardType.IMAGE_HEADER_OMNES2,
            itemId = id(CardType.IMAGE_HEADER),
            title = res.getString(R.string.fever_triage_w30_aetna_title),
            image = R.drawable.wizard_garbevo_logo))

        // This separator card gets a SUBTITLE key, so an id's keys do not have to match its card
        // type.
        items.add(Item(CardType.SEPARATOR, id(CardType.SUBTITLE, CardType.SEPARATOR)))
        items.add(Item(CardType.IMAGE_TITLE_TEXT,
            itemId = id(CardType.IMAGE_TITLE_TEXT, "1"),
            titleRes = R.string.fever_triage_w30_aetna_section_1_title,
            textRes = R.string.fever_triage_w30_aetna_section_1_text,
            image = R.drawable.wizard_mini_caring_hand))

        items.add(Item(CardType.SPACE, id(CardType.SPACE, CardType.SEPARATOR)))
        // Each gap between sections pairs a SPACE card with a SPACE_SMALL card.
        items.add(Item(CardType.SPACE_SMALL, id(CardType.SPACE, CardType.SEPARATOR)))

        items.add(Item(CardType.IMAGE_TITLE_TEXT,
            itemId = id(CardType.IMAGE_TITLE_TEXT, "2"),
            titleRes = R.string.fever_triage_w30_aetna_section_2_title,
            textRes = R.string.fever_triage_w30_aetna_section_2_text,
            image = R.drawable.wizard_mini_nurse))

        items.add(Item(CardType.SPACE, id(CardType.SPACE, CardType.SEPARATOR)))
        items.add(Item(CardType.SPACE_SMALL, id(CardType.SPACE, CardType.SEPARATOR)))

        items.add(Item(CardType.IMAGE_TITLE_TEXT,
            itemId = id(CardType.IMAGE_TITLE_TEXT, "3"),
            titleRes = R.string.fever_triage_w30_aetna_section_3_title,
            textRes = R.string.fever_triage_w30_aetna_section_3_text,
            image = R.drawable.wizard_mini_bullet_location))

        items.add(Item(CardType.SPACE, id(CardType.SPACE, CardType.SEPARATOR)))
        items.add(Item(CardType.SPACE_SMALL, id(CardType.SPACE, CardType.SEPARATOR)))

        // With zero or one active profile, the button logs an analytics event and then calls
        // close(2); with two or more, it only calls close() and logs nothing.
        if (feverTriageContext.dataStore.activeProfilesCount < 2) {
            // The button inside the group is built without an itemId argument, unlike the
            // surrounding cards.
            val buttonGroupItems = listOf(
                Item(CardType.BUTTON,
                    titleRes = R.string.aetna_registration_next,
                    isDefault = true,
                    callback = { wizard, _ ->
                        wizard?.logEvent(AETNA_REG_response(AetnaRegResponseIds.AREG_R_welcome_next))
                        wizard?.close(2)
                    })
            )
            items.add(Item(CardType.BUTTON_GROUP, buttonGroupItems = buttonGroupItems))
        } else {
            val buttonGroupItems = listOf(
                Item(CardType.BUTTON,
                    titleRes = R.string.aetna_registration_notifications_disabled_close,
                    isDefault = true,
                    callback = { wizard, _ ->
                        wizard?.close()
                    })
            )
            items.add(Item(CardType.BUTTON_GROUP, buttonGroupItems = buttonGroupItems))
        }

        // Two trailing SPACE cards pad the end of the list below the button group.
        items.add(Item(CardType.SPACE, id(CardType.SPACE, CardType.SEPARATOR)))
        items.add(Item(CardType.SPACE, id(CardType.SPACE, CardType.SEPARATOR)))

        return items
    }
}
