// Stand-in for com.leanplum.LeanplumPushNotificationCustomizer of leanplum-push, whose one served
// version (5.4.0) takes the AndroidX builder and so does not fit the app's support-library code.
package com.leanplum;

import android.app.Notification;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

/**
 * Lets the app style the notification built for a push message before it is shown.
 */
public interface LeanplumPushNotificationCustomizer {

    void customize(NotificationCompat.Builder builder, Bundle notificationPayload);

    void customize(Notification.Builder builder, Bundle notificationPayload,
                   @Nullable Notification.Style notificationStyle);
}
