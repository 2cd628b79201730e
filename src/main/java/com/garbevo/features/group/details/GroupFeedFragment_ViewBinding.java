/*
 * Looks up six views in the fragment's inflated layout and stores them on the fragment when
 * constructed, then clears those fields and its own target reference on unbind().
 */
package com.garbevo.features.group.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garbevo.R;

/**
 * Binds the feed's list, refresh layout, welcome stub and error views.
 */
public class GroupFeedFragment_ViewBinding implements Unbinder {
  private GroupFeedFragment target;

  @UiThread
  public GroupFeedFragment_ViewBinding(GroupFeedFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout; groupFeedError is taken as a
    // plain View, while the lookups below also cast to the given class and throw on a type
    // mismatch.
    target.groupFeedError = Utils.findRequiredView(source, R.id.group_feed_error, "field 'groupFeedError'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // Keeps the ViewStub itself; once inflated, the stub leaves the hierarchy but this field still
    // points at it.
    target.welcomeViewStub = Utils.findRequiredViewAsType(source, R.id.welcome_view_viewstub, "field 'welcomeViewStub'", ViewStub.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFeedFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind() always throws;
    // @CallSuper makes overriding subclasses call this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupFeedError = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.welcomeViewStub = null;
    target.errorText = null;
    target.errorImage = null;
  }
}
