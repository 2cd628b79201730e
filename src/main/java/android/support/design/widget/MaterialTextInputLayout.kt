/*
 * Extends the text input layout so the hint colour tracks the error state. Construction applies
 * the error text style, showError sets or clears the message and picks the colour, and
 * drawableStateChanged reapplies the colour from the current error on every state change.
 */
package android.support.design.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.support.annotation.ColorInt
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.util.AttributeSet

import com.garbevo.R

class MaterialTextInputLayout : TextInputLayout {

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    fun init(context: Context?, attrs: AttributeSet?) {
        setErrorTextAppearance(R.style.TextInputError)
    }

    fun setHintColor(@ColorInt color: Int) {
        setHintColor(ColorStateList.valueOf(color))
    }

    @SuppressLint("RestrictedApi")
    fun setHintColor(colorList: ColorStateList) {
        // Setting both colours keeps the hint the same colour whether it is floating above the
        // field or sitting inside it.
        collapsingTextHelper.collapsedTextColor = colorList
        collapsingTextHelper.expandedTextColor = colorList
    }

    fun showError(@StringRes textId: Int) {
        // A resource id of 0 means no message, so it clears the error and restores the selector
        // colours.
        if (textId != 0) {
            error = context.getString(textId)
            setHintColor(ContextCompat.getColor(context, R.color.md_red))
        } else {
            error = null
            // The !! throws if the selector resource cannot be resolved.
            setHintColor(ContextCompat.getColorStateList(context, R.color.edit_text_valid_color_selector)!!)
        }
    }

    /**
     * This runs on state changes such as focus, so the hint colour is recomputed from whether an
     * error is currently set.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()

        val err = error
        if (err != null) {
            setHintColor(ContextCompat.getColor(context, R.color.md_red))
        } else {
            setHintColor(ContextCompat.getColorStateList(context, R.color.edit_text_valid_color_selector)!!)
        }
    }
}
