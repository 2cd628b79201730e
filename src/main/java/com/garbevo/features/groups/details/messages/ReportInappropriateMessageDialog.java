/*
 * Asks the user to confirm reporting one group message, identified by a UUID string passed in the
 * fragment arguments. Report and Retry both hand that id to the listener and swap the buttons for
 * a progress bar. onReported and onFailedToReport end that state by hiding the progress bar and
 * fading in a result text with a Done button. Done and Cancel dismiss the dialog and then tell the
 * listener.
 */
package com.garbevo.features.groups.details.messages;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.utils.UIStyler;

import java.util.UUID;

public class ReportInappropriateMessageDialog extends DialogFragment {
	/**
	 * Set on each Report or Retry click; onReported measures from it so the progress bar stays up
	 * for a minimum time.
	 */
	private long reportClickedTime;

	@BindView(R.id.groupMessage_reportInappropriate_text) TextView mText;
	@BindView(R.id.groupMessage_reportInappropriate_report) Button mReport;
	@BindView(R.id.groupMessage_reportInappropriate_cancel) Button mCancel;
	@BindView(R.id.groupMessage_reportInappropriate_retry) Button mRetry;
	@BindView(R.id.groupMessage_reportInappropriate_done) Button mDone;
	@BindView(R.id.groupMessage_reportInappropriate_progress) ProgressBar mProgressBar;

	public interface ReportInappropriateDialogListener {
		void reportInappropriateMessage_report(UUID messageId);
		void reportInapropriateMessage_doneClicked();
	}

	private ReportInappropriateDialogListener mListener;
	public void setListener(ReportInappropriateDialogListener listener) {
		mListener = listener;
	}

	public static final String KEY_GROUP_MESSAGE = "ReportInappropriateDialog.group.message.key";
	private UUID mMessageId;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must carry KEY_GROUP_MESSAGE as a UUID string; a missing or malformed
		// value makes creation fail here.
		mMessageId = UUID.fromString(getArguments().getString(KEY_GROUP_MESSAGE));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.fragment_group_details_report_inappropriate_dialog, container);
		
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		UIStyler.applyCustomFont((ViewGroup) result);

		ButterKnife.bind(this, result);

		// Only Report and Cancel start visible; the result buttons and the progress bar appear
		// later.
		mDone.setVisibility(View.GONE);
		mRetry.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.GONE);
				
		return result;
	}

	@OnClick({R.id.groupMessage_reportInappropriate_done, R.id.groupMessage_reportInappropriate_cancel})
	public void onClickDone() {
		// The dialog is dismissed first, so the listener runs after the dismissal has been
		// requested.
		dismiss();
		if (mListener != null) {
			mListener.reportInapropriateMessage_doneClicked();
		}
	}

	@OnClick({R.id.groupMessage_reportInappropriate_report, R.id.groupMessage_reportInappropriate_retry})
	public void onClickReport() {
		reportClickedTime = System.currentTimeMillis();
		if (mListener != null) {
			mListener.reportInappropriateMessage_report(mMessageId);
		}

		mReport.setVisibility(View.GONE);
		mCancel.setVisibility(View.GONE);

		mRetry.setVisibility(View.GONE);
		mDone.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Minimum time, in milliseconds, the progress bar stays visible after a report click.
	 */
	private static final long PROGRESS_POST_PROCESSING_THRESHOLD = 600;

	public void onReported() {
		mReport.setVisibility(View.GONE);
		mCancel.setVisibility(View.GONE);
		mRetry.setVisibility(View.GONE);

		long elapsed = System.currentTimeMillis() - reportClickedTime;
		// For example, a success 200 ms after the click is held back 400 ms more, while one at 900
		// ms shows at once, so the progress bar never just flashes.
		if (elapsed < PROGRESS_POST_PROCESSING_THRESHOLD) {
			mProgressBar.postDelayed(() -> {
				mProgressBar.setVisibility(View.GONE);
				showReportedUi(R.string.group_message_reported);
			}, PROGRESS_POST_PROCESSING_THRESHOLD - elapsed);
		} else {
			mProgressBar.setVisibility(View.GONE);
			showReportedUi(R.string.group_message_reported);
		}
	}

	public void onFailedToReport() {
		mReport.setVisibility(View.GONE);
		mCancel.setVisibility(View.GONE);
		// Unlike onReported, a failure shows Retry at once with no minimum progress time; Retry
		// runs onClickReport again, which resets the click time.
		mRetry.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.GONE);

		showReportedUi(R.string.group_message_report_failed);
	}

	private void showReportedUi(@StringRes int resId) {
		// The text and Done start fully transparent so the new message and the button fade in
		// together over 300 ms instead of popping in.
		mText.setAlpha(0.f);
		mText.setText(resId);
		mDone.setAlpha(0.f);
		mDone.setVisibility(View.VISIBLE);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(mText, "alpha", 1.f), ObjectAnimator.ofFloat(mDone, "alpha", 1.f));
		set.setDuration(300).start();
	}
}
