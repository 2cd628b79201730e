/*
 * A compound search field that inflates its own layout with a text input, a clear button and a
 * left icon. Every text edit is pushed through `searchTextObservable`, and every focus change is
 * published as LiveData. Styled attributes supply the icons and text colours for the focused and
 * unfocused states, and the focus listener swaps between them. `setTextSilently` detaches the text
 * watcher so that setting text programmatically emits nothing.
 */
package com.garbevo.features.group.search.widgets

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.garbevo.R
import com.garbevo.utils.GarbevoUtil
import kotlinx.android.synthetic.main.widget__search_view.view.*
import rx.Observable
import rx.subjects.PublishSubject

class SearchView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Since inflate attaches to this view, it returns this view as the hierarchy root.
     */
    val root: View
    private val searchText = PublishSubject.create<String>()
    /**
     * Stays null until the first focus change, and `isUserFocused` reads null as false.
     */
    private val focusState = MutableLiveData<Boolean>()
    /**
     * A resource id of 0 means no icon for that state, and the left ImageView is then hidden.
     */
    private var leftActiveDrawableResId: Int = 0
    private var leftInactiveDrawableResId: Int = 0
    private var activeTextColor: Int = 0
    private var inactiveTextColor: Int = 0
    private var clearTextOnFocus: Boolean = false

    val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is sent as an empty string, so subscribers never get null.
            searchText.onNext(s?.toString() ?: "")
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    init {
        root = LayoutInflater.from(context).inflate(R.layout.widget__search_view, this, true)

        // Without attributes, the drawable ids stay 0 so the icon is hidden, the colours stay 0,
        // and text is never cleared on focus.
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.SearchView)
            leftActiveDrawableResId = array.getResourceId(R.styleable.SearchView_leftActiveDrawable, 0)
            leftInactiveDrawableResId = array.getResourceId(R.styleable.SearchView_leftInactiveDrawable, 0)
            activeTextColor = array.getColor(R.styleable.SearchView_activeTextColor, Color.BLACK)
            inactiveTextColor = array.getColor(R.styleable.SearchView_inactiveTextColor, Color.BLACK)
            clearTextOnFocus = array.getBoolean(R.styleable.SearchView_clearTextOnFocus, false)
            // The TypedArray is recycled only after every value has been read from it.
            array.recycle()
        }

        // The view starts in the unfocused look until the field gains focus.
        updateLeftDrawable(false)
        updateTextColor(false)

        val clearQuery = findViewById<ImageView>(R.id.clear_query)
        // The clear button starts invisible and disabled, and only focus turns it back on.
        clearQuery.isEnabled = false
        clearQuery.alpha = 0f
        clearQuery.setOnClickListener {
            // Clearing goes through the watcher, so subscribers receive an empty string.
            search_query.setText("")
        }
        search_query.setOnFocusChangeListener { _, hasFocus ->
            findViewById<ImageView>(R.id.clear_query)
                    .animate()
                    .alpha(if (hasFocus) 1f else 0f)
            findViewById<ImageView>(R.id.clear_query).isEnabled = hasFocus
            // This clear also passes through the watcher and emits an empty string before the
            // focus value is published.
            if (hasFocus && clearTextOnFocus) {
                search_query.setText("")
            }
            updateLeftDrawable(hasFocus)
            updateTextColor(hasFocus)
            // Setting `value` on LiveData must happen on the main thread, and this view's focus
            // listener runs there.
            focusState.value = hasFocus
        }
        search_query.addTextChangedListener(textWatcher)
    }

    private fun updateLeftDrawable(isActive: Boolean) {
        val drawableResId = if (isActive) leftActiveDrawableResId else leftInactiveDrawableResId
        if (drawableResId != 0) {
            val leftDrawable = findViewById<ImageView>(R.id.leftDrawable)
            leftDrawable.setImageResource(drawableResId)
            // Visibility is only set when it differs, which restores an icon that an earlier state
            // with no drawable hid.
            if (leftDrawable.visibility != View.VISIBLE) {
                leftDrawable.visibility = View.VISIBLE
            }
        } else {
            findViewById<ImageView>(R.id.leftDrawable).visibility = View.GONE
        }
    }

    private fun updateTextColor(isActive: Boolean) {
        search_query.setTextColor(if (isActive) activeTextColor else inactiveTextColor)
    }

    fun searchTextObservable(): Observable<String> {
        return searchText
    }

    fun userFocusedLive(): LiveData<Boolean> {
        return focusState
    }

    fun isUserFocused(): Boolean {
        return focusState.value == true
    }

    fun setHint(hint: String) {
        search_query.hint = hint
    }

    fun setTextSilently(text: String) {
        // Removing the watcher before `setText` keeps programmatic text out of
        // `searchTextObservable`, and adding it back restores normal emission for user edits.
        search_query.removeTextChangedListener(textWatcher)
        search_query.setText(text)
        search_query.addTextChangedListener(textWatcher)
    }

    fun abandonFocus() {
        search_query.clearFocus()
        // `clearFocus` fires the focus listener with false, which hides the clear button, restores
        // the inactive look and publishes false.
        GarbevoUtil.hideSoftKeyboard(context, search_query)
    }
}
