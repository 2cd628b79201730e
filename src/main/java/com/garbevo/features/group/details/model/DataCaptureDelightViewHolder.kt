/*
 * Shows an image for a bound feed item and animates it in and out. bind sets the image, then
 * always calls animate. animate resets the view to a hidden, half-scale state and cancels the
 * previous set held in delightAnimation. It then starts a new set that grows the image in after
 * 400 ms and shrinks it out just before the item's visible duration ends.
 */
package com.garbevo.features.group.details.model

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView

import butterknife.BindView

import com.garbevo.R

class DataCaptureDelightViewHolder(itemView: View?) : FeedItemViewHolder(itemView) {

    @BindView(R.id.data_capture_delight)
    lateinit var imageView: ImageView

    /**
     * Held so the next bind can cancel a set that is still running on this recycled view.
     */
    private var delightAnimation: AnimatorSet? = null

    override fun bind(item: Item?) {
        super.bind(item)

        item?.let {
            imageView.setImageResource(it.imageResId)
        }

        animate()
    }

    private fun animate() {

        val DELIGHT_SHOW_DELAY_MS: Long = 400
        val DELIGHT_FADE_DURATION_MS: Long = 150
        val DELIGHT_HIDE_MARGIN_MS: Long = 50
        val SHOW_DURATION_MS: Long = 300

        // Treated as milliseconds: with 3000, the hide starts at 2800 and ends at 2950, while the
        // show runs from 400 to 700.
        val totalDuration = item.visibleDuration

        // Hide so that the fade-out ends shortly before the item's visible time runs out
        val startDelay = totalDuration - DELIGHT_FADE_DURATION_MS - DELIGHT_HIDE_MARGIN_MS

        // Scaling is pivoted on half the display width and half the delight dimension rather than
        // on the view's own centre.
        val width = context.resources.displayMetrics.widthPixels / 2
        val height = context.resources.getDimensionPixelSize(R.dimen.group_feed_data_capture_delight_size) / 2

        // Single-value ofFloat animators start from the current property value, so these resets
        // set where each run begins.
        imageView.scaleX = 0.5f
        imageView.scaleY = 0.5f
        imageView.pivotX = width.toFloat()
        imageView.pivotY = height.toFloat()
        imageView.alpha = 0f

        imageView.clearAnimation()
        // Without this, a rebind would leave two sets animating the same properties.
        delightAnimation?.cancel()

        val animationToShow = AnimatorSet().apply {
            playTogether(listOf(
                ObjectAnimator.ofFloat(imageView, "alpha", 1f),
                ObjectAnimator.ofFloat(imageView, "scaleX", 1f),
                ObjectAnimator.ofFloat(imageView, "scaleY", 1f)
            ))
            this.startDelay = DELIGHT_SHOW_DELAY_MS
            duration = SHOW_DURATION_MS
        }

        val animationToHide = AnimatorSet().apply {
            playTogether(listOf(
                ObjectAnimator.ofFloat(imageView, "alpha", 0f),
                ObjectAnimator.ofFloat(imageView, "scaleX", 0.5f),
                ObjectAnimator.ofFloat(imageView, "scaleY", 0.5f)
            ))

            this.startDelay = startDelay
            duration = DELIGHT_FADE_DURATION_MS
        }

        // Both child delays count from this one start, so show and hide are timed independently.
        delightAnimation = AnimatorSet().apply {
            playTogether(animationToShow, animationToHide)
            start()
        }
    }

    override fun onRecycled() {
        super.onRecycled()
        // The AnimatorSet itself is cancelled only at the next bind.
        imageView.clearAnimation()
    }
}
