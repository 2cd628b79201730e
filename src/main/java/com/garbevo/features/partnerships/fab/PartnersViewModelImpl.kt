/*
 * Builds, for each brand, the ordered list of card descriptions that the partner services screen
 * renders, and delivers it through an Observable. getItems picks one of three private builders by
 * BrandType, and each builder appends Items in display order, resolving strings through the
 * injected context and tagging buttons with an ActionType. The list is built only when subscribed,
 * on an io thread, and is emitted on the main thread. The context field must be injected before
 * any subscription, since every builder reads it.
 */
package com.garbevo.features.partnerships.fab

import android.content.Context

import com.garbevo.R
import com.garbevo.features.conversation_model.model.BrandType

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PartnersViewModelImpl @Inject constructor() : PartnersViewModel {

    /**
     * Field-injected apart from the constructor; because it is lateinit, reading it before
     * injection throws UninitializedPropertyAccessException, which fromCallable delivers to the
     * subscriber as onError.
     */
    @Inject lateinit var context: Context

    /**
     * A null brand, or any brand without a builder, falls to the else branch and emits an empty
     * list rather than an error. Each subscription rebuilds the list, because fromCallable defers
     * the work until subscribe.
     */
    override fun getItems(brand: BrandType?): Observable<List<Item>> {
        // The builders run on the io scheduler and the result is observed on the Android main
        // thread, so subscribers can hand it straight to views.
        return Observable.fromCallable {
            when(brand) {
                BrandType.OCHSNER -> getOchsnerServicesItems()
                BrandType.AETNA -> getAetnaServicesItems()
                BrandType.NIELSEN -> getNielsenServicesItems()
                else -> emptyList()
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Card order here is display order: a header block, a nurse-call section, a separator, then a
     * second service section, ending with a spacer item.
     */
    private fun getNielsenServicesItems(): List<Item> {
        val items = mutableListOf<Item>()
        items.add(Item(CardType.LOGO, image = R.drawable.nielsen_logo_color_print_1))
        items.add(Item(CardType.TITLE, text = context.getString(R.string.nielsen_services_title)))
        items.add(Item(CardType.SUBTITLE, text = context.getString(R.string.nielsen_services_subtitle1)))
        items.add(Item(CardType.SUBTITLE_GRAY, text = context.getString(R.string.aetna_services_gray_subtitle)))
        items.add(Item(CardType.IMAGE_TITLE, text = context.getString(R.string.nielsen_services_subtitle2), image = R.drawable.md_live))
        items.add(Item(CardType.SUBTITLE_SMALL, text = context.getString(R.string.nielsen_services_subtitle3)))
        items.add(Item(CardType.BUTTON_BLUE_LARGER, text = context.getString(R.string.nielsen_services_button), action = ActionType.CALL_NURSE_NIELSEN))
        items.add(Item(CardType.SEPARATOR))

        items.add(Item(CardType.IMAGE_TITLE, text = context.getString(R.string.bright_horizons_services_subtitle), image = R.drawable.bright_horizons_logo_copy))
        items.add(Item(CardType.SUBTITLE_SMALL, text = context.getString(R.string.bright_horizons_services_subtitle2)))
        items.add(Item(CardType.BUTTON_BLUE_LARGER, text = context.getString(R.string.bright_horizons_services_button), action = ActionType.CALL_BRIGHT_HORIZONS))

        // SpaceViewHolder applies what as the spacer's layout height in pixels, so this item
        // yields a spacer 8 pixels tall.
        items.add(Item(CardType.SPACE, what = 8))
        return items
    }

    /**
     * Unlike the other builders, this one has a single section with a bold lead-in and three
     * bullet lines, has no separators, and uses the BUTTON_BLUE style.
     */
    private fun getOchsnerServicesItems(): List<Item> {
        val items = mutableListOf<Item>()
        items.add(Item(CardType.LOGO, image = R.drawable.ic_ochsner_logo))
        items.add(Item(CardType.TITLE, text = context.getString(R.string.ochsner_services_title)))
        items.add(Item(CardType.SUBTITLE, text = context.getString(R.string.ochsner_services_subtitle1)))
        items.add(Item(CardType.SUBTITLE_GRAY, text = context.getString(R.string.aetna_services_gray_subtitle)))

        items.add(Item(CardType.IMAGE_TITLE, text = context.getString(R.string.ochsner_services_subtitle2), image = R.drawable.ic_mini_nurse))
        items.add(Item(CardType.SUBTITLE_SMALL, text = context.getString(R.string.ochsner_services_subtitle3)))

        items.add(Item(CardType.SUBTITLE_SMALL_BOLD, text = context.getString(R.string.ochsner_services_subtitle4)))
        items.add(Item(CardType.BULLET_TEXT, text = context.getString(R.string.ochsner_services_bullet1)))
        items.add(Item(CardType.BULLET_TEXT, text = context.getString(R.string.ochsner_services_bullet2)))
        items.add(Item(CardType.BULLET_TEXT, text = context.getString(R.string.ochsner_services_bullet3)))

        items.add(Item(CardType.BUTTON_BLUE, text = context.getString(R.string.ochsner_services_button), action = ActionType.CALL_NURSE_OCHSNER))
        return items
    }

    /**
     * Three sections, each an image title, a small subtitle and a purple button with its own
     * action, and each followed by a SEPARATOR, including the last.
     */
    private fun getAetnaServicesItems(): List<Item> {
        val items = mutableListOf<Item>()
        items.add(Item(CardType.LOGO, image = R.drawable.ic_aetna_logo_purple))
        items.add(Item(CardType.TITLE, text = context.getString(R.string.aetna_services_title)))
        items.add(Item(CardType.SUBTITLE, text = context.getString(R.string.aetna_services_subtitle1)))
        items.add(Item(CardType.SUBTITLE_GRAY, text = context.getString(R.string.aetna_services_gray_subtitle)))

        items.add(Item(CardType.IMAGE_TITLE, text = context.getString(R.string.aetna_services_subtitle2), image = R.drawable.ic_mini_nurse))
        items.add(Item(CardType.SUBTITLE_SMALL, text = context.getString(R.string.aetna_services_subtitle4)))
        items.add(Item(CardType.BUTTON_PURPLE, text = context.getString(R.string.aetna_services_button1), action = ActionType.CALL_NURSE_AETNA))
        items.add(Item(CardType.SEPARATOR))

        items.add(Item(CardType.IMAGE_TITLE, text = context.getString(R.string.aetna_services_subtitle6), image = R.drawable.ic_mini_location))
        items.add(Item(CardType.SUBTITLE_SMALL, text = context.getString(R.string.aetna_services_subtitle7)))
        items.add(Item(CardType.BUTTON_PURPLE, text = context.getString(R.string.aetna_services_button3), action = ActionType.FIND_CARE))
        items.add(Item(CardType.SEPARATOR))

        items.add(Item(CardType.IMAGE_TITLE, text = context.getString(R.string.aetna_services_subtitle3), image = R.drawable.logo_teladoc_small))
        items.add(Item(CardType.SUBTITLE_SMALL, text = context.getString(R.string.aetna_services_subtitle5)))
        items.add(Item(CardType.BUTTON_PURPLE, text = context.getString(R.string.aetna_services_button2), action = ActionType.GET_STARTED))
        items.add(Item(CardType.SEPARATOR))
        return items
    }

}
