/*
 * Opens a fixed helpdesk web address in whatever app handles ACTION_VIEW. Article requests open
 * the same page, and init does nothing.
 */
package com.garbevo.features.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;

class SupportSDKImpl implements SupportSDK {

    @Inject
    SupportSDKImpl() {
    }

    @Override
    public void showHelp(Context ctx) {
        String url = "https://helpdesk.example";

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A failure to start the activity, such as no app being able to view the URL, is swallowed
        // so the caller does not crash.
        try {
            ctx.startActivity(intent);
        } catch (RuntimeException ignore) {
        }
    }


    @Override
    public void showHelpArticle(Context ctx, @SuppressWarnings("unused") long articleId) {
        showHelp(ctx);
    }

    @Override
    public void init() {
    }
}
