/*
 * Provides a dropdown of phone prefixes that shows labels with a plus sign and yields only the
 * digits. The field starts on the first label, so value reads "34" until the user picks "+376" or
 * value is set. A dropdown pick also hands the digits to the listener set through
 * setOnOptionSelected.
 */
package com.dalretix.casaametller.presentation.widget.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ui.clearErrorOnTextChange
import app.util.ui.getTextString
import com.dalretix.casaametller.R
import com.google.android.material.textfield.TextInputLayout

internal class PhonePrefixSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val prefixesByLabel = mapOf(
        "+34" to "34",
        "+376" to "376"
    )

    private var prefixSelectedListener: (String) -> Unit = {}

    fun setError(error: String) = findViewById<TextInputLayout>(R.id.inputPhonePrefixLayout).run { this.error = error }
    fun clearError() = findViewById<TextInputLayout>(R.id.inputPhonePrefixLayout).run { isErrorEnabled = false }


    fun setOnOptionSelected(callback: (String) -> Unit) {
        prefixSelectedListener = callback
    }

    /**
     * Reading throws if the field's text is not one of the labels; writing a value with no label,
     * such as "44", leaves the field unchanged.
     */
    var value: String
        get() = prefixesByLabel[findViewById<AutoCompleteTextView>(R.id.inputPhonePrefix).getTextString()]!!
        set(value) {
            prefixesByLabel
                .filter { it.value == value }
                .forEach { (label,_) -> findViewById<AutoCompleteTextView>(R.id.inputPhonePrefix)?.apply { setText(label, false) } }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_phone_prefix_selector, this)
        val labels = prefixesByLabel.keys.map { it }
        val adapter = ArrayAdapter(context, R.layout.item_dropdown_selector, labels)
        findViewById<AutoCompleteTextView>(R.id.inputPhonePrefix)?.apply {
            setAdapter(adapter)
            // Picking "+376" passes "376" to the listener.
            setOnItemClickListener { _, _, position, _ ->
                prefixesByLabel[adapter.getItem(position)]?.let { prefixSelectedListener(it) }
            }
            // Preselects "+34" so the value getter has a label to look up from the start.
            setText(labels.first(), false)
        }

        findViewById<TextInputLayout>(R.id.inputPhonePrefixLayout).clearErrorOnTextChange()
    }
}
