/*
 * Turns an SdkError into the localized headline shown to the user, reading each string from the
 * given Context. Only six errors have a headline.
 */
package com.garbevo.features.thermometer.stick;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garbevo.R;
import com.garbevo.stick.SdkError;

public class UserErrorMessage {

    @NonNull
    public static String getTopErrorMessage(SdkError sdkError, Context context) {
        switch (sdkError) {

            case VOLUME_CHANGED_DOWN:
                return context.getString(R.string.stick_error__volume_down_top);

            case V1_INIT_FAILED:
                return context.getString(R.string.stick_error__v1_init_failed_top);

            case V1_CHECKHW_SILENT_FAILED:
                return context.getString(R.string.stick_error__v1_silent_failed_top);

            case V1_CHECKHW_LEFT_FAILED:
                return context.getString(R.string.stick_error__v1_left_failed_top);

            case V1_CHECKHW_RIGHT_FAILED:
                return context.getString(R.string.stick_error__v1_right_failed_top);

            case DO_NOT_DISTURBED_MODE_ENABLED:
                return context.getString(R.string.stick_error__v1_do_not_disturb_enabled_top);

            // Any other error returns an empty string rather than null, so callers can use the
            // result directly as the @NonNull contract promises.
            default:
                return "";
        }
    }
}
