/*
 * Shows a URL in a WebView inside a screen fragment, with fixed settings. The only arguments it
 * reads are the URL and the normal-mode flag. onCreateView binds the views by hand, turns on
 * JavaScript and zoom, installs a client, hides the page and then starts the load. The client
 * keeps links in the view, shows and hides the progress panel, and records the URL of the last
 * finished page.
 */
package com.garbevo.features.web;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.base.FragmentScreen;

public class WebViewFragment extends FragmentScreen {

    private final String TAG = getClass().getSimpleName();
    public static final String URL_KEY = "com.garbevo.screenwebview.url.key";
    public static final String LOAD_NORMAL_MODE_KEY = "com.garbevo.screenwebview.load.normal.mode.key";
    WebView webView;
    View progress;
    TextView progressMessage;
    /**
     * Starts empty and is updated in onPageFinished.
     */
    String mPreviousLoadedUrl = "";
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_web_view, container, false);

        // The bound fields are used in the very next steps, so binding has to come first.
        bindUi(root);
        style(root);

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Zoom and its controls are always on here; no argument changes them.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // these settings config the webview to auto-fit the width of a display
        webSettings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= 17) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        webView.setWebViewClient(new CustomClient());
        webView.setWebChromeClient(new WebChromeClient());

        // Leaves the page invisible until a URL argument makes it visible.
        resetUI();

        // loading contents
        if(getArguments() != null) {
            // Only the presence of the key matters; otherwise the page is zoomed out to fit the
            // screen width.
            if(getArguments().containsKey(LOAD_NORMAL_MODE_KEY)) {
                webSettings.setLoadWithOverviewMode(false);  // for loading html in normal mode
            } else {
                webSettings.setLoadWithOverviewMode(true);
            }

            if(getArguments().containsKey(URL_KEY)) {
                String url = getArguments().getString(URL_KEY);
                final String loading = "Loading";
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(url);
                showProgress(loading);
            }
        }
        return root;
    }

    private void bindUi(View root) {
        // The casts assume these ids are a WebView and a TextView in fragment_web_view.
        webView = (WebView) root.findViewById(R.id.screen_webView_webView);
        progress = root.findViewById(R.id.progress_container);
        progressMessage = (TextView) root.findViewById(R.id.progress_message);
    }

    private class CustomClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            final String loading = "Loading";
            showProgress(loading);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the link here keeps the navigation inside this
            // fragment.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideProgress();
            // The comparison ignores case, so a URL that differs only in letter case does not
            // replace the stored one.
            if(!mPreviousLoadedUrl.equalsIgnoreCase(url)) {
             mPreviousLoadedUrl = url;
            }
        }

    }

    private void resetUI() {
        webView.setVisibility(View.INVISIBLE);
        hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Has no null checks, so it can only be called after bindUi has run.
     */
    private void showProgress(String title){
        progressMessage.setText(title);
        progress.setVisibility(View.VISIBLE);
    }

    private void hideProgress(){
        progress.setVisibility(View.GONE);
    }

}
