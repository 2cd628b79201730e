/*
 * Holds a notification token and a device id, with platform fixed to "android". No field has a
 * getter or setter.
 */
package com.garbevo.server_api.groups.messages;

public class RegisterForNotificationsRequest {
	public RegisterForNotificationsRequest(String token, String deviceId) {
		this.token = token;
		this.deviceId = deviceId;
	}
	
	private String platform = "android";
	private String token;
	private String deviceId;
}
