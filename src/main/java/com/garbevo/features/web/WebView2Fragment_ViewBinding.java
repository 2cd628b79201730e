/*
 * Connects the fragment's view fields to views in an inflated layout and clears them again. The
 * constructor looks up each id in source and fails, naming the field, if a view is missing or of
 * the wrong type. unbind sets all four fields to null and can run only once per binding.
 */
package com.garbevo.features.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class WebView2Fragment_ViewBinding implements Unbinder {
  private WebView2Fragment target;

  @UiThread
  public WebView2Fragment_ViewBinding(WebView2Fragment target, View source) {
    this.target = target;

    target.webViewContainer = Utils.findRequiredView(source, R.id.screen_webView_container, "field 'webViewContainer'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.screen_webView_webView, "field 'webView'", WebView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress_container, "field 'progress'");
    target.progressMessage = Utils.findRequiredViewAsType(source, R.id.progress_message, "field 'progressMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebView2Fragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewContainer = null;
    target.webView = null;
    target.progress = null;
    target.progressMessage = null;
  }
}
