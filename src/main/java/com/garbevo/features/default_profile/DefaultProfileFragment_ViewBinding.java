/*
 * Connects a DefaultProfileFragment to the views of its inflated layout and wires click handling.
 * The constructor looks up each view under the given root, stores it in the fragment's field and,
 * for clickable views, attaches a debounced listener that calls the fragment's handler. It also
 * keeps its own reference to each view that got a listener, so that unbind can detach those
 * listeners later. unbind may run only once: it clears the fragment's view fields and removes the
 * listeners, after which the fragment no longer holds its views and the views no longer call into
 * the fragment.
 */
package com.garbevo.features.default_profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class DefaultProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind call throw.
   */
  private DefaultProfileFragment target;

  /**
   * Each of these fields holds one view that has a click listener. They are needed only so unbind
   * can clear those listeners, because the fragment fields are nulled first.
   */
  private View view2131296297;

  private View view2131296867;

  private View view2131296842;

  private View view2131296483;

  private View view2131296478;

  private View view2131296481;

  private View view2131296479;

  private View view2131296474;

  private View view2131296472;

  private View view2131296476;

  /**
   * Must run on the main thread. Every lookup is required, so a layout missing any of these views
   * fails right here with an exception whose message includes the description string passed in,
   * rather than leaving a null field.
   */
  @UiThread
  public DefaultProfileFragment_ViewBinding(final DefaultProfileFragment target, View source) {
    this.target = target;

    View view;
    // The local variable is reused for every view that needs both a field and a listener, so each
    // view is stored in its own field before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.default_profile_container, "field 'view'");
    target.view = view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollable_frame_container, "field 'scrollView'", FrameLayout.class);
    // This is the first of three floating action buttons wired the same way; each tap calls a
    // different handler on the fragment.
    view = Utils.findRequiredView(source, R.id.aetna_fab, "field 'aetnaFab' and method 'onAetnaFabClicked'");
    target.aetnaFab = view;
    view2131296297 = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // re-enabled clicks, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAetnaFabClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ochsner_fab, "field 'ochsnerFab' and method 'onOchsnerFabClicked'");
    target.ochsnerFab = view;
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOchsnerFabClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.nielsen_fab, "field 'nielsenFab' and method 'onNielsenFabClicked'");
    target.nielsenFab = view;
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNielsenFabClicked();
      }
    });
    // These panel views are bound only as plain Views, with no type check and no listener.
    target.earBottomSheetView = Utils.findRequiredView(source, R.id.snackbar_ear, "field 'earBottomSheetView'");
    target.earBottomSheetModalView = Utils.findRequiredView(source, R.id.snackbar_ear_modal, "field 'earBottomSheetModalView'");
    target.stickBottomSheetView = Utils.findRequiredView(source, R.id.snackbar_stick, "field 'stickBottomSheetView'");
    target.stickBottomSheetModalView = Utils.findRequiredView(source, R.id.snackbar_stick_modal, "field 'stickBottomSheetModalView'");
    target.wiredStickBottomSheetView = Utils.findRequiredView(source, R.id.snackbar_wired_stick, "field 'wiredStickBottomSheetView'");
    target.wiredStickBottomSheetModalView = Utils.findRequiredView(source, R.id.snackbar_wired_stick_modal, "field 'wiredStickBottomSheetModalView'");
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_scrollable_frame, "field 'contentFrame'", ViewGroup.class);
    target.contentFrameTopSpace = Utils.findRequiredView(source, R.id.content_scrollable_frame_top_space, "field 'contentFrameTopSpace'");
    target.profileNameView = Utils.findRequiredViewAsType(source, R.id.default_profile_name, "field 'profileNameView'", TextView.class);
    target.profilePhotoView = Utils.findRequiredViewAsType(source, R.id.default_profile_photo, "field 'profilePhotoView'", ImageView.class);
    // Both the menu entry and the addTemp view call onClickAddTemp and pass the clicked view, so
    // the handler can tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.default_profile_add_temp_menu, "field 'addTempMenu' and method 'onClickAddTemp'");
    target.addTempMenu = view;
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddTemp(v);
      }
    });
    // The menu entry and the addMore view share onClickAddMore, which takes no argument, so both
    // taps lead to the same action.
    view = Utils.findRequiredView(source, R.id.default_profile_add_more_menu, "field 'addMoreMenu' and method 'onClickAddMore'");
    target.addMoreMenu = view;
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.default_profile_add_temp, "field 'addTemp' and method 'onClickAddTemp'");
    target.addTemp = view;
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddTemp(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_profile_add_symptom, "field 'addSymptom' and method 'onClickAddSymptom'");
    target.addSymptom = view;
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddSymptom();
      }
    });
    view = Utils.findRequiredView(source, R.id.default_profile_add_meds, "field 'addMeds' and method 'onClickAddMeds'");
    target.addMeds = view;
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddMeds();
      }
    });
    view = Utils.findRequiredView(source, R.id.default_profile_add_illness, "field 'addIllness' and method 'onClickAddIllness'");
    target.addIllness = view;
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddIllness();
      }
    });
    view = Utils.findRequiredView(source, R.id.default_profile_add_more, "field 'addMore' and method 'onClickAddMore'");
    target.addMore = view;
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddMore();
      }
    });
    // The labels are checked to be TextViews by the lookup, so the fragment can set their text
    // without casting.
    target.addTempLabel = Utils.findRequiredViewAsType(source, R.id.default_profile_add_temp_label, "field 'addTempLabel'", TextView.class);
    target.addSymptomLabel = Utils.findRequiredViewAsType(source, R.id.default_profile_add_symptom_label, "field 'addSymptomLabel'", TextView.class);
    target.addMedsLabel = Utils.findRequiredViewAsType(source, R.id.default_profile_add_meds_label, "field 'addMedsLabel'", TextView.class);
    target.addIllnessLabel = Utils.findRequiredViewAsType(source, R.id.default_profile_add_illness_label, "field 'addIllnessLabel'", TextView.class);
    target.addMoreLabel = Utils.findRequiredViewAsType(source, R.id.default_profile_add_more_label, "field 'addMoreLabel'", TextView.class);
    target.tipsContainer = Utils.findRequiredViewAsType(source, R.id.tips_container, "field 'tipsContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultProfileFragment target = this.target;
    // The check comes before any clearing, so a repeated call throws without changing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from keeping the old view tree alive once that tree
    // is gone.
    target.view = null;
    target.coordinatorLayout = null;
    target.appBar = null;
    target.toolbar = null;
    target.scrollView = null;
    target.aetnaFab = null;
    target.ochsnerFab = null;
    target.nielsenFab = null;
    target.earBottomSheetView = null;
    target.earBottomSheetModalView = null;
    target.stickBottomSheetView = null;
    target.stickBottomSheetModalView = null;
    target.wiredStickBottomSheetView = null;
    target.wiredStickBottomSheetModalView = null;
    target.contentFrame = null;
    target.contentFrameTopSpace = null;
    target.profileNameView = null;
    target.profilePhotoView = null;
    target.addTempMenu = null;
    target.addMoreMenu = null;
    target.addTemp = null;
    target.addSymptom = null;
    target.addMeds = null;
    target.addIllness = null;
    target.addMore = null;
    target.addTempLabel = null;
    target.addSymptomLabel = null;
    target.addMedsLabel = null;
    target.addIllnessLabel = null;
    target.addMoreLabel = null;
    target.tipsContainer = null;

    // Each listener captured the fragment, so removing it stops a view that outlives the binding
    // from calling a handler on a fragment that has already been unbound.
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
