/*
 * Binds one member row to its MembersViewHolder: it looks up ten views and assigns them to the
 * holder's fields. It also wires the name field's focus and text events, the date field's focus,
 * and clicks on the date picker action and delete button back to the holder. unbind nulls every
 * holder field and detaches each listener, using the stored watcher instance for the name field.
 */
package com.garbevo.features.partnerships.aetna.members;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class MembersViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as the sign it already ran.
   */
  private MembersViewHolder target;

  private View view2131296831;
  /**
   * Stored so unbind can remove this exact watcher from the name field.
   */
  private TextWatcher view2131296831TextWatcher;
  private View view2131296466;
  private View view2131296467;
  private View view2131296487;

  @UiThread
  public MembersViewHolder_ViewBinding(final MembersViewHolder target, View source) {
    this.target = target;

    View view;
    target.parentView = Utils.findRequiredView(source, R.id.parent_view, "field 'parentView'");
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, naming the
    // field in the message.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    // One lookup serves the field and both listeners; castView checks for EditText before the
    // holder field is set.
    view = Utils.findRequiredView(source, R.id.name, "field 'name', method 'onNameLayoutFocusChanged', and method 'onNameChanged'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", EditText.class);
    view2131296831 = view;
    // The focus state is dropped: onNameLayoutFocusChanged takes no arguments, so the holder must
    // query focus itself if it needs it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onNameLayoutFocusChanged();
      }
    });
    // Only onTextChanged forwards; each keystroke or programmatic text change calls onNameChanged.
    view2131296831TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296831TextWatcher);
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onBirthdayFieldFocused'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", EditText.class);
    view2131296466 = view;
    // Unlike the name field, the date field passes hasFocus on, so onBirthdayFieldFocused learns
    // whether focus was gained or lost.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onBirthdayFieldFocused(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.datePickerAction, "field 'datePickerAction' and method 'onClickDatePicker'");
    target.datePickerAction = view;
    view2131296467 = view;
    // Debounced so quick repeated taps call onClickDatePicker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDatePicker();
      }
    });
    target.genderDropdownView = Utils.findRequiredView(source, R.id.grade_dropdown, "field 'genderDropdownView'");
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClickDelete'");
    target.delete = view;
    view2131296487 = view;
    // Debounced as above; a rapid double tap calls onClickDelete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    // Both layouts must be TextInputLayout; any other widget type fails here at bind time.
    target.birthdayLayout = Utils.findRequiredViewAsType(source, R.id.birthdayLayout, "field 'birthdayLayout'", TextInputLayout.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", TextInputLayout.class);
    target.dummySpace = Utils.findRequiredView(source, R.id.space, "field 'dummySpace'");
  }

  @Override
  public void unbind() {
    MembersViewHolder target = this.target;
    // The local copy lets the holder fields below be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Holder fields are cleared so the holder drops its view references even if it outlives the
    // layout.
    target.parentView = null;
    target.index = null;
    target.name = null;
    target.date = null;
    target.datePickerAction = null;
    target.genderDropdownView = null;
    target.delete = null;
    target.birthdayLayout = null;
    target.nameLayout = null;
    target.dummySpace = null;

    // Each listener captures the holder, so detaching them stops the views from keeping it
    // reachable.
    view2131296831.setOnFocusChangeListener(null);
    ((TextView) view2131296831).removeTextChangedListener(view2131296831TextWatcher);
    view2131296831TextWatcher = null;
    view2131296831 = null;
    view2131296466.setOnFocusChangeListener(null);
    view2131296466 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
  }
}
