/*
 * Receives actions from error screens and opens the support article whose id it is given.
 */
package com.garbevo.features.thermometer.temp_taking.model

interface ErrorHandler {
    fun onShowSupportArticle(articleId: Long)
}
