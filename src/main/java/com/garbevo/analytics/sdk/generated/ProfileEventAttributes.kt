/*
 * Builds profile attributes on ObjectAttributes instead of a named event. Every field is required
 * except gender, which is skipped when null.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.ObjectAttributes
import java.util.Date

class ProfileEventAttributes(
    profile_name: String,
    profile_birthday: Date,
    profile_birthday_iso: Date,
    profile_age: Int,
    profile_gender: Gender?,
    profile_id: String,
    profile_icon: ProfileIcon
) : ObjectAttributes() {
    init {
        addAttribute("profile_name", profile_name)
        addAttribute("profile_birthday", profile_birthday.dateOnlyAnalyticsString())
        // The second Date is formatted with iso8601String, while profile_birthday uses the
        // date-only format, so the two attributes differ in shape.
        addAttribute("profile_birthday_iso", profile_birthday_iso.iso8601String())
        addAttribute("profile_age", profile_age)
        if (profile_gender != null) addAttribute("profile_gender", profile_gender.name)
        addAttribute("profile_id", profile_id.toLowerCase())
        addAttribute("profile_icon", profile_icon.name)
    }
}
