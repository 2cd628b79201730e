/*
 * Photo taps go to a PhotoPicker tied to the child fragment manager, and every other tap is
 * handled by EditEntryFragment. The picker's result reaches this fragment through the
 * ResultHandler callbacks. Only a non-null path changes the entry.
 */
package com.garbevo.features.illness_history.edit

import android.view.View

import com.garbevo.features.illness_history.PhotoPicker
import com.garbevo.features.illness_history.edit.model.CardType
import com.garbevo.features.illness_history.edit.model.Item

import timber.log.Timber

/**
 * Editor of a reading entry (temperature, symptoms, diagnosis, note or photo). A tap on the photo
 * picks a new one.
 */
class EditReadingEntryFragment : EditEntryFragment(), PhotoPicker.ResultHandler {

    override fun onItemClicked(item: Item?, position: Int, view: View?) {
        if (item?.cardType == CardType.PHOTO) {
            // The emitted value is a call that is run with this fragment as handler. A failed pick
            // is only logged.
            PhotoPicker.get(childFragmentManager).getImage()
                    .subscribe({ it.invoke(this) }, { Timber.e(it, "Failed to pick image") })
        } else {
            super.onItemClicked(item, position, view)
        }
    }

    override fun onImagePicked(path: String?) {
        if (path != null) {
            viewModel.edit(CardType.PHOTO, path)
        }
    }

    /**
     * Cancelling keeps the current photo.
     */
    override fun onImagePickerCancelled() {
    }
}
