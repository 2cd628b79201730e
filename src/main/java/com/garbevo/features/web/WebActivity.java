/*
 * Hosts one web page: the URL from the starting intent goes into a WebView2Fragment placed in
 * main_content, under a toolbar whose back arrow closes the activity.
 */
package com.garbevo.features.web;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.garbevo.R;
import com.garbevo.base.GarbevoActivity;

/**
 * Shows the page at KEY_URL in a WebView2Fragment under a toolbar with a back arrow.
 */
public class WebActivity extends GarbevoActivity {
    public static final String KEY_URL = "WebActivity.url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The arrow finishes the activity outright; it does not step back through page history.
        toolbar.setNavigationOnClickListener(v -> finish());

        // After a restore the fragment manager brings the page back by itself.
        if (savedInstanceState == null) {
            // A missing extra gives a null URL, which is passed on as is.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_content,
                            WebView2Fragment.newInstance(getIntent().getStringExtra(KEY_URL), null))
                    .commit();
        }
    }
}
