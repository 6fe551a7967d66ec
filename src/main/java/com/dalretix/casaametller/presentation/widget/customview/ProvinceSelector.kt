/*
 * Wraps an AutoCompleteTextView in a TextInputLayout inside this frame, so callers deal with one
 * control: setup fills its choices, value reads or writes the typed text, and clear switches off
 * the layout's error line.
 */
package com.dalretix.casaametller.presentation.widget.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import app.util.ui.getTextString
import com.dalretix.casaametller.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Drop-down of the provinces the server lists; the value is the chosen name, null when none is.
 */
class ProvinceSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val input = AutoCompleteTextView(context)
    private val layout = TextInputLayout(context).apply { addView(input) }

    init {
        addView(layout)
    }

    /**
     * Empty text reads back as null; the setter passes false as the filter flag, so setting a
     * value does not open the suggestion list.
     */
    var value: String?
        get() = input.getTextString().ifEmpty { null }
        set(value) = input.setText(value, false)

    /**
     * Null entries are dropped before the adapter sees them, and each call replaces the previous
     * adapter.
     */
    fun setup(provinces: List<String?>) {
        input.setAdapter(ArrayAdapter(context, R.layout.item_dropdown_selector, provinces.filterNotNull()))
    }

    fun clear() {
        layout.isErrorEnabled = false
    }
}
