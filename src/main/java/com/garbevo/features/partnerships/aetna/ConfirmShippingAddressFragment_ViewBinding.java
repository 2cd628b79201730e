/*
 * Connects the fragment's shipping-address layout to its handlers. The constructor looks up the
 * next button and the street, city and zip fields in source, and attaches listeners that call the
 * fragment. unbind detaches those listeners and drops every reference. The fragment is held in
 * target from construction until unbind, and each listener calls it, so the binding is created
 * once the layout exists and is unbound exactly once.
 */
package com.garbevo.features.partnerships.aetna;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

/**
 * Binds the shipping form: the next button and the address fields' focus and text changes.
 */
public final class ConfirmShippingAddressFragment_ViewBinding implements Unbinder {
  private ConfirmShippingAddressFragment target;

  private View viewNextButton;
  private View viewStreetAddress;
  /**
   * Kept because removeTextChangedListener only removes the very instance that was added; a new
   * watcher made in unbind would leave this one attached.
   */
  private TextWatcher viewStreetAddressTextWatcher;
  private View viewCity;
  private TextWatcher viewCityTextWatcher;
  private View viewZip;
  private TextWatcher viewZipTextWatcher;

  @UiThread
  public ConfirmShippingAddressFragment_ViewBinding(final ConfirmShippingAddressFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, with the handler description in
    // the message, so a layout without nextButton fails at bind time rather than leaving a dead
    // button.
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onClickNext'");
    viewNextButton = view;
    // ButterKnife's debouncing drops further clicks until a re-enable posted to the main thread
    // has run, so a double tap calls onClickNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.streetAddress, "method 'onChangeFocusAddressField' and method 'onChangeStreetAddress'");
    viewStreetAddress = view;
    // All three address fields share onChangeFocusAddressField and pass their own view, so the
    // fragment tells them apart by that view and the focus flag.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onChangeFocusAddressField(p0, p1);
      }
    });
    viewStreetAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChangeStreetAddress();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewStreetAddressTextWatcher);
    view = Utils.findRequiredView(source, R.id.city, "method 'onChangeFocusAddressField' and method 'onChangeCity'");
    viewCity = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onChangeFocusAddressField(p0, p1);
      }
    });
    viewCityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChangeCity();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewCityTextWatcher);
    view = Utils.findRequiredView(source, R.id.zip, "method 'onChangeFocusAddressField' and method 'onChangeZip'");
    viewZip = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onChangeFocusAddressField(p0, p1);
      }
    });
    viewZipTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChangeZip();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewZipTextWatcher);
  }

  @Override
  public void unbind() {
    ConfirmShippingAddressFragment target = this.target;
    // A second unbind throws instead of clearing twice; nulling target first marks the binding as
    // spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The anonymous listeners capture the fragment, so removing them drops the views' references
    // to it; views that outlive the fragment then do not keep it reachable.
    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
    viewStreetAddress.setOnFocusChangeListener(null);
    ((TextView) viewStreetAddress).removeTextChangedListener(viewStreetAddressTextWatcher);
    viewStreetAddressTextWatcher = null;
    viewStreetAddress = null;
    viewCity.setOnFocusChangeListener(null);
    ((TextView) viewCity).removeTextChangedListener(viewCityTextWatcher);
    viewCityTextWatcher = null;
    viewCity = null;
    viewZip.setOnFocusChangeListener(null);
    ((TextView) viewZip).removeTextChangedListener(viewZipTextWatcher);
    viewZipTextWatcher = null;
    viewZip = null;
  }
}
