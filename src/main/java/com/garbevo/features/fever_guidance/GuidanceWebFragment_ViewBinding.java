/*
 * Binding runs once from the constructor and writes each view found under the root straight into
 * the fragment's fields. Unbind then sets all those fields to null and forgets the fragment. The
 * two calls must pair one to one: unbinding twice throws IllegalStateException, and the fields
 * read as null after unbind.
 */
package com.garbevo.features.fever_guidance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

/**
 * ButterKnife binding that finds the guidance screen's toolbar, header texts, web view and app bar.
 */
public class GuidanceWebFragment_ViewBinding implements Unbinder {
  private GuidanceWebFragment target;

  @UiThread
  public GuidanceWebFragment_ViewBinding(GuidanceWebFragment target, View source) {
    this.target = target;

    // Each required lookup throws, with the quoted field name in its message, when the id is
    // missing or the view has another type, so a layout change fails here rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.feverSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle1, "field 'feverSubtitle'", TextView.class);
    target.detailsSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle2, "field 'detailsSubtitle'", TextView.class);
    // Found without a type, so the field takes the view as a plain View.
    target.mLinearContainer = Utils.findRequiredView(source, R.id.LinearLayout1, "field 'mLinearContainer'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidanceWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.feverSubtitle = null;
    target.detailsSubtitle = null;
    target.mLinearContainer = null;
    target.mWebView = null;
    target.title = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
  }
}
