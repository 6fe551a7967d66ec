/*
 * Shows a non-cancelable, indeterminate spinner in a transparent ProgressDialog. The dialog and
 * its tinted ProgressBar are built again for each show call that finds no dialog on screen.
 * dismiss only hides a dialog that is showing.
 */
package app.ui.progress

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.dalretix.casaametller.R

class SpinnerLoadingIndicator : LoadingIndicator {
    /**
     * lateinit, because both views need a Context, and only show provides one.
     */
    private lateinit var progressDialog: ProgressDialog
    private lateinit var progressBar: ProgressBar

    private fun setupViews(context: Context) {
        progressDialog = ProgressDialog(context).apply {
            isIndeterminate = true
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        progressBar = ProgressBar(context).apply {
            id = R.id.spinnerProgress
            isIndeterminate = true
            // SRC_IN tints the spinner drawable with the goldenrod color.
            indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(context, R.color.goldenrod),
                    PorterDuff.Mode.SRC_IN
            )
            setBackgroundResource(android.R.color.transparent)
        }
    }

    override fun show(context: Context) {
        // Keep the dialog that is already on screen so it can still be dismissed
        if (!::progressDialog.isInitialized || !progressDialog.isShowing) {
            setupViews(context)
        }

        if (!progressDialog.isShowing) {
            progressDialog.show()
            // Content is set after show because ProgressDialog builds its default layout as it is
            // created during its first show, so setting content afterwards replaces that layout
            // with the bare spinner.
            progressDialog.setContentView(progressBar)
        }
    }

    override fun dismiss() {
        // Does nothing if show was never called or the dialog is already hidden.
        if (::progressDialog.isInitialized && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

}
