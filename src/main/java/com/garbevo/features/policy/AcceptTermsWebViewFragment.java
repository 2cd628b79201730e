/*
 * Shows a web page whose URL arrives in the fragment arguments, with a progress overlay while
 * pages load. newInstance stores the URL under URL_KEY. onCreateView binds the views and hides
 * everything, then shows the WebView and loads the URL when the key is present. The inner client
 * handles later link clicks and clears the overlay when each page finishes.
 */
package com.garbevo.features.policy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.utils.UIStyler;

import timber.log.Timber;

public class AcceptTermsWebViewFragment extends Fragment {

    public static final String URL_KEY = "com.garbevo.screentermswebview.url.key";

    WebView webView;
    View progress;
    TextView progressMessage;
    /**
     * When false, showProgress does nothing, while hideProgress still hides the overlay.
     */
    boolean mShowProgress = true;

    public static AcceptTermsWebViewFragment newInstance(@NonNull String url) {
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        AcceptTermsWebViewFragment fragment = new AcceptTermsWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.screen_web_view, container, false);
        // Must run before the client is set and resetUI is called, since both use the fields bound
        // here.
        bindUi(rootView);
        UIStyler.applyCustomFont(rootView);
        setHasOptionsMenu(true);

        webView.setWebViewClient(new HelpWebClient());
        // Starts from a hidden web view and overlay; the branch below shows the view only when
        // there is a URL to load.
        resetUI();

        if (getArguments().containsKey(URL_KEY)) {
            String url = getArguments().getString(URL_KEY);
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
            showProgress("Loading");
        }
        return rootView;
    }

    private void bindUi(View rootView) {
        webView = (WebView) rootView.findViewById(R.id.screen_webView_webView);
        progress = rootView.findViewById(R.id.progress_container);
        progressMessage = (TextView) rootView.findViewById(R.id.progress_message);
    }

    private void resetUI() {
        webView.setVisibility(View.INVISIBLE);
        hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment lifecycle so the WebView resumes with it; onPause below mirrors
        // this.
        webView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.d("**** onOptionsItemSelected");
        switch (item.getItemId()) {
            case android.R.id.home: {
                webView.setVisibility(View.INVISIBLE);
                getActivity().getSupportFragmentManager().popBackStack();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void showProgress(String message) {
        if (mShowProgress) {
            progressMessage.setText(message);
            progress.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    private class HelpWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true in every case means the WebView never follows a link on its own:
            // links that contain neither string are ignored, and matching ones are loaded
            // explicitly below.
            if (url.contains("termshost.example") || url.contains("android_asset")) {
                    if (url.startsWith("mailto")) {
                        // Only the leading mailto: prefix is removed, and the rest is passed as
                        // the single entry of the EXTRA_EMAIL array.
                        String mail = url.replaceFirst("mailto:", "");
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("message/rfc822");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
                        startActivity(Intent.createChooser(intent, "Send Email"));
                    } else {
                        showProgress("Loading");
                        view.loadUrl(url);
                    }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for each finished page and clears the overlay shown by showProgress.
            hideProgress();
        }
    }
}
