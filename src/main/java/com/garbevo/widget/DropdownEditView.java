/*
 * A helper, not itself a View, that makes an inflated layout act as a dropdown field. The layout
 * holds an edit text, a clickable overlay, a popup anchor and an indicator. The helper keeps a
 * choice, shown as the edit text's text, and a separate hidden value. showPopup lists choices in a
 * ListPopupWindow; a pick stores the choice and the value at the same index and notifies the
 * listener. Overlay clicks hide the soft keyboard and go to the listener set by
 * setOnClickListener.
 */
package com.garbevo.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.MaterialTextInputLayout;
import android.support.design.widget.TextInputLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.UIMetrics;
import com.garbevo.utils.UIStyler;

public class DropdownEditView<Choice, Value> {

    private View view;

    /**
     * Optional in the layout, so it may be null.
     */
    @BindView(R.id.edit_layout)
    @Nullable
    TextInputLayout textInputLayout;

    @BindView(R.id.edit_text)
    EditText editText;

    @BindView(R.id.edit_overlay)
    View overlay;

    @BindView(R.id.edit_popup_anchor)
    View popupAnchor;

    @BindView(R.id.edit_dropdown_indicator)
    ImageView popupIndicator;

    /**
     * Receives the overlay as the clicked view when the overlay is tapped.
     */
    View.OnClickListener onClickListener;

    private Choice choice;
    private Value value;

    public DropdownEditView(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public void setTextColor(@ColorInt int color) {
        editText.setTextColor(color);
    }

    public void setFontSize(int sp) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setFontWithTag(String tag) {
        UIStyler.applyCustomFont(view, UIStyler.getFontForTag(tag));
    }

    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    public void setHint(@StringRes int hint) {
        editText.setHint(hint);
    }

    public void setLayoutHint(String hint) {
        if (textInputLayout != null) {
            textInputLayout.setHint(hint);
        }
    }

    public void setChoice(Choice choice) {
        // The text is String.valueOf(choice), so Choice's toString decides what is shown; null
        // clears the text.
        editText.setText(choice != null ? String.valueOf(choice) : null);
        this.choice = choice;
    }

    public Choice getChoice() {
        return choice;
    }

    /**
     * The value is stored apart from the text and is never shown; showPopup sets it together with
     * the choice.
     */
    public void setValue(Value value) {
        this.value = value;
    }

    public Value getValue() {
        return value;
    }

    public void showError() {
        if (textInputLayout instanceof MaterialTextInputLayout) {
            ((MaterialTextInputLayout) textInputLayout).showError(R.string.default_edit_text_error);
        }
    }

    public void clearError() {
        if (textInputLayout instanceof MaterialTextInputLayout) {
            ((MaterialTextInputLayout) textInputLayout).showError(0);
        }
    }

    public void requestEditFocus() {
        // The posted call runs after requestFocus returns, so the keyboard hide comes after the
        // focus change rather than before it.
        editText.post(() -> GarbevoUtil.hideSoftKeyboard(DropdownEditView.this.view.getContext(), DropdownEditView.this.view));
        editText.requestFocus();
    }

    public View getView() {
        return view;
    }

    public interface OnChoiceSelectedListener<Choice, Value> {
        void onChoiceSelected(int position, Choice choice, Value value);
    }

    public void showPopup(final Choice[] choices, final Value[] values, final OnChoiceSelectedListener<Choice, Value> listener) {
        showPopup(R.layout.view_medication_entry_dropdown_item, choices, values, listener);
    }

    public void showPopup(@LayoutRes final int optionLayout, final Choice[] choices, final Value[] values, final OnChoiceSelectedListener<Choice, Value> listener) {
        // A null choice array shows nothing; values must hold at least as many entries as choices,
        // since a pick reads both at the same index.
        if (choices == null) {
            return;
        }

        final ListAdapter adapter = new ArrayAdapter<Choice>(view.getContext(), optionLayout, android.R.id.text1, choices){
            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final View view = super.getView(position, convertView, parent);
                UIStyler.applyCustomFont(view);
                return view;
            }
        };

        final ListPopupWindow popup = new ListPopupWindow(view.getContext());
        popup.setAdapter(adapter);

        popup.setOnItemClickListener((parent, view, position, id) -> {
            // Setting choice and value before the listener runs lets it read getChoice and
            // getValue already updated.
            setChoice(choices[position]);
            setValue(values[position]);

            if (listener != null) {
                listener.onChoiceSelected(position, choices[position], values[position]);
            }
            popup.dismiss();
        });

        popup.setAnchorView(popupAnchor);
        popup.setModal(true);
        popup.setHeight(getOptimalPopupHeight(view.getContext(), choices.length, optionLayout));
        popup.setPromptPosition(ListPopupWindow.POSITION_PROMPT_BELOW);
        ListPopupWindowExtension.setListItemExpandMax(popup, Integer.MIN_VALUE);
        popup.show();
    }

    private int getOptimalPopupHeight(final Context context, final int optionsCount, @LayoutRes int optionLayout) {
        final View optionView = LayoutInflater.from(context).inflate(optionLayout, null);
        // Measures one option row at most as wide as the anchor, with unbounded height, to learn a
        // row's height.
        optionView.measure(View.MeasureSpec.makeMeasureSpec(popupAnchor.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.UNSPECIFIED));
        // Rows are assumed equal in height: 6 options of 120 px give 720 px, which is then capped
        // at UIMetrics.dpToPx(500).
        final int optimalHeight = optionsCount * optionView.getMeasuredHeight();
        final int maximumHeight = UIMetrics.dpToPx(500);
        return Math.min(optimalHeight, maximumHeight);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    /**
     * Disabling dims the edit text and indicator to half alpha; the overlay is disabled too, which
     * stops its click handling.
     */
    public void setEnabled(boolean enabled) {
        editText.setEnabled(enabled);
        overlay.setEnabled(enabled);
        popupIndicator.setAlpha(enabled ? 1f : 0.5f);
        editText.setAlpha(!enabled ? 0.5f : 1f);
    }


    @OnClick(R.id.edit_overlay)
    public void onOverlayClicked(View view) {
        GarbevoUtil.hideSoftKeyboard(view.getContext(), view);

        if (onClickListener != null) {
            onClickListener.onClick(overlay);
        }
    }

}
