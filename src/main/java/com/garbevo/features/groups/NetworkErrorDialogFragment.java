/*
 * Shows a title-less dialog in the app's custom font, whose one continue button notifies an
 * optional NetworkErrorListener once and then dismisses the dialog.
 */
package com.garbevo.features.groups;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.garbevo.R;
import com.garbevo.utils.UIStyler;

public class NetworkErrorDialogFragment extends DialogFragment implements View.OnClickListener {
	
	/**
	 * Optional; when null, the button only dismisses the dialog.
	 */
	private NetworkErrorListener mListener;
	
	public void setListener(NetworkErrorListener listener) {
		mListener = listener;
	}

	
	private Button mContinue;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.fragment_group_network_error_dialog, container);
		
		// requestFeature must be called before the dialog window's content is added, which is why
		// it runs here inside onCreateView rather than after the dialog is shown.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		UIStyler.applyCustomFont((ViewGroup) result);
		
		mContinue = (Button) result.findViewById(R.id.groupError_continue);
		mContinue.setOnClickListener(this);
		
		return result;
	}


	@Override
	public void onClick(View view) {
		if(mListener != null) {
			mListener.networkError_onContinue();
		}
		// Clearing the listener after the first click means a second tap before the dismissal
		// completes cannot notify it again.
		mListener = null;
		this.getDialog().dismiss();		
	}
	
	public interface NetworkErrorListener {
		public void networkError_onContinue();				        
    }

}
