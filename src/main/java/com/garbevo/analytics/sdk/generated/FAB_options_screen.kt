/*
 * Declares the FAB_options_screen event, sent with its name and no attributes.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class FAB_options_screen : KEvent(
	"FAB_options_screen")
