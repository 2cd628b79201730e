/*
 * An event that always sends profile_name unchanged and adds each of the four optional fields only
 * when it is non-null. The birthday goes through dateOnlyAnalyticsString, age is sent as a number,
 * gender is sent by constant name, and the id is lowercased, unlike the name.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Date

class PROF_select_icon_screen(
    profile_name: String,
    profile_birthday: Date?,
    profile_age: Int?,
    profile_gender: Gender?,
    profile_id: String?
) : KEvent("PROF_select_icon_screen") {
    /*
    </b>
    Description:
    User is on the select icon screen.
    */

    init {
        addAttribute("profile_name", profile_name)

        if (profile_birthday != null) addAttribute("profile_birthday", profile_birthday.dateOnlyAnalyticsString())

        if (profile_age != null) addAttribute("profile_age", profile_age)

        if (profile_gender != null) addAttribute("profile_gender", profile_gender.name)

        if (profile_id != null) addAttribute("profile_id", profile_id.toLowerCase())
    }
}
