/*
 * Collects a star rating and an optional comment for a named product in a bottom sheet and writes
 * both onto the hosting ExpertTasterActivity. newInstance sets the product name and two callbacks
 * directly on the instance, not in arguments. onViewCreated builds a StarRatingView and fills the
 * header and buttons. Submitting validates the rating, stores the result, dismisses, and then
 * calls onRatingSelected. Focusing the comment field scrolls to the bottom after a delay and
 * installs a layout listener that removes itself when its height condition fires. The host context
 * must be an ExpertTasterActivity, because submitRating casts to it.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.base2.ViewIds
import app.rating.StarRatingView
import app.util.ui.setVisible
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.expertTaster.ExpertTasterActivity
import com.google.android.material.button.MaterialButton

class ProductRatingDialog : ActionBottomSheetDialog() {

    /**
     * This field is assigned in onViewCreated; submitRating reads it and can only run from a
     * button that exists after that point.
     */
    private lateinit var ratingView: StarRatingView
    private var productName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the comment variant of the bottom-sheet theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Ametller_BottomSheetDialog_Comment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new StarRatingView is created for every view creation, replacing any earlier one.
        ratingView = StarRatingView(view.context)
        view.findViewById<ImageView>(ViewIds.s0)
            ?.setImageResource(R.drawable.ic_taster_review)
        view.findViewById<ImageView>(ViewIds.J0)
            ?.setVisible()
        view.findViewById<TextView>(ViewIds.x3)
            ?.text = productName
        view.findViewById<TextView>(ViewIds.x3)
            ?.setVisible()
        view.findViewById<TextView>(ViewIds.F2)
            ?.setText(R.string.expertTaster_bottomsheet_comment)
        view.findViewById<TextView>(ViewIds.F2)
            ?.setVisible()
        // Both helpers use requireView(), which already returns the view at this point in
        // onViewCreated.
        addRatingView()
        setupButtons()
        view.findViewById<AppCompatEditText>(ViewIds.R)
            ?.setOnFocusChangeListener { v, hasFocus -> onCommentFocusChanged(v, hasFocus) }
    }

    private fun submitRating() {
        // Without a rating, the method shows the ViewIds.a3 view inside the rating view and
        // returns early, so the sheet stays open.
        if (!ratingView.hasRating()) {
            ratingView.findViewById<AppCompatTextView>(ViewIds.a3)?.setVisible()
            return
        }
        (requireContext() as ExpertTasterActivity).rating = ratingView.getRating()
        (requireContext() as ExpertTasterActivity).comment = requireView()
            .findViewById<AppCompatEditText>(ViewIds.R)?.text.toString()
        dismiss()
        onRatingSelected()
    }

    private fun onCommentFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // The delay of DELAY_SCROLLER (300 ms) gives the layout time to resize before
            // fullScroll runs.
            requireView().findViewById<NestedScrollView>(ViewIds.i2)?.postDelayed(
                ::scrollToBottom, DELAY_SCROLLER
            )
            val viewTreeObserver = requireView().findViewById<NestedScrollView>(ViewIds.i2).viewTreeObserver
            val listener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                private var lastHeight = 0

                // Drops the comment focus once the scroll view grows again (keyboard closed)
                override fun onGlobalLayout() {
                    val newHeight: Int? = this@ProductRatingDialog.view?.findViewById<NestedScrollView>(ViewIds.i2)?.height
                    // lastHeight starts at 0, so the first pass never matches. Example: 800 to 500
                    // fails because 800 is not below 500, while 500 back to 800 passes because 500
                    // is in 1 until 800, which clears focus and removes the listener.
                    newHeight
                        ?.takeIf { lastHeight in 1 until it }
                        ?.also {
                            this@ProductRatingDialog.view?.findViewById<AppCompatEditText>(ViewIds.R)
                                ?.clearFocus()
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }

                    // lastHeight is updated on every pass, whether or not the condition matched.
                    newHeight?.let { lastHeight = it }

                }
            }
            viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    private fun scrollToBottom() {
        // FOCUS_DOWN makes fullScroll jump to the bottom of the scroll content.
        view?.findViewById<NestedScrollView>(ViewIds.i2)?.fullScroll(View.FOCUS_DOWN)
    }

    private fun setupButtons() {
        requireView().findViewById<MaterialButton>(ViewIds.j)?.setText(R.string.alert_appReview_accept)
        requireView().findViewById<MaterialButton>(ViewIds.j)?.setVisible()
        requireView().findViewById<MaterialButton>(ViewIds.j)?.setOnClickListener { onSubmitClick(it) }


        requireView().findViewById<MaterialButton>(ViewIds.p)?.setText(R.string.common_button_close_upper)
        requireView().findViewById<MaterialButton>(ViewIds.p)?.setVisible()
        requireView().findViewById<MaterialButton>(ViewIds.p)?.setOnClickListener { onCloseClick(it) }
    }

    private fun onSubmitClick(view: View) {
        submitRating()

    }

    private fun onCloseClick(view: View) {
        // The cancel callback runs before the sheet is dismissed.
        onCancel()
        dismiss()
    }

    private fun addRatingView() {
        // The rating view is placed into the FrameLayout container, which is then made visible.
        requireView().findViewById<FrameLayout>(ViewIds.d0)?.addView(ratingView)
        requireView().findViewById<FrameLayout>(ViewIds.d0)?.setVisible()
    }

    fun showIn(activity: FragmentActivity) {
        // Shows the dialog with an empty fragment tag.
        show(activity.supportFragmentManager, "")
    }

    companion object {
        fun newInstance(
            productName: String,
            doOnRatingSelected: () -> Unit,
            doOnCancel: () -> Unit,
        ): ProductRatingDialog {
            // These values live only in instance fields, so they are set right after construction
            // and not through arguments.
            return ProductRatingDialog().apply {
                this.productName = productName
                this.onRatingSelected = doOnRatingSelected
                this.onCancel = doOnCancel
            }
        }
        private const val DELAY_SCROLLER = 300L
    }

    /**
     * The defaults are no-op lambdas, so the calls in submitRating and onCloseClick do nothing
     * when newInstance has not set them.
     */
    private var onRatingSelected: () -> Unit = {}
    private var onCancel: () -> Unit = {}

}
