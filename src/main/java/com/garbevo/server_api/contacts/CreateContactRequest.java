package com.garbevo.server_api.contacts;

/**
 * Body of a new account contact; no caller builds one.
 */
public class CreateContactRequest {
}
