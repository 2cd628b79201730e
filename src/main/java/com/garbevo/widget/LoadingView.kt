/*
 * Shows a dialog that the user cannot cancel and whose only content is a ProgressBar. It keeps the
 * fragment it showed so that hide() can dismiss it. show() hides any earlier fragment first, so at
 * most one is tracked.
 */
package com.garbevo.widget

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.widget.ProgressBar
import javax.inject.Inject

/**
 * A modal spinner shown over a screen while it waits, e.g. for a post to go out.
 */
class LoadingView @Inject constructor() {

	private var dialog: LoadingDialogFragment? = null

	fun show(fragmentManager: FragmentManager) {
		hide()
		dialog = LoadingDialogFragment().also { it.show(fragmentManager, TAG) }
	}

	fun hide() {
		// dismissAllowingStateLoss does not throw when the host has already saved its state.
		dialog?.dismissAllowingStateLoss()
		dialog = null
	}

	class LoadingDialogFragment : DialogFragment() {

		override fun onCreate(savedInstanceState: Bundle?) {
			super.onCreate(savedInstanceState)
			// Back presses and outside taps don't close the dialog; only hide() does.
			isCancelable = false
		}

		override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
				Dialog(requireContext()).apply { setContentView(ProgressBar(context)) }
	}

	companion object {
		private const val TAG = "loading_view"
	}
}
