/*
 * Helpers for reading and clearing EditText content and for treating a release over the left or
 * right compound drawable as a click. The touch listener returns false, so the field still handles
 * the touch as usual.
 */
package app.util.ui

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

fun EditText.setDrawableClickListeners(
    funcLeft: () -> Unit = {},
    funcRight: () -> Unit = {},
) {
    setOnTouchListener { view: View, event: MotionEvent ->
        onDrawableTouch(
            funcLeft,
            funcRight,
            view,
            event
        )
    }
}

fun EditText.getTextString(): String = text.toString()

fun EditText.clearText() {
    text.clear()
}

// Calls the left or right callback when the touch is released over the matching compound drawable
private fun onDrawableTouch(
    funcLeft: () -> Unit,
    funcRight: () -> Unit,
    view: View,
    event: MotionEvent
): Boolean {
    if (event.action == MotionEvent.ACTION_UP) {
        val editText = view as EditText

        // The left drawable sits at index 0, and the hit zone runs from the view's left edge for
        // one drawable width.
        if (editText.compoundDrawables.isNotEmpty() && editText.compoundDrawables[0] != null && event.rawX <= editText.left + editText.compoundDrawables[0].bounds.width()) {
            funcLeft()
        }

        // The right drawable sits at index 2, and its hit zone is twice its width. For example,
        // with right = 1000 and a width of 40, a release at rawX 920 or more calls funcRight.
        if (editText.compoundDrawables.size >= 2 && editText.compoundDrawables[2] != null && event.rawX >= editText.right - (editText.compoundDrawables[2].bounds.width() * 2)) {
            funcRight()
        }
    }
    return false
}
