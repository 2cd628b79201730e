/*
 * Host-side operations the profile adapter calls to open pickers, scroll, create profiles, warn
 * before deleting and get a context.
 */
package com.garbevo.features.user_profiles;

import android.content.Context;

public interface AddEditProfileCallBackInterface {

    void showDatePickerDialog(long currentTime);

    void showSelectProfileColorActivity(String currentIcon);

    void scrollToBottom(int position);

    UserProfileV2 createNewProfile();

    void showDeleteWarning();

    Context getContext();
}
