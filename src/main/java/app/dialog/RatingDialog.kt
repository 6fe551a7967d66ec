/*
 * A fixed-content rating sheet built on ActionBottomSheetDialog. After the parent's bindings run,
 * onViewCreated sets its own icon, title and button labels, hides the description and inserts a
 * StarRatingWidget into the frame container. The accept button submits the rating to a low or high
 * callback, and the close button runs a cancel callback.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.base2.ViewIds
import com.dalretix.casaametller.R
import com.google.android.material.button.MaterialButton
import app.rating.StarRatingWidget
import app.util.ui.setGone
import app.util.ui.setVisible

class RatingDialog : ActionBottomSheetDialog() {

    private object RatingDefaultHighRatingAction : () -> Unit {
        override fun invoke() {
        }
    }

    private object RatingDefaultLowRatingAction : () -> Unit {
        override fun invoke() {
        }
    }

    private object RatingDefaultCancelAction : () -> Unit {
        override fun invoke() {
        }
    }

    private lateinit var ratingView: StarRatingWidget

    /**
     * These are separate from the parent's private callbacks, so the parent's setOnAccept and
     * setOnCancel do not reach these buttons.
     */
    private var onHighRating : () -> Unit = RatingDefaultHighRatingAction
    private var onLowRating : () -> Unit = RatingDefaultLowRatingAction
    private var onCancel : () -> Unit = RatingDefaultCancelAction

    private fun submitRating() {
        // Without a rating the tap does nothing and the sheet stays open. Otherwise the sheet is
        // dismissed before the callback runs: a rating of 3 goes to onLowRating, and a rating of 4
        // goes to onHighRating.
        if (ratingView.hasRating()) {
            val rating = ratingView.getRating()
            dismiss()
            if (rating <= 3) onLowRating() else onHighRating()
        }
    }

    private fun onAcceptClicked() = submitRating()
    private fun onCancelClicked() {
        onCancel()
        dismiss()
    }

    /**
     * These listeners replace any the parent bound from arguments, because this runs after
     * super.onViewCreated.
     */
    private fun setupButtons() {
        with(requireView().findViewById<MaterialButton>(ViewIds.buttonAccept)) {
            setText(R.string.alert_appReview_accept)
            setVisible()
            setOnClickListener { onAcceptClicked() }
        }
        with(requireView().findViewById<MaterialButton>(ViewIds.buttonCancel)) {
            setText(R.string.common_button_close_upper)
            setVisible()
            setOnClickListener { onCancelClicked() }
        }
    }

    private fun addRatingView() {
        with(ratingView) {
            setup()
        }
        requireView().findViewById<FrameLayout>(ViewIds.frameContainer).also { container ->
            container.addView(ratingView)
            container.setVisible()
        }
    }

    fun showIn(activity: FragmentActivity) {
        show(activity.supportFragmentManager,"")
    }

    /**
     * Only the underlying dialog is dismissed; if no dialog exists yet, the call does nothing.
     */
    override fun dismiss() {
        dialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // ratingView is created only here, and the button that calls submitRating is wired after
        // it exists.
        ratingView = StarRatingWidget(view.context)
        requireView().findViewById<ImageView>(ViewIds.imageIcon).setImageResource(R.drawable.ic_modal_estrella)
        requireView().findViewById<ImageView>(ViewIds.imageWhiteBackground).setVisible()

        requireView().findViewById<TextView>(ViewIds.textTitle).also {
            it.setText(R.string.alert_appReview_title)
            it.setVisible()
        }
        requireView().findViewById<TextView>(ViewIds.textDescription).setGone()
        addRatingView()
        setupButtons()
    }

    companion object {
        private fun setOnHighRating(dialog : RatingDialog, action: () -> Unit) {
            dialog.onHighRating = action
        }

        private fun setOnLowRating(dialog : RatingDialog, action: () -> Unit) {
            dialog.onLowRating = action
        }

        private fun setOnCancel(dialog : RatingDialog, action: () -> Unit) {
            dialog.onCancel = action
        }

        /**
         * All three callbacks are set before the instance is returned. No arguments bundle is set,
         * so the parent's bindings do nothing.
         */
        fun create(
            onHighRating : () -> Unit,
            onLowRating : () -> Unit,
            onCancel : () -> Unit
        ) : RatingDialog {
            return RatingDialog().also {
                setOnHighRating(it, onHighRating)
                setOnLowRating(it, onLowRating)
                setOnCancel(it, onCancel)
            }
        }
    }

}
