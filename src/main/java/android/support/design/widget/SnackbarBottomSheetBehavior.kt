package android.support.design.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The bottom sheet behaviour of the app's snackbar sheets, set on a CoordinatorLayout child from
 * its layout (so it keeps the (Context, AttributeSet) constructor that the layout inflater calls).
 * ModalSnackbarBehavior builds its modal handling on it.
 */
open class SnackbarBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
        BottomSheetBehavior<V>(context, attrs)
