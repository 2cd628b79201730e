/*
 * Shows a list of the four reading types and reports the tapped one to its parent fragment.
 * onAttach builds the labels and the matching ReadingType array in the same order, so a list
 * position indexes both. onCreateView puts the labels in a ListView with this dialog as the click
 * handler. The listener is taken from the parent fragment only while the dialog is resumed and is
 * cleared on pause, so a tap outside that window only dismisses.
 */
package com.garbevo.features.illness_history.new_event;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garbevo.R;
import com.garbevo.server_api.reading_v2.ReadingType;
import com.garbevo.utils.UIStyler;

public class SelectReadingTypeDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    interface Listener {
        void onReadingTypeSelected(ReadingType readingType);
    }

    private String[] data;
    private ReadingType[] types;
    private Listener listener;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Labels and types must stay in the same order; position 0 is ear in both.
        data = new String[] {
                getString(R.string.dialog_reading_type_ear),
                getString(R.string.dialog_reading_type_oral),
                getString(R.string.dialog_reading_type_underarm),
                getString(R.string.dialog_reading_type_rectal)
        };
        types = new ReadingType[] {ReadingType.EAR, ReadingType.ORAL, ReadingType.UNDERARM, ReadingType.RECTAL};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The background behind the dialog is not dimmed, and the title bar is removed.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        View view = inflater.inflate(R.layout.fragment_add_edit_temperature_dialog, container);
        getDialog().getWindow().requestFeature(STYLE_NO_TITLE);
        UIStyler.applyCustomFont((ViewGroup) view);

        ListView listView = view.findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_reading_type, R.id.text1, data));
        listView.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getParentFragment() instanceof Listener)
            this.listener = (Listener) getParentFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        listener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.listener != null)
            this.listener.onReadingTypeSelected(types[position]);

        // Every tap closes the dialog, whether or not a listener received the choice.
        dismiss();
    }
}
