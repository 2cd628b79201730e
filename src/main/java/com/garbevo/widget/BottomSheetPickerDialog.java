/*
 * Shows a generic list of choices as a bottom sheet. Builder collects the choices, a label
 * function and a click callback. show() passes them to the private constructor, which makes one
 * tappable row per choice in a vertical layout and applies the app fonts.
 */
package com.garbevo.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbevo.utils.UIStyler;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;
import rx.functions.Func1;

/**
 * A bottom sheet listing choices, one row each; tapping a row reports its position and choice and
 * closes the sheet.
 */
public class BottomSheetPickerDialog<T> extends BottomSheetDialog {

    private BottomSheetPickerDialog(@NonNull Context context, List<T> choices, Func1<T, String> toString,
                                    Action2<Integer, T> onClick) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < choices.size(); i++) {
            final int position = i;
            final T choice = choices.get(i);
            // Inflated against the list for its layout params but not attached, since addView
            // below adds it.
            TextView row = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, list, false);
            // Without a label function the row shows String.valueOf, so a null choice reads
            // "null".
            row.setText(toString != null ? toString.call(choice) : String.valueOf(choice));
            row.setOnClickListener(v -> {
                // The sheet closes before the callback runs; the callback gets the row index and
                // the choice.
                dismiss();
                if (onClick != null) {
                    onClick.call(position, choice);
                }
            });
            list.addView(row);
        }
        // The rows carry no view tag, so they get the regular app font.
        UIStyler.applyCustomFont(list);
        setContentView(list);
    }

    /**
     * Builds the sheet; the choices set its item type.
     */
    public static class Builder<T> {
        private final Context context;
        /**
         * Starts empty, so show() without choices gives an empty sheet.
         */
        private List<T> choices = new ArrayList<>();
        private Func1<T, String> toString;
        private Action2<Integer, T> onClick;

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        public <C> Builder<C> choices(List<C> choices) {
            // This only retypes the same builder, so call it first: a label function or callback
            // set earlier stays and is used with the new type unchecked.
            Builder<C> builder = (Builder<C>) this;
            builder.choices = choices;
            return builder;
        }

        /**
         * The row text of a choice; without it the choice's own toString is shown.
         */
        public Builder<T> toString(Func1<T, String> toString) {
            this.toString = toString;
            return this;
        }

        public Builder<T> onCLick(Action2<Integer, T> onClick) {
            this.onClick = onClick;
            return this;
        }

        public BottomSheetPickerDialog<T> show() {
            BottomSheetPickerDialog<T> dialog = new BottomSheetPickerDialog<>(context, choices, toString, onClick);
            dialog.show();
            return dialog;
        }
    }
}
