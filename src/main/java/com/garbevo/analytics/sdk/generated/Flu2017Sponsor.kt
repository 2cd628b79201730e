/*
 * Enumerates three sponsors; GRP_header_brand_impression_shown sends the chosen constant's name.
 */
package com.garbevo.analytics.sdk.generated

enum class Flu2017Sponsor {
	rb,
	clorox,
	jj
}
