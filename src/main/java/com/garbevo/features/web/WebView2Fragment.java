/*
 * Shows a URL in a WebView inside a screen fragment, configured by an argument bundle that
 * newInstance fills with the URL and option flags. onCreateView binds the views, sets up the
 * WebView settings and client, and hides both the page and the progress panel. It then applies the
 * options and starts the load; applyOptions writes to webSettings, so it only works after that
 * field is set. CustomClient shows and hides the progress panel as each page starts and finishes,
 * and passes load errors to an overridable hook. onResume can take over the host's action bar and
 * drawer, and both lifecycle calls are forwarded to the WebView.
 */
package com.garbevo.features.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.IActionBarActivity;

public class WebView2Fragment extends FragmentScreen {
    private final String TAG = getClass().getSimpleName();

    /**
     * Set in onCreateView before applyOptions runs, so that method can change the zoom settings;
     * null until the view is created.
     */
    private WebSettings webSettings;

    public static final String URL_KEY = "com.garbevo.screenwebview.url.key";
    public static final String LOAD_NORMAL_MODE_KEY = "com.garbevo.screenwebview.load.normal.mode.key";
    public static final String KEY_OPTIONS_SHOW_PROGRESS = "com.garbevo.screenwebview.option.show.progress.key";
    /**
     * Replaced by the argument value in applyOptions; when false, showProgress does nothing, but
     * hideProgress still runs.
     */
    boolean mShowProgress = true;
    public static final String KEY_OPTIONS_DISPLAY_ZOOM_CONTROLS = "WebView2Fragment.DisplayZoomControls";
    public static final String KEY_OPTIONS_SHOULD_DODGE_ACTION_BAR = "WebView2Fragment.ShouldDodgeActionBar";
    public static final String KEY_OPTIONS_DISABLE_DRAWER_IF_PRESENT = "WebView2Fragment.DisableDrawerIfPresent";
    /**
     * Same key as the display-controls option, so one boolean both turns on zoom support and shows
     * the on-screen controls; it defaults to true.
     */
    public static final String KEY_OPTIONS_ALLOW_ZOOM = KEY_OPTIONS_DISPLAY_ZOOM_CONTROLS;
    public static final String KEY_OPTIONS_ACTION_BAR_TITLE = "WebView2Fragment.ActionBar.Title";

    @BindView(R.id.screen_webView_container)
    protected View webViewContainer;
    @BindView(R.id.screen_webView_webView)
    protected WebView webView;
    @BindView(R.id.progress_container)
    View progress;
    @BindView(R.id.progress_message)
    TextView progressMessage;
    /**
     * Kept as the empty string when no title option is given; it is applied to the action bar in
     * onResume, not here.
     */
    String mActionBarTitle = "";

    /**
     * The URL goes in first and the options are copied over it, so an options bundle that also
     * holds URL_KEY replaces the url argument; null options leave every option at its default.
     */
    public static WebView2Fragment newInstance(String url, Bundle options) {
        WebView2Fragment fragment = new WebView2Fragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        if (options != null) {
            args.putAll(options);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.screen_web_view, container, false);
        ButterKnife.bind(this, root);

        style(root);

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // these settings config the webview to auto-fit the width of a display
        webSettings.setUseWideViewPort(true);
        // setMediaPlaybackRequiresUserGesture exists only from API 17; setting it to false lets
        // pages start media without a tap.
        if (Build.VERSION.SDK_INT >= 17) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        // The client is installed before any loadUrl, so the first page's start and finish
        // callbacks already drive the progress panel.
        webView.setWebViewClient(new CustomClient());
        webView.setWebChromeClient(new WebChromeClient());

        // Both the page and the progress stay hidden if no URL argument is given.
        resetUI();

        if (getArguments() != null) {
            // Only the key's presence counts, not its value; overview mode zooms out so the page
            // fits the screen width.
            if (getArguments().containsKey(LOAD_NORMAL_MODE_KEY)) {
                webSettings.setLoadWithOverviewMode(false);  // for loading html in normal mode
            } else {
                webSettings.setLoadWithOverviewMode(true);
            }

            // Runs before loadUrl, so the padding and zoom settings are in place for the first
            // page.
            applyOptions(getArguments());

            if (getArguments().containsKey(URL_KEY)) {
                String url = getArguments().getString(URL_KEY);
                final String loading = "Loading";
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(url);
                showProgress(loading);
            }
        }

        return root;
    }

    /**
     * Each missing key falls back to a default: progress shown, title unchanged, top padding kept
     * and zoom enabled.
     */
    private void applyOptions(Bundle args) {
        mShowProgress = args.getBoolean(KEY_OPTIONS_SHOW_PROGRESS, true);
        mActionBarTitle = args.getString(KEY_OPTIONS_ACTION_BAR_TITLE, mActionBarTitle);

        // True keeps the container's top padding from the layout, while false removes it; for
        // example, a padding of 56 becomes 0 when the flag is false.
        int topPadding=args.getBoolean(KEY_OPTIONS_SHOULD_DODGE_ACTION_BAR, true) ? webViewContainer.getPaddingTop() : 0;
        webViewContainer.setPadding(webViewContainer.getPaddingLeft(),
                topPadding,
                webViewContainer.getPaddingRight(),
                webViewContainer.getPaddingBottom());

        // This only turns zoom on; a false value leaves the WebView's own zoom defaults unchanged.
        if(args.getBoolean(KEY_OPTIONS_ALLOW_ZOOM, true)) {
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
        }

        webSettings.setDisplayZoomControls(args.getBoolean(KEY_OPTIONS_DISPLAY_ZOOM_CONTROLS, true));

    }

    /**
     * Keeps every navigation inside this WebView and maps page events onto the progress panel.
     */
    private class CustomClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            final String loading = "Loading";
            showProgress(loading);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in this same view and returns true, so tapped links stay in the
            // fragment instead of being handed to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideProgress();
        }

        /**
         * The API 23+ overload; both overloads pass only the integer error code on to
         * onWebViewLoadError.
         */
        @Override
        @TargetApi(23)
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            onWebViewLoadError(view, error.getErrorCode());
        }

        // Error callback used on API levels below 23
        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            onWebViewLoadError(view, errorCode);
        }

    }

    /**
     * Does nothing here; a subclass can override it to react to a failed load, and on API 23+ it
     * is also called for failed sub-resources.
     */
    protected void onWebViewLoadError(WebView view, int errorCode) {

    }

    private void resetUI() {
        webView.setVisibility(View.INVISIBLE);
        hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The option defaults to true, so the drawer is disabled unless the option is set to
        // false, and only when the host activity implements IActionBarActivity.
        if(getArguments().getBoolean(KEY_OPTIONS_DISABLE_DRAWER_IF_PRESENT, true)
        && getActivity() instanceof IActionBarActivity) {
            getActionBarActivity().getToolbarAsActionbar().show();
            if(getDrawerManager() != null) {
                getDrawerManager().disableDrawer();
            }
            // Applied on every resume, so the title comes back when the user returns from another
            // screen.
            getActionBarActivity().setActionBarTitle(mActionBarTitle);
            getActionBarActivity().setDrawerIndicatorEnabled(false);
        }
        // Paired with webView.onPause below, which pauses the page while the fragment is not
        // visible.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    private void showProgress(String title){
        // The null check skips the update while the view fields are not bound.
        if(mShowProgress && progressMessage != null) {
            progressMessage.setText(title);
            progress.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress(){
        if(progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

}
