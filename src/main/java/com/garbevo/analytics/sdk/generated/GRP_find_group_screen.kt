/*
 * Declares the GRP_find_group_screen event, which has a name and no attributes.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class GRP_find_group_screen : KEvent(
	"GRP_find_group_screen")
