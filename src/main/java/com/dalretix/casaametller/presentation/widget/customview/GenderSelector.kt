/*
 * Provides a dropdown for picking a gender, keyed by the localized labels for female and male. The
 * value is read from and written to the field's text. Reading maps the shown label back to a
 * Gender, and writing puts the matching label in the field. A pick from the dropdown also reports
 * the Gender to the listener set through setOnOptionSelected.
 */
package com.dalretix.casaametller.presentation.widget.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.model2.Gender
import app.util.ui.clearErrorOnTextChange
import app.util.ui.getTextString
import com.dalretix.casaametller.R
import com.google.android.material.textfield.TextInputLayout

internal class GenderSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var optionSelectedListener: (Gender) -> Unit = {}

    fun setError(error: String) = findViewById<TextInputLayout>(R.id.inputGenderLayout).run { this.error = error }
    fun clearError() = findViewById<TextInputLayout>(R.id.inputGenderLayout).run { isErrorEnabled = false }

    fun setOnOptionSelected(callback: (Gender) -> Unit) {
        optionSelectedListener = callback
    }

    /**
     * Declared before init, so it is filled in before init builds the adapter from its keys.
     */
    private val optionsByLabel = mapOf(
        context.getString(R.string.register_gender_female) to Gender.FEMALE,
        context.getString(R.string.register_gender_male) to Gender.MALE
    )

    /**
     * Text that matches no label, including an empty field, reads as null.
     */
    var value: Gender?
        get() = optionsByLabel[findViewById<AutoCompleteTextView>(R.id.inputGender).getTextString()]
        set(value) {
            when {
                value != null -> {
                    // Setting a value from code changes only the text; the option listener fires
                    // only on a dropdown click.
                    optionsByLabel
                        .filter { it.value == value }
                        .forEach { (label,_) -> findViewById<AutoCompleteTextView>(R.id.inputGender)?.apply { setText(label, false) } }
                }
                else -> findViewById<AutoCompleteTextView>(R.id.inputGender)?.setText(null)
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_gender_selector, this)


        val adapter = ArrayAdapter(context, R.layout.item_dropdown_selector, optionsByLabel.keys.map { it })
        findViewById<AutoCompleteTextView>(R.id.inputGender).setAdapter(adapter)
        findViewById<AutoCompleteTextView>(R.id.inputGender).setOnItemClickListener { _, _, position, _ ->
            optionsByLabel[adapter.getItem(position)]?.let { optionSelectedListener(it) }
        }

        findViewById<TextInputLayout>(R.id.inputGenderLayout).clearErrorOnTextChange()
    }
}
