/*
 * Provides a date input that shows the chosen date in a text field and opens a Material date
 * picker when the field is tapped. Confirming the picker turns its millisecond selection into a
 * Date and assigns value. The value setter stores the date and writes its short formatted text,
 * and setting null clears the field. Error text is shown on the surrounding TextInputLayout.
 */
package com.dalretix.casaametller.presentation.widget.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.ui.DateFormatter
import app.util.ui.clearErrorOnTextChange
import com.dalretix.casaametller.R
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import java.util.Date

internal class BirthdaySelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val stateHelper = DateFormatter()

    fun setError(error: String) {
        findViewById<TextInputLayout>(R.id.inputBirthdayLayout)?.run { this.error = error }
    }

    fun clearError() {
        findViewById<TextInputLayout>(R.id.inputBirthdayLayout)?.run { isErrorEnabled = false }
    }

    /**
     * Assigning value, from code or from the picker, updates the displayed text as well as the
     * stored date.
     */
    var value: Date? = null
        set(date) {
            field = date
            when {
                date != null -> showDate(date)
                else -> findViewById<TextView>(R.id.birthday_selector)?.run { text = null }
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_birthday_selector, this)

        findViewById<TextInputLayout>(R.id.inputBirthdayLayout).clearErrorOnTextChange()

        findViewById<AutoCompleteTextView>(R.id.birthday_selector).setOnClickListener { view ->
            onDateFieldClicked(context, this, view)
        }
    }

    private fun onDateFieldClicked(context: Context, selector: BirthdaySelector, view: View) =
            if (context is FragmentActivity) {
                val picker = MaterialDatePicker.Builder.datePicker().build()
                picker.addOnPositiveButtonClickListener { onDateSelected(selector, it) }
                picker.show(context.supportFragmentManager, "")
            } else Unit

    private fun onDateSelected(selector: BirthdaySelector, l: Long) = selector.apply { value = Date(l) }

    private fun showDate(date: Date) {
        findViewById<AutoCompleteTextView>(R.id.birthday_selector)?.apply {
            // Passing false stops the AutoCompleteTextView from filtering and popping up its
            // dropdown for the new text.
            setText(stateHelper.formatShortDate(date), false)
        }
    }
}
