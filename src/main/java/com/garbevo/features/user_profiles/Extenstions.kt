/*
 * Maps a profile gender onto the analytics SDK's gender type.
 */
package com.garbevo.features.user_profiles

import com.garbevo.server_api.profile_v2.Gender

fun Gender.toAnalyticsGender(): com.garbevo.analytics.sdk.generated.Gender? {
    // Any gender other than MALE or FEMALE yields null.
    return when (this) {
        Gender.MALE -> com.garbevo.analytics.sdk.generated.Gender.male
        Gender.FEMALE -> com.garbevo.analytics.sdk.generated.Gender.female
        else -> null
    }
}
