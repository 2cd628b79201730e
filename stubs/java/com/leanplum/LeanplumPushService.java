// Stand-in for com.leanplum.LeanplumPushService of leanplum-push, whose one served version (5.4.0)
// has no setGcmSenderId and so does not fit the app's code.
package com.leanplum;

/**
 * Holds the push settings the app gives at start: the sender id that push registration uses and
 * the customizer applied to push notifications. With no push server here nothing registers.
 */
public class LeanplumPushService {

    private static String gcmSenderId;
    private static LeanplumPushNotificationCustomizer customizer;

    public static void setGcmSenderId(String senderId) {
        gcmSenderId = senderId;
    }

    public static void setCustomizer(LeanplumPushNotificationCustomizer customizer) {
        LeanplumPushService.customizer = customizer;
    }
}
