/*
 * Enumerates three chosen options, which FAB_options_response records by constant name.
 */
package com.garbevo.analytics.sdk.generated

enum class FABOptionChosen {
	nurse,
	teladoc,
	urgent_care
}
