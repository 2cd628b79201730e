/*
 * Loads the option items for an optional brand as an Observable list.
 */
package com.garbevo.features.partnerships.fab

import com.garbevo.features.conversation_model.model.BrandType

import rx.Observable

interface PartnersViewModel {

    fun getItems(brand: BrandType?): Observable<List<Item>>
}
