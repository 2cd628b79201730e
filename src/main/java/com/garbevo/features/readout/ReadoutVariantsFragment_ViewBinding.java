/*
 * Binds the nine ViewStub fields of ReadoutVariantsFragment to views found by id in the given root
 * view, and clears them again in unbind. The target is held until unbind, which can succeed only
 * once.
 */
package com.garbevo.features.readout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ReadoutVariantsFragment_ViewBinding implements Unbinder {
  private ReadoutVariantsFragment target;

  @UiThread
  public ReadoutVariantsFragment_ViewBinding(ReadoutVariantsFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the source view or the view is not a
    // ViewStub, and the error message names the field.
    target.stubBottomSymptoms = Utils.findRequiredViewAsType(source, R.id.stub_bottom_symptoms, "field 'stubBottomSymptoms'", ViewStub.class);
    target.stubBottomVariantsEar = Utils.findRequiredViewAsType(source, R.id.stub_bottom_variants_ear, "field 'stubBottomVariantsEar'", ViewStub.class);
    target.stubBottomVariantsOral = Utils.findRequiredViewAsType(source, R.id.stub_bottom_variants_oral, "field 'stubBottomVariantsOral'", ViewStub.class);
    target.stubBottomVariantsRectal = Utils.findRequiredViewAsType(source, R.id.stub_bottom_variants_rectal, "field 'stubBottomVariantsRectal'", ViewStub.class);
    target.stubBottomVariantsUnderarm = Utils.findRequiredViewAsType(source, R.id.stub_bottom_variants_underarm, "field 'stubBottomVariantsUnderarm'", ViewStub.class);
    target.stubBottomVariantsRangeEar = Utils.findRequiredViewAsType(source, R.id.stub_bottom_variants_oor_ear, "field 'stubBottomVariantsRangeEar'", ViewStub.class);
    target.stubBottomVariantsRangeOral = Utils.findRequiredViewAsType(source, R.id.stub_bottom_variants_oor_oral, "field 'stubBottomVariantsRangeOral'", ViewStub.class);
    target.stubBottomVariantsRangeUnderarm = Utils.findRequiredViewAsType(source, R.id.stub_bottom_variants_oor_underarm, "field 'stubBottomVariantsRangeUnderarm'", ViewStub.class);
    target.stubBottomVariantsRangeRectal = Utils.findRequiredViewAsType(source, R.id.stub_bottom_variants_oor_rectal, "field 'stubBottomVariantsRangeRectal'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadoutVariantsFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree, so the show methods
    // cannot be used again until the fields are bound anew.
    target.stubBottomSymptoms = null;
    target.stubBottomVariantsEar = null;
    target.stubBottomVariantsOral = null;
    target.stubBottomVariantsRectal = null;
    target.stubBottomVariantsUnderarm = null;
    target.stubBottomVariantsRangeEar = null;
    target.stubBottomVariantsRangeOral = null;
    target.stubBottomVariantsRangeUnderarm = null;
    target.stubBottomVariantsRangeRectal = null;
  }
}
