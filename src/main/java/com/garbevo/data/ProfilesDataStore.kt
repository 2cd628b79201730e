/*
 * Deletes a user profile; accepts null and returns a Long.
 */
package com.garbevo.data

import com.garbevo.features.user_profiles.UserProfileV2

interface ProfilesDataStore {
    fun deleteProfile(profile: UserProfileV2?): Long
}
