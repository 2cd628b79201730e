/*
 * Same fields and setters as CreateProfileRequest, with nothing added.
 */
package com.garbevo.server_api.profile_v2;

public class UpdateProfileRequest extends com.garbevo.server_api.profile_v2.CreateProfileRequest {
}
