/*
 * newInstance stores the title and description in the arguments. onCreateDialog reads them into an
 * AlertDialog each time the dialog is built, including after recreation. Only the delete button
 * calls back; cancel just dismisses.
 */
package com.garbevo.features.illness_history.edit

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog

import com.garbevo.R
import com.garbevo.utils.GarbevoUtil

/**
 * Asks to confirm deleting an entry; the title and description name the entry. Delete is reported
 * to the parent fragment (or the activity) that implements Listener.
 */
class DeleteDialogFragment : DialogFragment() {

    interface Listener {
        fun onDeleteClicked()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"

        fun newInstance(title: String, description: String): DeleteDialogFragment {
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_DESCRIPTION, description)
            val fragment = DeleteDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if the fragment is not attached when the dialog is built. A missing
        // argument gives a null title or message. When no Listener is found, delete only closes
        // the dialog.
        return AlertDialog.Builder(context!!)
                .setTitle(arguments?.getString(ARG_TITLE))
                .setMessage(arguments?.getString(ARG_DESCRIPTION))
                .setPositiveButton(R.string.edit_entry_delete) { _, _ ->
                    GarbevoUtil.getFragmentListener(this, Listener::class.java)?.onDeleteClicked()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }
}
