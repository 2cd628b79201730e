/*
 * Wraps a button and a progress view so callers can switch between a clickable state and a busy
 * state. Every constructor calls init, which reads text and layout ids from XML, inflates the
 * layout into this frame and binds the two children by id. The layout must therefore contain
 * action_view and progress_view. Enabled state, text and click listeners go to the inner button
 * rather than the frame.
 */
package com.garbevo.widget

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.garbevo.R

class StateButtonView : FrameLayout {

	@BindView(R.id.action_view)
	lateinit var actionView: Button
	@BindView(R.id.progress_view)
	lateinit var progressView: View

	constructor(context: Context) : super(context) {
		init(context)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		init(context, attrs)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		init(context, attrs)
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
		init(context, attrs)
	}

	fun init(context: Context, attrs: AttributeSet? = null) {

		var textResId = 0
		@LayoutRes var layoutResId = 0

		val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.StateButtonView, 0, 0)

		try {
			textResId = attributes.getResourceId(R.styleable.StateButtonView_text, 0)
			// Without a layoutId attribute, the default progress-button layout is used.
			layoutResId = attributes.getResourceId(R.styleable.StateButtonView_layoutId, R.layout.view_button_progress)
		} finally {
			attributes.recycle()
		}

		val view = LayoutInflater.from(context).inflate(layoutResId, this, true)
		ButterKnife.bind(this, view)

		if (textResId != 0) {
			actionView.setText(textResId)
		}
	}

	/**
	 * super is not called, so only the inner button's enabled flag changes and the frame's own
	 * flag keeps its value.
	 */
	override fun setEnabled(enabled: Boolean) {
		actionView.isEnabled = enabled
	}

	fun showProgress() {
		// Goes through the overridden setEnabled, disabling only the inner button while the
		// progress view shows.
		isEnabled = false
		progressView.visibility = View.VISIBLE
	}

	fun hideProgress() {
		isEnabled = true
		progressView.visibility = View.GONE
	}

	fun setText(@StringRes textRes: Int) {
		actionView.setText(textRes)
	}

	fun setText(text: CharSequence) {
		actionView.text = text
	}

	override fun setOnClickListener(l: View.OnClickListener?) {
		actionView.setOnClickListener(l)
	}
}
