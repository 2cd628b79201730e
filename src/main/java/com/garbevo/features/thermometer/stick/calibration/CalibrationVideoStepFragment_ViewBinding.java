/*
 * Wires CalibrationVideoStepFragment's views and clicks. The constructor assigns the instructions
 * list, the video view, the replay view and the Next button, and routes their clicks to replay()
 * and onNextClicked(). unbind() clears those fields and removes both click listeners.
 */
package com.garbevo.features.thermometer.stick.calibration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class CalibrationVideoStepFragment_ViewBinding implements Unbinder {
  private CalibrationVideoStepFragment target;

  private View replayClickView;
  private View nextButtonClickView;

  @UiThread
  public CalibrationVideoStepFragment_ViewBinding(final CalibrationVideoStepFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing or the view has
    // the wrong type.
    target.mInstructionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mInstructionsRecyclerView'", RecyclerView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoView'", VideoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.replay, "field 'mReplayView' and method 'replay'");
    target.mReplayView = view;
    replayClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap triggers replay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replay();
      }
    });
    // Looked up as a plain View for the listener, then cast to Button for the field; both refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNextClicked'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", Button.class);
    nextButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalibrationVideoStepFragment target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInstructionsRecyclerView = null;
    target.mVideoView = null;
    target.mReplayView = null;
    target.nextButton = null;

    // The click views are kept separately so their listeners, which capture target, can still be
    // removed after the fields are cleared.
    replayClickView.setOnClickListener(null);
    replayClickView = null;
    nextButtonClickView.setOnClickListener(null);
    nextButtonClickView = null;
  }
}
