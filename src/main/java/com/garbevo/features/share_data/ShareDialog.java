package com.garbevo.features.share_data;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.features.navigation.NavigationManager;
import com.garbevo.features.support.SupportSDK;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.UIStyler;

/**
 * Asks whether the requester named in the arguments may see the user's data. The host hears the
 * answer through Listener; closing the dialog counts as a refusal.
 */
public class ShareDialog extends DialogFragment {
    private static final String ARG_REQUESTER = "ShareDialog.requester";

    public interface Listener {
        void onShareAllowed();

        void onShareDenied();
    }

    TextView title;

    private Listener listener;

    public static ShareDialog newInstance(String requester) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putString(ARG_REQUESTER, requester);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_data, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        UIStyler.applyCustomFont((ViewGroup) view);
        title.setText(getString(R.string.share_data_request_title, getArguments().getString(ARG_REQUESTER)));
        return view;
    }

    void onAllowPressed() {
        if (listener != null) {
            listener.onShareAllowed();
        }
        dismiss();
    }

    void onDenyPressed() {
        if (listener != null) {
            listener.onShareDenied();
        }
        dismiss();
    }

    void onPrivacyPressed() {
        NavigationManager.startWebActivity(getActivity(), SupportSDK.POLICY_URL);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onShareDenied();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = GarbevoUtil.getFragmentListener(this, Listener.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
