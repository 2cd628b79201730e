/*
 * Three ways readings can be assigned to profiles, named in lowercase.
 */
package com.garbevo.analytics.sdk.generated

enum class ReadingAssignType {
    existing_profile,
    new_profile,
    multi_profile
}
