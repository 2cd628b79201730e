/*
 * Holds a row view's text, status and register button, which ButterKnife binds on construction.
 */
package com.garbevo.features.partnerships

import android.view.View
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.garbevo.R
import com.garbevo.utils.UIStyler

class PartnershipViewHolder(val view: View) {
    @BindView(R.id.text) lateinit var text: TextView
    @BindView(R.id.status) lateinit var status: TextView
    @BindView(R.id.register) lateinit var button: Button

    init {
        // Binding runs first so the lateinit fields are set before any access; the custom font is
        // then applied to the view.
        ButterKnife.bind(this, view)
        UIStyler.applyCustomFont(view)
    }
}
