/*
 * Shows a rating prompt built on the shared dialog_base layout: a header image and title, a
 * StarRatingWidget placed in its frame container, and send and close buttons. Clicks and
 * cancellation go to NpsPresenter, which submits the result and, on success, calls back dismiss
 * through NpsView. The presenter must be assigned before onViewCreated, because that method
 * attaches this dialog as the presenter's view.
 */
package app.nps

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.dalretix.casaametller.R
import kotlinx.android.synthetic.main.dialog_base.*
import app.dialog.ActionBottomSheetDialog
import app.rating.StarRatingWidget
import app.util.ui.setGone as gone
import app.util.ui.setVisible as visible

class NpsDialog : Hilt_NpsDialog(), NpsView {
    /**
     * Must be assigned before onViewCreated or onCancel runs; reading it earlier throws because it
     * is lateinit.
     */
    lateinit var presenter: NpsPresenter

    private lateinit var ratingView: StarRatingWidget

    companion object {
        fun newInstance(): NpsDialog {
            val dialog = NpsDialog()
            dialog.arguments = Bundle()
            return dialog
        }
    }

    /**
     * A back press or outside touch is reported the same way as the close button, through
     * presenter.sendCancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        presenter.sendCancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, before setupRatingView, because that step reads this lateinit field and
        // adds the widget to frameContainer.
        ratingView = StarRatingWidget(view.context)
        presenter.attachView(this)
        setupHeader()
        setupRatingView()
        setupButtons()
    }

    /**
     * Adds the fragment with a manual transaction; any exception from it is caught and dropped, so
     * show returns without adding the dialog.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
        }
    }

    private fun setupHeader() {
        image.setImageResource(R.drawable.ic_modal_cesta)
        imageWhiteBackground.visible()
        textTitle.setText(R.string.nps_alert_title)
        textTitle.visible()
        textDescription.gone()
    }

    private fun setupRatingView() {
        ratingView.setup(getString(R.string.nps_alert_evaluate))
        frameContainer.addView(ratingView)
        frameContainer.visible()
    }

    private fun setupButtons() {
        buttonAccept.setText(R.string.nps_alert_send_upper)
        buttonAccept.visible()
        buttonAccept.setOnClickListener { onAcceptClicked(it) }
        buttonCancel.setText(R.string.home_clubWelcome_dialog_close_upper)
        buttonCancel.visible()
        buttonCancel.setOnClickListener { onCancelClicked(it) }
    }

    private fun onAcceptClicked(view: View) {
        // Send does nothing until the widget reports a rating, so the dialog stays open.
        if (ratingView.hasRating()) {
            presenter.sendRating(ratingView.getRating())
        }
    }

    private fun onCancelClicked(view: View) {
        presenter.sendCancel()
    }

    override fun showError(errorDescription: String) {
    }

    override fun navigateBack() {
    }

    override fun showProgress() {
    }

    override fun onViewReady() {
    }

    override fun showGenericError() {
    }

    override fun onDialogDismissed() {
    }

    fun hideProgress() {
    }

    fun showLoading() {
    }

    fun hideLoading() {
    }

    /**
     * Called by the presenter after a successful send; it closes only the underlying Dialog, and
     * does nothing while that Dialog is null.
     */
    override fun dismiss() {
        dialog?.dismiss()
    }

    fun showSuccess() {
    }
}
