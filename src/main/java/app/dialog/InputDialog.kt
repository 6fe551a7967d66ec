/*
 * Builds its content in onViewCreated on top of ActionBottomSheetDialog's layout. It adds an
 * EditText to the container, then labels and shows the accept and cancel buttons. newInstance
 * stores the hint in the arguments, which onViewCreated reads back.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.base2.ViewIds
import app.util.ui.setVisible
import com.dalretix.casaametller.R
import com.google.android.material.button.MaterialButton

/**
 * Bottom sheet with one text field. Accept hands the typed text to the callback; the hint shows
 * the current value.
 */
class InputDialog : ActionBottomSheetDialog() {

    /**
     * Defaults to a no-op. The callback is a plain field, not part of the arguments, so a sheet
     * that the system recreates keeps the no-op until setOnAccept runs again.
     */
    private var onAcceptText: (String) -> Unit = {}

    fun setOnAccept(action: (String) -> Unit) {
        onAcceptText = action
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val input = EditText(view.context).apply { hint = arguments?.getString(EXTRA_HINT) }
        view.findViewById<FrameLayout>(ViewIds.frameContainer).apply {
            addView(input)
            setVisible()
        }
        with(view.findViewById<MaterialButton>(ViewIds.buttonAccept)) {
            setText(R.string.common_accept_upper)
            setVisible()
            setOnClickListener {
                // The text is read after dismiss, from the EditText the lambda holds; an empty
                // field gives an empty string.
                dismiss()
                onAcceptText(input.text.toString())
            }
        }
        with(view.findViewById<MaterialButton>(ViewIds.buttonCancel)) {
            setText(R.string.common_cancel_upper)
            setVisible()
            setOnClickListener { dismiss() }
        }
    }

    companion object {
        private const val EXTRA_HINT = "extra.hint"

        fun newInstance(hint: String) = InputDialog().apply { arguments = bundleOf(EXTRA_HINT to hint) }
    }
}
