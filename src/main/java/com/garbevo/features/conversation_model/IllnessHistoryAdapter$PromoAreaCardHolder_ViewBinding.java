/*
 * Attaches the promo card's web view, which is required, to the PromoAreaCardHolder after the base
 * binding has set up the timeline lines. unbind clears the reference and then delegates to the
 * base class.
 */
package com.garbevo.features.conversation_model;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.garbevo.R;

public class IllnessHistoryAdapter$PromoAreaCardHolder_ViewBinding extends IllnessHistoryAdapter$BaseCardHolder_ViewBinding {
  private IllnessHistoryAdapter.PromoAreaCardHolder target;

  @UiThread
  public IllnessHistoryAdapter$PromoAreaCardHolder_ViewBinding(
      IllnessHistoryAdapter.PromoAreaCardHolder target, View source) {
    super(target, source);

    this.target = target;

    // The holder's constructor uses this web view right after its super call. The binding
    // therefore has to be complete before that point.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    IllnessHistoryAdapter.PromoAreaCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
