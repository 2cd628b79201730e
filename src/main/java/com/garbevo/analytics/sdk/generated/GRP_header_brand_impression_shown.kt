/*
 * Builds the GRP_header_brand_impression_shown event, recording the sponsor constant's name as
 * sponsor_name.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class GRP_header_brand_impression_shown(
	sponsor_name: Flu2017Sponsor
) : KEvent(
	"GRP_header_brand_impression_shown") {
	init {
		addAttribute("sponsor_name", sponsor_name.name)
	}
}
