/*
 * Attaches the top and bottom timeline lines that every card holder in the adapter shares, and
 * detaches them on unbind. Each card-specific binding extends this class, calls its constructor
 * first and its unbind last.
 */
package com.garbevo.features.conversation_model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.garbevo.R;

public class IllnessHistoryAdapter$BaseCardHolder_ViewBinding implements Unbinder {
  private IllnessHistoryAdapter.BaseCardHolder target;

  @UiThread
  public IllnessHistoryAdapter$BaseCardHolder_ViewBinding(IllnessHistoryAdapter.BaseCardHolder target,
      View source) {
    this.target = target;

    // findViewById leaves the field null when the layout has no such line, which is why the
    // adapter null-checks lineTop and lineBottom before using them.
    target.lineTop = source.findViewById(R.id.line_top);
    target.lineBottom = source.findViewById(R.id.line_bottom);
  }

  @Override
  @CallSuper
  public void unbind() {
    IllnessHistoryAdapter.BaseCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineTop = null;
    target.lineBottom = null;
  }
}
