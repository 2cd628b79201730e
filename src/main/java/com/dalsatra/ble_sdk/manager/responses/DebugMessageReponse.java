/*
 * Holds one debug text. Instances come only from withMessage, since the constructor is private.
 */
package com.dalsatra.ble_sdk.manager.responses;

import android.support.annotation.NonNull;

public class DebugMessageReponse {
    public static DebugMessageReponse withMessage(@NonNull String message) {
        return new DebugMessageReponse(message);
    }

    public String getMessage() {
        return message;
    }

    private String message;

    private DebugMessageReponse(@NonNull String message) {
        this.message = message;
    }
}
