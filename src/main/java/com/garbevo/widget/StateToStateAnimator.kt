/*
 * Drives a drawable through a set of states, queuing AnimatedVectorDrawableCompat transitions and
 * playing them one after another through its own end callback. changeStateTo picks the animation
 * list for the (current, new) pair, or the new state's self-pair list, and starts the queue if
 * nothing is playing. runNextAnim pulls the next animation. When the queue empties, it either
 * refills from the self-pair list to loop or falls back to the state's static drawable. The queue,
 * the running flag and the current state are shared between these calls.
 */
package com.garbevo.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.graphics.drawable.Animatable2Compat
import android.support.graphics.drawable.AnimatedVectorDrawableCompat
import android.support.v4.content.ContextCompat
import java.util.LinkedList
import java.util.Queue
import timber.log.Timber

/**
 * Every state passed to changeStateTo must appear in states. The initial state must have an entry
 * in stateDrawableResId, or construction throws.
 */
internal class StateToStateAnimator<T>(val states: Array<T>,
                                       initialState: T,
                                       val stateDrawableResId: Map<T, Int>,
                                       val transitionDrawableResIds: Map<Pair<T, T>, Array<Int>>,
                                       val context: Context,
                                       val setDrawable: (Drawable) -> Unit) : Animatable2Compat.AnimationCallback() {

    private val animQueue: Queue<AnimatedVectorDrawableCompat> = LinkedList()
    /**
     * True from starting an animation until the queue drains with nothing to refill it. This keeps
     * changeStateTo from starting a second playback chain.
     */
    private var animRunning: Boolean = false
    private var currentState: T = initialState
    private var currentDrawable: Drawable? = null

    init {
        stateDrawableResId[currentState]?.also {
            setDrawableInternal(ContextCompat.getDrawable(context, it))
        } ?: throw IllegalArgumentException("No drawable provided for state [$currentState]")
    }

    fun currentState(): T = currentState

    fun currentDrawable() = currentDrawable

    fun changeStateTo(newState: T) {
        if (currentState == newState) {
            return
        }
        if (!states.contains(newState)) {
            throw IllegalArgumentException("Unknown state [$newState]")
        }
        var playedAnimation = false
        // Without a direct transition, fall back to the target state's looped animation
        val transitionIds = this.transitionDrawableResIds[Pair(currentState, newState)] ?: transitionDrawableResIds[Pair(newState, newState)]
        if (transitionIds != null) {
            transitionIds.forEach { transitionResId: Int ->
                transitionAnimation(transitionResId)?.also {
                    animQueue.add(it)
                    playedAnimation = true
                }
            }
        } else {
            // No transition or loop exists for this pair, so the view jumps straight to the new
            // state's static drawable.
            stateDrawableResId[newState]?.also { setDrawableInternal(context.getDrawable(it)) }
        }

        if (!animRunning && playedAnimation) {
            runNextAnim()
        }
        currentState = newState
    }

    private fun runNextAnim() {
        val next = animQueue.poll()
        // A self-pair entry (state, state) in the transition map marks a state whose animation
        // repeats.
        val hasLoopedAnimation = transitionDrawableResIds.containsKey(Pair(currentState, currentState))
        when {
            next == null && !hasLoopedAnimation -> {
                Timber.d("No more anims, not looped state [$currentState]")
                this.animRunning = false
                stateDrawableResId[currentState]?.also { setDrawableInternal(drawable(it)) }
            }
            next == null && hasLoopedAnimation -> {
                Timber.d("No more anims, looped state [$currentState]")
                var playedAnim = false
                // Refills the queue from the loop list so the recursive call restarts the cycle.
                // For example, loop [a, b] plays a, b, a, b while the state holds.
                this.transitionDrawableResIds[Pair(currentState, currentState)]?.also {
                    if (it.isNotEmpty()) {
                        it.forEach {
                            transitionAnimation(it)?.also {
                                animQueue.add(it)
                                playedAnim = true
                            }
                        }
                    }
                }

                // Stops running and shows the static drawable when the loop list is empty or
                // no animation could be created.
                if (playedAnim) {
                    runNextAnim()
                } else {
                    this.animRunning = false
                    stateDrawableResId[currentState]?.also { setDrawableInternal(drawable(it)) }
                }
            }
            else -> {
                setDrawableInternal(next)
                // The callback is unregistered in onAnimationEnd, so each animation advances the
                // queue exactly once.
                next!!.registerAnimationCallback(this)
                next.start()
                this.animRunning = true
            }
        }
    }

    override fun onAnimationEnd(drawable: Drawable?) {
        (drawable as? AnimatedVectorDrawableCompat)?.unregisterAnimationCallback(this)
        runNextAnim()
    }

    private fun setDrawableInternal(drawable: Drawable?) {
        drawable?.also { setDrawable(it) }
        // Null is still recorded, so currentDrawable can become null while the shown drawable
        // stays unchanged.
        currentDrawable = drawable
    }

    private fun transitionAnimation(resId: Int) = AnimatedVectorDrawableCompat.create(context, resId)

    private fun drawable(resId: Int) = context.getDrawable(resId)
}
