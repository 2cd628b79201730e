/*
 * Maps the constructor's alternative arguments onto single read properties, so readers need not
 * know which argument a caller used.
 */
package com.garbevo.server_api.illness_history.fever_triage.modules

/**
 * A titled block of a triage screen: from the server (title, subTitle, text, items, imageUrl) or
 * built by the app with a local drawable (image or imageRes). The header card shows titleTop above
 * the image, titleBottom below it, then the text; a message stands for the text when none is given.
 */
class TitledElement(
    val title: String? = null,
    val subTitle: String? = null,
    text: String? = null,
    message: String? = null,
    image: Int? = null,
    imageRes: Int? = null,
    val items: List<String>? = null,
    val imageUrl: String? = null
) {
    /**
     * text wins when both are given: text "a" with message "b" gives "a"; only a null text lets
     * message "b" through.
     */
    val text: String? = text ?: message
    /**
     * imageRes wins over image in the same way; null when neither is given.
     */
    val imageResId: Int? = imageRes ?: image
    val titleTop: String? get() = title
    val titleBottom: String? get() = subTitle
}
