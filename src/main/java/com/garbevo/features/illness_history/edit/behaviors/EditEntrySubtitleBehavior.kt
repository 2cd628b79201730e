/*
 * Positions a subtitle TextView in a CoordinatorLayout against a sibling AppBarLayout and fades it
 * out as the bar scrolls. On each app bar change, init sets the view's starting y once, guarded by
 * isInitialized. updateWithOffset then sets alpha from the bar's current y. The Builder finds the
 * behavior already attached to a view, stores an optional top offset and clears the flag so that
 * init runs again.
 */
package com.garbevo.features.illness_history.edit.behaviors

import android.content.Context
import android.graphics.Rect
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.garbevo.R

class EditEntrySubtitleBehavior<V>(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<V>(context, attrs) where V : TextView {
    var isInitialized = false
    private var topGuideLineId: Int = 0
    private var guidelineLeft = 0F
    private val guidelineRight = 1F

    lateinit var dependency: View
    lateinit var child: V
    private var dependencyHeight = 0
    private var minDependencyHeight = 0
    private var x0 = 0
    private var y0 = 0
    private val textBounds = Rect()

    companion object {
        // Throws IllegalArgumentException when the view is not in a CoordinatorLayout or carries a
        // different behavior type.
        private fun <V : TextView> from(view: V): EditEntrySubtitleBehavior<V> {
            val layoutParams = view.layoutParams as? CoordinatorLayout.LayoutParams
                    ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")

            return layoutParams.behavior as? EditEntrySubtitleBehavior<V>
                    ?: throw IllegalArgumentException("The view is not associated with ProfileNameBehavior")
        }

        class Builder<V>(val view: V) where V : TextView {

            private var topGuideLineId = 0

            fun startTop(top: Int): Builder<V> {
                this.topGuideLineId = top
                return this
            }

            fun build(): EditEntrySubtitleBehavior<V> {
                val behavior = from(view)
                behavior.apply {
                    this.topGuideLineId = this@Builder.topGuideLineId
                }
                // The new offset takes effect only on the next onDependentViewChanged, because
                // build does not call init itself.
                behavior.invalidate()
                return behavior
            }
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        init(child, dependency)
        updateWithOffset(dependency.getY())
        return true
    }

    // Fades the subtitle out quickly as the app bar collapses.
    private fun updateWithOffset(offset: Float) {
        // Progress is 0 when the bar is expanded and 1 once it has moved by its full collapse
        // range. Raising 1 minus progress to the eighth power makes the fade steep: progress 0.5
        // gives alpha of about 0.004.
        val pow = Math.abs(offset / (dependencyHeight - minDependencyHeight)).toDouble()
        val alpha = Math.pow(1 - pow, 8.0).toFloat()
        child.alpha = alpha
    }

    fun init(child: V, dependency: View) {
        if (isInitialized) return
        isInitialized = true
        this.child = child
        this.dependency = dependency
        child.apply {
            val res = resources
            minDependencyHeight = res.getDimensionPixelSize(R.dimen.default_profile_toolbar_height)
            dependencyHeight = dependency.height
            val left = (dependency.width * guidelineLeft).toInt()
            val right = (dependency.width * guidelineRight).toInt()
            // Measures the text with three dots appended, so the width includes an ellipsis.
            val textWidth = paint.getTextBounds("$text...", 0, text.length + 3, textBounds).run {
                textBounds.width()
            }
            val textPadding = res.getDimensionPixelSize(R.dimen.tappable_cells_title_padding_start)
            // Caps the width at 72% of the app bar minus padding: a 1000 px bar with 40 px padding
            // allows at most 680 px.
            val targetWidth = minOf(
                    ((dependency.width * 0.72) - textPadding).toInt(),
                    textWidth
            )
            measure(0, 0)
            x0 = left + ((right - left) - targetWidth) / 2
            y0 = (dependency.height / 2) + res.getDimensionPixelSize(R.dimen.spacing_medium)

            // A value of zero means no extra offset. Any other value is read as a dimension
            // resource and added to y0.
            if (topGuideLineId > 0) {
                y0 += resources.getDimensionPixelSize(topGuideLineId)
            }

            y = y0.toFloat()
        }
    }

    fun invalidate() {
        isInitialized = false
    }
}
