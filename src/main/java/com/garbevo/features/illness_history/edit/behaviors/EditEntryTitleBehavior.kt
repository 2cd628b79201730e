/*
 * Moves and shrinks a title TextView as a sibling AppBarLayout collapses, from a centered spot
 * over the expanded bar to the toolbar's start. On the first dependency change, init measures the
 * view at a capped width and fixes that width in its layout params. It also stores the start point
 * (x0, y0) and the deltas a and b to the collapsed point. Later changes only run updateWithOffset,
 * which moves the view linearly by scroll progress. invalidate or the inner Builder makes init run
 * again.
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

class EditEntryTitleBehavior<V>(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<V>(context, attrs) where V : TextView {
    var isInitialized = false
    private var guidelineLeft = 0F
    private val guidelineRight = 1F

    lateinit var dependency: View
    lateinit var child: V
    private var dependencyHeight = 0
    private var minDependencyHeight = 0
    private var x0 = 0
    private var y0 = 0
    // Offset from the start position when the app bar is fully collapsed.
    var a = 0F
    /**
     * Vertical counterpart of a: the toolbar-centered y minus y0.
     */
    var b = 0F
    private val textBounds = Rect()

    companion object {
        private fun <V : TextView> from(view: V): EditEntryTitleBehavior<V> {
            val layoutParams = view.layoutParams as? CoordinatorLayout.LayoutParams
                    ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")

            return layoutParams.behavior as? EditEntryTitleBehavior<V>
                    ?: throw IllegalArgumentException("The view is not associated with ProfileNameBehavior")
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

    // Moves the title toward the toolbar and shrinks it as the app bar collapses.
    private fun updateWithOffset(offset: Float) {
        val progress = Math.abs(offset / (dependencyHeight - minDependencyHeight))
        child.x = x0 + a * progress
        child.y = y0 + b * progress
        // Scale drops linearly with progress but never goes below 0.57. Progress 0.3 gives 0.7,
        // and any progress from 0.43 on gives 0.57.
        child.scaleX = Math.max(1 - progress, 0.57f)
        child.scaleY = Math.max(1 - progress, 0.57f)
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
            val textWidth = paint.getTextBounds("$text...", 0, text.length + 3, textBounds).run {
                textBounds.width()
            }
            val textPadding = res.getDimensionPixelSize(R.dimen.tappable_cells_title_padding_start)
            val targetWidth = minOf(
                    ((dependency.width * 0.72) - textPadding).toInt(),
                    textWidth
            )
            // The width is forced to targetWidth so that measuredHeight reflects any wrapping at
            // that width. The height spec 0 is UNSPECIFIED.
            measure(View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.EXACTLY), 0)
            val headerHeight = res.getDimensionPixelSize(R.dimen.default_profile_toolbar_height)
            // Centers the text vertically in a header of toolbar height: a 168 px header and 60 px
            // of text give 54.
            val toolbarTextY = (headerHeight - measuredHeight) / 2
            x0 = left + ((right - left) - targetWidth) / 2
            y0 = (dependency.height / 2) - res.getDimensionPixelSize(R.dimen.spacing_large)
            // The collapsed x sits at the title padding from the left edge, so a is the distance
            // from the centered start to that point.
            a = (textPadding - x0).toFloat()
            b = (toolbarTextY - y0).toFloat()
            (layoutParams as CoordinatorLayout.LayoutParams).apply {
                width = targetWidth
                height = CoordinatorLayout.LayoutParams.WRAP_CONTENT
            }
            x = x0.toFloat()
            y = y0.toFloat()
        }
    }

    fun invalidate() {
        isInitialized = false
    }

    /**
     * As an inner class, it needs an outer behavior instance. build reads that instance's lateinit
     * child and dependency, so init must have run on it first, or an
     * UninitializedPropertyAccessException is thrown.
     */
    inner class Builder<V>(val view: V) where V : TextView {

        fun build(): EditEntryTitleBehavior<V> {
            val behavior = from(view)
            behavior.invalidate()

            onDependentViewChanged(behavior.child.parent as CoordinatorLayout,
                    this@EditEntryTitleBehavior.child, this@EditEntryTitleBehavior.dependency)

            return behavior
        }
    }
}
