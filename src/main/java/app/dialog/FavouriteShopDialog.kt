/*
 * Shows a bottom-sheet confirmation for a favourite shop. newInstance packs four nullable strings
 * into the fragment arguments, and onViewCreated reads them back to fill a summary layout that it
 * inflates into the dialog's FrameLayout container. The image, distance and phone each have a
 * fallback when their argument is null: a placeholder drawable for the image, and GONE for the two
 * text views. Accept runs the callback from getOnAccept() and then dismisses, while cancel only
 * dismisses. Arguments must come from newInstance so that their keys match the private constants.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.base2.ViewIds
import app.util.ui.ImageSize
import app.util.ui.loadRoundedImage
import app.util.ui.loadRoundedResourceImage
import app.util.ui.setGone
import app.util.ui.setVisible
import com.dalretix.casaametller.R
import com.google.android.material.button.MaterialButton

class FavouriteShopDialog: ActionBottomSheetDialog() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(ViewIds.s0)
            .setImageResource(R.drawable.ic_modal_tienda)
        view.findViewById<ImageView>(ViewIds.J0)
            .setVisible()
        view.findViewById<TextView>(ViewIds.x3)
            .setText(R.string.shops_favourite_dialog_title)
        view.findViewById<TextView>(ViewIds.x3)
            .setVisible()
        view.findViewById<TextView>(ViewIds.F2)
            .setGone()
        // Inflating with a null parent means the summary root's layout_ attributes are not
        // applied, so addView gives it the FrameLayout's default layout params; a fresh summary is
        // added each time the view is created.
        view.findViewById<FrameLayout>(ViewIds.d0)
            .addView(layoutInflater.inflate(R.layout.dialog_bottomsheet_favourite_shop_summary, null))
        view.findViewById<FrameLayout>(ViewIds.d0)
            .setVisible()

        // With no arguments bundle the whole block is skipped, and the summary views keep whatever
        // the inflated XML gives them.
        arguments?.let {
            // A non-null image string is loaded as a rounded THUMB-sized image, with the shop
            // placeholder as fallback; a null string goes to the run branch and shows only the
            // placeholder.
            it.getString(EXTRA_SHOP_IMAGE, null)?.let {
                view.findViewById<AppCompatImageView>(ViewIds.F0)
                    .loadRoundedImage(arguments?.getString(
                        EXTRA_SHOP_IMAGE,
                        null
                    ), R.drawable.placeholder_tiendas, relative = ImageSize.THUMB)
            } ?: run {
                view.findViewById<AppCompatImageView>(ViewIds.F0)
                    .loadRoundedResourceImage(R.drawable.placeholder_tiendas)
            }
            // The address is set even when it is null; TextView shows null text as empty.
            view.findViewById<AppCompatTextView>(ViewIds.x2)
                .text = it.getString(EXTRA_SHOP_ADDRESS, null)
            // Distance text is shown only when present, for example "1.2 km" becomes visible text,
            // while null hides the view with GONE so it takes no space.
            it.getString(EXTRA_SHOP_DISTANCE, null)?.let {
                view.findViewById<AppCompatTextView>(ViewIds.I2)
                    .text = it
                view.findViewById<AppCompatTextView>(ViewIds.I2)
                    .visibility = View.VISIBLE
            } ?: run {
                view.findViewById<AppCompatTextView>(ViewIds.I2)
                    .visibility = View.GONE
            }
            view.findViewById<AppCompatTextView>(ViewIds.x2)
                .text = it.getString(EXTRA_SHOP_ADDRESS, null)
            // The phone field follows the same rule as distance: shown when non-null, GONE
            // otherwise.
            it.getString(EXTRA_SHOP_PHONE, null)?.let {
                view.findViewById<AppCompatTextView>(ViewIds.d3)
                    .text = it
                view.findViewById<AppCompatTextView>(ViewIds.d3)
                    .visibility = View.VISIBLE
            } ?: run {
                view.findViewById<AppCompatTextView>(ViewIds.d3)
                    .visibility = View.GONE
            }
        }
        view.findViewById<MaterialButton>(ViewIds.j)
            .setText(R.string.shops_favourite_dialog_accept_upper)
        view.findViewById<MaterialButton>(ViewIds.j)
            .setVisible()
        view.findViewById<MaterialButton>(ViewIds.j)
            .setOnClickListener { onAcceptClick(it) }
        view.findViewById<MaterialButton>(ViewIds.p)
            .setText(R.string.common_cancel_upper)
        view.findViewById<MaterialButton>(ViewIds.p)
            .setVisible()
        view.findViewById<MaterialButton>(ViewIds.p)
            .setOnClickListener { onCancelClick(it) }
    }

    /**
     * The accept callback runs before dismiss(), so it executes while the dialog is still
     * attached.
     */
    private fun onAcceptClick(view: View) {
        getOnAccept()()
        dismiss()
    }

    /**
     * Cancel closes the sheet without invoking any callback.
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    companion object {
        private const val EXTRA_SHOP_IMAGE = "extra.image"
        private const val EXTRA_SHOP_ADDRESS = "extra.address"
        private const val EXTRA_SHOP_DISTANCE = "extra.distance"
        private const val EXTRA_SHOP_PHONE = "extra.phone"

        /**
         * Values go into the arguments Bundle, which FragmentManager restores when it recreates
         * the fragment; null values are stored as-is and read back as null.
         */
        fun newInstance(
            shopImage: String?,
            shopAddress: String?,
            shopDistance: String?,
            shopPhone: String?
        ): FavouriteShopDialog {
            val instance = FavouriteShopDialog()
            val args = Bundle()
            args.putString(EXTRA_SHOP_IMAGE, shopImage)
            args.putString(EXTRA_SHOP_ADDRESS, shopAddress)
            args.putString(EXTRA_SHOP_DISTANCE, shopDistance)
            args.putString(EXTRA_SHOP_PHONE, shopPhone)
            instance.arguments = args
            return instance
        }
    }

}
