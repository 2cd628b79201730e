/*
 * Enumerates three face types, which GRP_data_capture_module_pressed records by constant name.
 */
package com.garbevo.analytics.sdk.generated

enum class DataCaptureFaceType {
	smile,
	frown,
	flat
}
