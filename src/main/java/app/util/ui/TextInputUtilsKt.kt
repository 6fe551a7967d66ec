/*
 * Turns off the error display on a Material TextInputLayout, either at once or whenever its text
 * changes.
 */
package app.util.ui

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.clearError() {
    isErrorEnabled = false
}

/**
 * This does nothing when no EditText is attached. Each call adds another watcher, and every
 * keystroke then disables the error display.
 */
fun TextInputLayout.clearErrorOnTextChange() {
    editText?.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { /* Empty */
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            isErrorEnabled = false
        }

        override fun afterTextChanged(edit: Editable?) { /* Empty */
        }
    })
}
