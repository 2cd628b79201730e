/*
 * Pushes one locally stored profile's pending change to the profiles server, picking create,
 * update or delete from its sync state. syncProfile loads the profile from the data store and
 * dispatches; each action first records an in-flight state, makes a blocking API call, then marks
 * the profile synced or removes it. A network error leaves the in-flight state, which syncProfile
 * retries only once it is stale; other failures restore the pending state or, for 4XX domain
 * statuses, end syncing for that profile.
 */
package com.garbevo.services.handlers

import com.google.gson.GsonBuilder
import com.garbevo.data.DataStore
import com.garbevo.data.entries.SyncState
import com.garbevo.features.user_profiles.UserProfileV2
import com.garbevo.server_api.profile_v2.CreateProfileRequest
import com.garbevo.server_api.profile_v2.Gender
import com.garbevo.server_api.profile_v2.ProfilesApi
import com.garbevo.server_api.profile_v2.UpdateProfileRequest
import com.garbevo.services.GarbevoService
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import kotlin.text.Charsets
import retrofit.RetrofitError
import retrofit.mime.TypedByteArray
import timber.log.Timber

class ProfileSyncHandler @Inject constructor() {
    @Inject lateinit var profilesApi: ProfilesApi
    @Inject lateinit var dataStore: DataStore
    @Inject @Named("installation_id") lateinit var installationId: UUID

    fun syncProfile(profileId: Long) {
        var profile = dataStore.getProfileById(profileId)
        if (profile != null) {
            Timber.d("syncProfile(%d) syncState: %s", profile.id, profile.syncState)
            // An in-flight state older than one hour is treated as stalled and retried
            if (profile.syncState == SyncState.SEND || profile.syncState == SyncState.SENDING && System.currentTimeMillis() - profile.syncTimestamp > 3600000L) {
                postProfile(profile)
            } else if (profile.syncState == SyncState.UPDATE || profile.syncState == SyncState.UPDATING && System.currentTimeMillis() - profile.syncTimestamp > 3600000L) {
                updateProfile(profile)
            } else if (profile.syncState == SyncState.DELETE || profile.syncState == SyncState.DELETING && System.currentTimeMillis() - profile.syncTimestamp > 3600000L) {
                deleteProfile(profile)
            }
        }
    }

    /**
     * Returns true only when the server created the profile and both its server id and SYNCED
     * state were stored; every failure path returns false.
     */
    private fun postProfile(profile: UserProfileV2): Boolean {
        Timber.d("postProfile in")
        var synced = false
        try {
            val request = CreateProfileRequest()
            request.setBirthday(profile.dobTimestamp)
            request.deviceId = installationId
            if (profile.gender != Gender.UNKNOWN) {
                request.gender = profile.gender
            }
            request.name = profile.name
            // Written before the call so an attempt that never finishes stays visible as SENDING
            // to the stale check in syncProfile.
            dataStore.updateProfileSyncState(profile.id, SyncState.SENDING)
            val createProfileResponse = profilesApi.createProfile(request)
            // An empty id is only logged with the profile's fields; execution continues to store
            // it and mark the profile synced.
            if (createProfileResponse.profileId != null && createProfileResponse.profileId.isEmpty()) {
                val profileEmptyError = NullPointerException("Empty profileId for profile:\nId: " + profile.id + "\nName: " + profile.name + "\nGender: " + profile.gender + "\nDob: " + profile.dobTimestamp + "\nDeviceId: " + installationId + "\nTimestamp: " + System.currentTimeMillis())
                Timber.e(profileEmptyError)
            }
            dataStore.setProfileServerId(profile.id, createProfileResponse.profileId)
            dataStore.updateProfileSyncState(profile.id, SyncState.SYNCED)
            synced = true
        } catch (re: RetrofitError) {
            // Returning here leaves the state SENDING, so the stale-state rule in syncProfile
            // decides when it is retried.
            if (re.kind == RetrofitError.Kind.NETWORK) {
                return false
            }
            // A status accepted by is4XXDomainCode flags the profile to skip sync instead of
            // scheduling a retry; any other server error restores SEND for an immediate retry.
            if (re.response != null && GarbevoService.is4XXDomainCode(re.response.status)) {
                dataStore.setProfileSkipSync(profile.id, true)
            } else {
                dataStore.updateProfileSyncState(profile.id, SyncState.SEND)
            }
        } catch (ignored: Exception) {
        }

        Timber.d("postProfile out")
        return synced
    }

    /**
     * Sends the whole profile, keyed by its server UUID, as a hand-built JSON body; errors are
     * sorted the same way as in postProfile, with UPDATE and UPDATING in place of SEND and
     * SENDING.
     */
    private fun updateProfile(profile: UserProfileV2) {
        Timber.d("updateProfile in")
        try {
            val request = UpdateProfileRequest()
            request.setBirthday(profile.dobTimestamp)
            request.deviceId = installationId
            request.gender = if (profile.gender == null || profile.gender == Gender.UNKNOWN) null else profile.gender
            request.name = profile.name
            // A malformed serverId makes UUID.fromString throw IllegalArgumentException, which the
            // final catch swallows before any state is written, so the sync state is left
            // unchanged.
            val uuid = UUID.fromString(profile.serverId)
            request.profileId = uuid
            dataStore.updateProfileSyncState(profile.id, SyncState.UPDATING)
            // serializeNulls writes null fields, such as a null or UNKNOWN gender, as explicit
            // JSON nulls instead of leaving them out.
            val gson = GsonBuilder().serializeNulls().create()
            val body = gson.toJson(request)
            val typedBody = TypedByteArray("application/json; charset=utf-8", body.toByteArray(Charsets.UTF_8))
            profilesApi.updateProfile(uuid, typedBody)
            dataStore.updateProfileSyncState(profile.id, SyncState.SYNCED)
        } catch (rex: RetrofitError) {
            if (rex.kind == RetrofitError.Kind.NETWORK) {
                return
            } else if (rex.response != null && GarbevoService.is4XXDomainCode(rex.response.status)) {
                dataStore.setProfileSkipSync(profile.id, true)
            } else {
                dataStore.updateProfileSyncState(profile.id, SyncState.UPDATE)
            }
        } catch (npe: NullPointerException) {
            Timber.e(npe, "Null pointer exception during profile update")
        } catch (e: Exception) {
        }
        Timber.d("updateProfile out")
    }

    /**
     * A profile with no server UUID is only removed locally; otherwise it is marked DELETING,
     * deleted on the server, then removed locally.
     */
    private fun deleteProfile(profile: UserProfileV2) {
        Timber.d("deleteProfile in")
        if (profile.serverUUID == null) {
            dataStore.deleteProfile(profile.id)
        } else {
            try {
                dataStore.updateProfileSyncState(profile.id, SyncState.DELETING)
                profilesApi.deleteProfile(profile.serverUUID)
                dataStore.deleteProfile(profile.id)
            } catch (rex: RetrofitError) {
                if (rex.kind == RetrofitError.Kind.NETWORK) {
                    return
                } else if (rex.response != null && GarbevoService.is4XXDomainCode(rex.response.status)) {
                    // A 4XX domain status also removes the local profile rather than retrying.
                    dataStore.deleteProfile(profile.id)
                } else {
                    // Other server errors restore DELETE for an immediate retry; a network error
                    // above leaves DELETING for the stale-state check.
                    dataStore.updateProfileSyncState(profile.id, SyncState.DELETE)
                }
            } catch (e: Exception) {
                Timber.e(e, "Exception when deleting profile")
            }

        }
        Timber.d("deleteProfile out")
    }
}
