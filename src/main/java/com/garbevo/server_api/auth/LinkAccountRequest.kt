/*
 * Carries a nullable device ID and profile ID as one request.
 */
package com.garbevo.server_api.auth

data class LinkAccountRequest(val deviceId: String?, val profileId: String?)
