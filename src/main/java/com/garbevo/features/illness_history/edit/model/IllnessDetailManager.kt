/*
 * Single shared holder that loads a map from illness keys to page URLs once init is called, then
 * builds an age-specific web view URL from that map.
 */
package com.garbevo.features.illness_history.edit.model

import com.garbevo.server_api.s3_file_loader.S3LoaderApi

import javax.inject.Inject
import javax.inject.Singleton

import org.apache.commons.lang.StringUtils

import rx.schedulers.Schedulers

import timber.log.Timber

@Singleton
class IllnessDetailManager @Inject constructor() {

    @Inject
    lateinit var api: S3LoaderApi
    var map: Map<String, String>? = null

    /**
     * The load runs asynchronously on io. Until it succeeds, map stays null; on failure the error
     * is only logged.
     */
    fun init() {
        api.getIllnessDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ map = it }, { Timber.e(it, "Failed to get Illness details JSON") })
    }

    /**
     * Returns null before the map has loaded, or when the key is missing or its URL is blank. For
     * example, a stored url u with ageMonths 18 gives u?ageMonths=18#webview.
     */
    fun getUrlForIllness(illnessKey: String, ageMonths: Int): String? {
        val url = map?.get(illnessKey)
        return if (StringUtils.isNotBlank(url))
            "$url?ageMonths=$ageMonths#webview"
        else
            null
    }

}
