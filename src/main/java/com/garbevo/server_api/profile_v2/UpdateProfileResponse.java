/*
 * Same profile id and getters as CreateProfileResponse, with nothing added.
 */
package com.garbevo.server_api.profile_v2;

public class UpdateProfileResponse extends com.garbevo.server_api.profile_v2.CreateProfileResponse {
}
