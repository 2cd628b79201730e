/*
 * Decides from UpdateManager's stored info whether the update is required, then sets the title,
 * message and buttons for that case. An optional warning is marked as shown for the session as
 * soon as the screen is created. A required one is not, so it can appear again.
 */
package com.garbevo.features.forced_upgrade;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.navigation.NavigationManager;

import javax.inject.Inject;

/**
 * Tells the user an update is available (with a way to go on) or required (the only way is the
 * store, and back leaves the app).
 */
public class AppUpdateAvailableActivity extends AppCompatActivity {

    @Inject
    UpdateManager updateManager;

    private boolean updateRequired;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the first use of updateManager.
        GarbevoApplication.get(this).graph().inject(this);
        setContentView(R.layout.activity_app_update_available);

        // The version code is the fixed value written here, compared with the stored info along
        // with this device's SDK level.
        updateRequired = updateManager.isUpdateRequired(7745L, Build.VERSION.SDK_INT);
        if (!updateRequired) {
            updateManager.onWarningShown();
        }

        ((TextView) findViewById(R.id.app_update_title)).setText(updateRequired
                ? R.string.app_update_required_title : R.string.app_update_available_title);
        ((TextView) findViewById(R.id.app_update_message)).setText(updateRequired
                ? R.string.app_update_required_message : R.string.app_update_available_message);

        findViewById(R.id.app_update_update).setOnClickListener(v ->
                NavigationManager.goToPlaystoreGarbevoPage(this));
        View later = findViewById(R.id.app_update_later);
        later.setVisibility(updateRequired ? View.GONE : View.VISIBLE);
        later.setOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        if (updateRequired) {
            // Closes this activity and those below it in the task that share its affinity, so back
            // does not return to the screens under a required update.
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }
}
