/*
 * Displays a fixed bottom-sheet layout with a single confirm button that closes it. onCreate
 * applies the bottom-sheet theme before the dialog is built, onCreateView inflates the layout
 * without attaching it to the container, and onViewCreated wires the button.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.base2.ViewIds
import com.dalretix.casaametller.R
import com.google.android.material.button.MaterialButton

class NoClusterBottomSheetDialog : ActionBottomSheetDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called here, before the dialog is created, or the theme has no
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Ametller_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_bottomsheet_no_cluster, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call skips wiring when the layout has no view with this id.
        view.findViewById<MaterialButton>(ViewIds.j)?.setOnClickListener { onConfirmClick(it) }

    }

    private fun onConfirmClick(view: View) {
        dialog?.dismiss()
    }

    companion object {
        private val TAG = "NoClusterBottomSheetDialog"

        /**
         * Exposes TAG as a read-only value.
         */
        val tag: String
        get() = TAG

        fun newInstance() = NoClusterBottomSheetDialog()
    }
}
