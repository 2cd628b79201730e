/*
 * Shows a promo item as HTML in a WebView inside a feed row. The constructor configures the
 * WebView once. Each bind hides the WebView, sizes the container to the item height, tags the
 * WebView with the promo id, and fetches the promo content from the feed view model on an IO
 * thread, with the result delivered on the main thread. The WebViewClient then reports link taps
 * and finished pages to the listener, and fades the view in once a page has loaded.
 */
package com.garbevo.features.group.details.model;

import com.garbevo.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.garbevo.features.illness_history.model.PromoContent;

import org.apache.commons.lang.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class PromoViewHolder extends FeedItemViewHolder {

    /**
     * Key into the item's analytics attributes; the value found there is cast to Integer before it
     * is passed to the listener.
     */
    private static final String POSITION_KEY = "position";
    @BindView(R.id.container)
    View container;
    @BindView(com.garbevo.R.id.webView)
    WebView webView;

    PromoViewHolder(View itemView) {
        super(itemView);
        setupWebView();
    }

    @Override
    void bind(Item item) {
        super.bind(item);
        // Cancels any fade still running from a previous item, so the alpha of 0 holds until the
        // new page finishes loading.
        webView.clearAnimation();
        webView.setAlpha(0);
        container.getLayoutParams().height = item.getHeight();
        container.requestLayout();
        // The tag records which promo this row shows now, so a response that arrives after the row
        // was rebound fails the check below.
        webView.setTag(item.getPromoId());

        Observable<PromoContent> observable = feedViewModel.getPromo(item);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        promoContent -> {
                            // Example: the row is bound to promo A and rebound to B before A's
                            // content arrives; the tag now reads B, so A's HTML is dropped.
                            if (getAdapterPosition() != RecyclerView.NO_POSITION &&
                                    StringUtils.equals(String.valueOf(webView.getTag()), item.getPromoId())) {
                                webView.loadDataWithBaseURL(
                                        "file:///android_asset/",
                                        promoContent.getHtmlContent(),
                                        "text/html",
                                        "UTF-8",
                                        null);
                            }
                        },
                        e -> Timber.e(e, "failed to load promo data with id: %s, url: %s",
                                item.getPromoId(), item.getPromoUrl())
                );
    }

    private void setupWebView() {
        fixHardwareRenderingBugOnLollipops(webView);
        webView.getSettings().setTextZoom(100);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation goes to the listener with the promo id, the URL and the
                // analytics position, and returning true keeps the WebView from loading it.
                listener.onPromoUrlClicked(item.getPromoId(), url,
                        (Integer) item.getAnalyticsAttributes().get(POSITION_KEY));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    view.animate().alpha(1.0f);
                    view.setAlpha(1.0f);
                    listener.onPromoPresented(item.getPromoId(), url,
                            (Integer) item.getAnalyticsAttributes().get(POSITION_KEY));
                }
            }
        });
    }

    private void fixHardwareRenderingBugOnLollipops(View view) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
