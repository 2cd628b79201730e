/*
 * Shows a promo page inside a list card and turns every link tap into an analytics event plus a
 * deep-link dispatch, so the card's WebView never leaves the promo. When a page finishes loading,
 * it asks the card holder to reveal the WebView, animated only for a promo that was not cached,
 * and sends a "presented" event from that reveal's callback. The holder's promoFromCache flag is
 * shared state: it picks the animation, and it is set to true after every finished load.
 */
package com.garbevo.features.conversation_model;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garbevo.data.DataStore;
import com.garbevo.features.deeplinks.DeeplinkDispatcher;
import com.garbevo.keventics.Kevent;
import com.garbevo.keventics.KeventType;
import com.garbevo.utils.KAnalytics;

import java.util.Map;

/**
 * WebViewClient for the promo card. Every link opens through the deeplink dispatcher instead of
 * the WebView itself, and page completion triggers the reveal.
 */
class PromoAreaWebViewClient extends WebViewClient {
  /**
   * The card this client serves; its WebView, profile id, promo id and cache flag are all read
   * from here.
   */
  final IllnessHistoryAdapter.PromoAreaCardHolder promoAreaCardHolder;

  final DataStore dataStore;

  PromoAreaWebViewClient(
      final IllnessHistoryAdapter.PromoAreaCardHolder holder, final DataStore dataStore) {
    this.promoAreaCardHolder = holder;
    this.dataStore = dataStore;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    final Uri uri = Uri.parse(url);
    // Analytics go out before the dispatch, with the full link as the "url" attribute.
    pushAnalytics(uri);
    DeeplinkDispatcher.fireViewAction(promoAreaCardHolder.webView.getContext(), uri);
    // Returning true keeps the WebView from navigating away from the promo.
    return true;
  }

  private void pushAnalytics(@NonNull Uri uri) {
    // getProfileId returns -1 when the adapter or its profile has been released.
    Map<String, Object> map = KAnalytics.getUserEventAttributes(dataStore.getProfileById(promoAreaCardHolder.getProfileId()));
    map.put("promo_id", promoAreaCardHolder.promoId);
    map.put("url", uri.toString());
    Kevent.builder().setName("HIST_promo_area_clicked").setType(KeventType.Screen).setParams(map)
        .build().send();
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    // The second argument is true only when the promo did not come from cache, which selects the
    // animated reveal whose callback sends the event.
    promoAreaCardHolder.showWebViewAfterLoading(() -> {
      // The presented event is only sent if the holder is still attached at a position when the
      // fade ends. Cached promos skip the fade, so the event is never sent for them.
      if (promoAreaCardHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
        final Map<String, Object> map = KAnalytics.getUserEventAttributes(dataStore.getProfileById(promoAreaCardHolder.getProfileId()));
        map.put("promo_id", promoAreaCardHolder.promoId);

        Kevent.builder().setName("HIST_promo_area_presented").setType(KeventType.Screen).setParams(map)
            .build().send();

      }
    }, !promoAreaCardHolder.promoFromCache);
    // After the first finished load the holder counts as cached, so later page finishes show the
    // view at once without an event.
    promoAreaCardHolder.promoFromCache = true;
  }
}
