/*
 * Connects PromoViewHolder's container and webView fields to views in the row layout, and clears
 * them on unbind. Each lookup uses a required-view helper that fails when the id is absent, and
 * unbind may run only once.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.garbevo.R;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PromoViewHolder_ViewBinding implements Unbinder {
  private PromoViewHolder target;

  @UiThread
  public PromoViewHolder_ViewBinding(PromoViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.webView = Utils.findRequiredViewAsType(source, com.garbevo.R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoViewHolder target = this.target;
    // The first unbind nulls target, so this check makes every later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.webView = null;
  }
}
