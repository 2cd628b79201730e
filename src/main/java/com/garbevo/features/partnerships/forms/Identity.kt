/*
 * Personal details of a form member; every field may be null.
 */
package com.garbevo.features.partnerships.forms

import com.garbevo.server_api.profile_v2.Gender

data class Identity(
    val firstName: String?,
    val lastName: String?,
    val birthday: Long?,
    val sex: Gender?,
    val email: String?,
    val phone: String?
)
