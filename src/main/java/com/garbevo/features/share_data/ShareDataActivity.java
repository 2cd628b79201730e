/*
 * Turns a data-sharing request into an activity result. onCreate shows ShareDialog once with the
 * request text. The dialog answers through the Listener methods, which set the result and finish.
 */
package com.garbevo.features.share_data;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garbevo.base.GarbevoActivity;

/**
 * Opened by the /request/{data} link, where data names who asks for the user's data. The answer
 * is the activity result: RESULT_OK with the request when allowed, RESULT_CANCELED when denied.
 */
public class ShareDataActivity extends GarbevoActivity implements ShareDialog.Listener {
    /**
     * The same key reads the request from the incoming intent and carries it back in the RESULT_OK
     * intent.
     */
    public static final String EXTRA_REQUEST = "data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore the fragment manager shows the dialog again by itself.
        if (savedInstanceState == null) {
            ShareDialog.newInstance(request()).show(getSupportFragmentManager(), ShareDialog.class.getSimpleName());
        }
    }

    /**
     * The link's {data} arrives as an extra; a link opened without the dispatcher gives it as the
     * last path segment.
     */
    private String request() {
        String request = getIntent().getStringExtra(EXTRA_REQUEST);
        Uri uri = getIntent().getData();
        if (request == null && uri != null) {
            request = uri.getLastPathSegment();
        }
        // Null when the intent has neither the extra nor a data URI; both the dialog and the
        // result then get null.
        return request;
    }

    @Override
    public void onShareAllowed() {
        // request() is read again from the intent instead of being stored, so the result carries
        // the same text the dialog was given.
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_REQUEST, request()));
        finish();
    }

    @Override
    public void onShareDenied() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
