/*
 * Carries no data, and create() is the only way to obtain an instance.
 */
package com.dalsatra.ble_sdk.manager.responses;

public class ManagerStartedResponse {
    public static ManagerStartedResponse create() {
        return new ManagerStartedResponse();
    }

    private ManagerStartedResponse() {
    }
}
