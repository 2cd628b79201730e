/*
 * Ties a child view's vertical position to the scroll offset of a NestedScrollView sibling in a
 * CoordinatorLayout. On the first dependency change it caches the child, a resting position of
 * 80dp and a travel distance equal to its negative. Each later change maps scrollY linearly onto
 * the child's y. The Builder looks up an instance already attached to a view's layout params
 * rather than creating one.
 */
package com.garbevo.features.group.join_flow

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.support.v4.widget.NestedScrollView
import android.util.AttributeSet
import android.view.View
import com.github.lzyzsd.circleprogress.Utils

// Moves the child up as the dependent NestedScrollView scrolls.
class ProgressBarBehavior<V : View> : CoordinatorLayout.Behavior<V> {
    private var dependency: NestedScrollView? = null
    private lateinit var child: View
    private var isInitialized = false
    private var scrollDistance = 0f
    private var restingY = 0

    constructor() : super()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        return dependency is NestedScrollView
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        init(child, dependency)
        updateWithOffset(dependency.scrollY.toFloat())
        return true
    }


    private fun updateWithOffset(offset: Float) {
        // Example: with restingY 240px, scrollDistance is -240; scrollY 120 gives value 0.5 and y
        // = 240 - 120 = 120. The value is not clamped, so scrollY 480 gives y -240.
        val value = Math.abs(offset / scrollDistance)

        child.y = (restingY + scrollDistance * value)
    }

    private fun init(child: V, dependency: View) {
        // Runs once, so later calls keep the first child and dependency and the behavior serves a
        // single child.
        if (isInitialized) return
        isInitialized = true

        this.child = child
        this.dependency = dependency as NestedScrollView

        restingY = Utils.dp2px(child.resources, 80F).toInt()
        // Negative so that adding it moves the child upward, reaching y 0 after a scroll equal to
        // restingY.
        scrollDistance = (0 - restingY).toFloat()

        child.y = restingY.toFloat()
    }

    class Builder<V : View>(private val view: V) {
        fun build() = from(view)
    }

    companion object {
        /**
         * Throws IllegalArgumentException when the view is not in a CoordinatorLayout or has a
         * different behavior; the cast to V is unchecked.
         */
        private fun <V : View> from(view: V): ProgressBarBehavior<V> {
            val layoutParams = view.layoutParams as? CoordinatorLayout.LayoutParams
                    ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            @Suppress("UNCHECKED_CAST")
            return (layoutParams.behavior as? ProgressBarBehavior<V>)
                    ?: throw IllegalArgumentException("The view is not associated with ProfileNameBehavior")
        }
    }

}
