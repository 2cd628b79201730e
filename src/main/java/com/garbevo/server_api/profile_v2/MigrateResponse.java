package com.garbevo.server_api.profile_v2;

/**
 * Answer to a legacy profile migration; no caller reads it.
 */
public class MigrateResponse {
}
