/*
 * A ProgressBar drawn with white gaps that split it into equal segments. Segment count and gap
 * width come from XML attributes in setup, with defaults of 4 and 5dp. fillSegments maps a count
 * of filled segments onto the progress value. onDraw paints the gaps over the bar the superclass
 * has drawn.
 */
package com.garbevo.widget

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.widget.ProgressBar
import com.github.lzyzsd.circleprogress.Utils
import com.garbevo.R

class SegmentedProgressBar : ProgressBar {

	private var segments: Int = 4
	private var gap: Int = 0
	lateinit var paint: Paint

	constructor(context: Context?) : super(context) {
		setup(context, null)
	}

	constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
		setup(context, attrs)
	}

	constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		setup(context, attrs)
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
		setup(context, attrs)
	}

	private fun setup(context: Context?, attrs: AttributeSet?) {
		// A null context throws at once instead of failing later in obtainStyledAttributes.
		if (context == null) throw NullPointerException()

		val attributes = context.obtainStyledAttributes(attrs, R.styleable.SegmentedProgressBar)

		segments = attributes.getInteger(R.styleable.SegmentedProgressBar_segments, 4)
		gap = attributes.getDimensionPixelSize(R.styleable.SegmentedProgressBar_segmentGap, Utils.dp2px(context.resources, 5f).toInt())

		attributes.recycle()

		paint = Paint()
		paint.color = Color.WHITE
		paint.style = Paint.Style.FILL
	}

	fun setSegmentCount(count: Int) {
		segments = count
		invalidate()
	}

	fun fillSegments(count: Int) {
		// Treats progress as a percentage: filling 3 of 4 segments gives 100 × 0.75 = 75.
		progress = (100 * (count.toFloat() / segments.toFloat())).toInt()
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		// Integer division: for width 400 and 4 segments, gaps are centred at 100, 200 and 300.
		// The loop stops at 400 because 400 is not below 400 − gap/2, so no gap is drawn at the
		// right edge.
		val segmentWidth = width / segments
		var n = segmentWidth
		while (n < width - gap/2) {
			canvas.drawRect(n - (gap / 2f), 0f, n + (gap / 2f), height.toFloat(), paint)
			n += segmentWidth
		}
	}
}
