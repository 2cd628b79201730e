/*
 * Builds a CharSequence from text and a link that runs onClick when tapped.
 */
package com.garbevo.features.thermometer.temp_taking.model

interface TextLinker {
    fun getLinkedText(text: String, link: String, onClick: () -> Unit): CharSequence
}
