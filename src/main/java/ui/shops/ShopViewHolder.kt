/*
 * Fills one shop row from a Shop: an image or placeholder, the name, a formatted distance, the
 * first phone number turned into links, a horizontal nested list of service images, and a
 * favourite icon. ShopListAdapter builds each holder with the indicator flag and the distance
 * callback, calls bind for a position, and then calls setClickListener for the whole row. Most
 * if/else branches set both the shown and the hidden state of their views, so a holder that is
 * bound again does not keep values from its last shop.
 */
package ui.shops

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.model2.Shop
import app.ui.ItemBinder
import app.util.ui.ImageSize
import app.util.ui.addPhoneLinks
import app.util.ui.loadRoundedImage
import app.util.ui.loadRoundedResourceImage
import app.util.ui.setGone
import app.util.ui.setVisible
import app.util.ui.styleLinksWithoutUnderline
import com.dalretix.casaametller.R

class ShopViewHolder(
    itemView: View,
    private val showIndicatorOnlyInFavShop: Boolean,
    private val onDistanceClicked: (Shop) -> Unit
) : RecyclerView.ViewHolder(itemView), ItemBinder<Shop> {

    /**
     * One formatter per holder, shared by every bind of this row.
     */
    private val distanceFormatter = DistanceFormatter()

    override fun bind(data: Shop) = with(data) {
        // Only the first image is used; an empty list shows the placeholder drawable instead.
        if (images.isNotEmpty()) {
            itemView.findViewById<AppCompatImageView>(ViewIds.imageShop).loadRoundedImage(images.first(), R.drawable.placeholder_tiendas, ImageSize.THUMB)
        } else itemView.findViewById<AppCompatImageView>(ViewIds.imageShop).loadRoundedResourceImage(R.drawable.placeholder_tiendas)
        itemView.findViewById<AppCompatTextView>(ViewIds.textName).text = name

        // With a distance of 850.0 the label reads "850m". With null the text is cleared and
        // hidden, and the listener becomes a no-op, so a tap cannot fire the callback for a
        // previous shop.
        if (distance != null) {
            itemView.findViewById<AppCompatTextView>(ViewIds.textDistance).text = distance?.let { distanceFormatter.formatDistance(it) }
            itemView.findViewById<AppCompatTextView>(ViewIds.textDistance).visibility = View.VISIBLE
            // This tap passes the bound shop to onDistanceClicked. It is separate from the
            // whole-row listener set by setClickListener.
            itemView.findViewById<AppCompatTextView>(ViewIds.textDistance).setOnClickListener { onDistanceClicked(this) }

        } else {
            itemView.findViewById<AppCompatTextView>(ViewIds.textDistance).text = null
            itemView.findViewById<AppCompatTextView>(ViewIds.textDistance).visibility = View.GONE
            itemView.findViewById<AppCompatTextView>(ViewIds.textDistance).setOnClickListener { }
        }

        // Only the first phone number is shown, even when the shop has several.
        if (phones.isNotEmpty()) {
            itemView.findViewById<AppCompatTextView>(ViewIds.textPhone).text = phones.first()
            itemView.findViewById<AppCompatTextView>(ViewIds.textPhone).visibility = View.VISIBLE
        } else {
            itemView.findViewById<AppCompatTextView>(ViewIds.textPhone).text = null
            itemView.findViewById<AppCompatTextView>(ViewIds.textPhone).visibility = View.GONE
        }
        // Links are applied after the text is set, and on both branches, including a cleared and
        // hidden view.
        itemView.findViewById<AppCompatTextView>(ViewIds.textPhone).addPhoneLinks()
        itemView.findViewById<AppCompatTextView>(ViewIds.textPhone).styleLinksWithoutUnderline()

        if (services.isNotEmpty()) {
            // Each bind gives the nested list a new horizontal layout manager and a new adapter.
            // Nested scrolling is off for this inner list.
            itemView.findViewById<RecyclerView>(ViewIds.recyclerServices).run {
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = createServicesAdapter(data.services)
                isNestedScrollingEnabled = false
            }
            val divider = DividerItemDecoration(itemView.context, LinearLayoutManager.HORIZONTAL)
            // If the resource cannot be loaded, the divider keeps DividerItemDecoration's default
            // drawable.
            ContextCompat.getDrawable(itemView.context, R.drawable.divider_shops_services)?.let { divider.setDrawable(it) }
            itemView.findViewById<RecyclerView>(ViewIds.recyclerServices).run { (0 until itemDecorationCount).forEach { removeItemDecorationAt(it) } }
            itemView.findViewById<RecyclerView>(ViewIds.recyclerServices).run { addItemDecoration(divider) }
            itemView.findViewById<AppCompatTextView>(ViewIds.textTitleServices).setVisible()
            itemView.findViewById<RecyclerView>(ViewIds.recyclerServices).setVisible()
        } else {
            itemView.findViewById<AppCompatTextView>(ViewIds.textTitleServices).setGone()
            itemView.findViewById<RecyclerView>(ViewIds.recyclerServices).setGone()
        }
        // Runs last, after every other view in the row is filled.
        updateFavoriteIcon(isFavourite)
    }

    private fun createServicesAdapter(data: List<String>): RecyclerView.Adapter<RecyclerView.ViewHolder> = ServicesAdapter(data)

    /**
     * There are three cases. A favourite shows the "on" icon. A non-favourite with the flag set is
     * INVISIBLE: it keeps its space but shows nothing. Otherwise the "off" icon is shown.
     */
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        // Actualiza el ícono de su favorito.
        if (isFavorite) {
            itemView.findViewById<AppCompatImageView>(ViewIds.imageFavorite).setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_favorito_on))
            itemView.findViewById<AppCompatImageView>(ViewIds.imageFavorite).visibility = View.VISIBLE
        } else if (showIndicatorOnlyInFavShop) {
            // The drawable is left unchanged here; only the visibility hides it.
            itemView.findViewById<AppCompatImageView>(ViewIds.imageFavorite).visibility = View.INVISIBLE
        } else {
            itemView.findViewById<AppCompatImageView>(ViewIds.imageFavorite).setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_favorito_off))
            itemView.findViewById<AppCompatImageView>(ViewIds.imageFavorite).visibility = View.VISIBLE
        }
    }

    /**
     * Replaces any earlier row listener. The block takes no arguments, so the caller must capture
     * the shop itself.
     */
    fun setClickListener(block: () -> Unit) {
        itemView.setOnClickListener { block() }
    }

    /**
     * Adapter for the nested service list. It reports the item_shop_service layout id as the view
     * type for every position, and the shared factory supplies each holder.
     */
    private class ServicesAdapter(data: List<String>) : BaseServiceAdapter<String>(data) {

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
            BaseServiceAdapter.ViewHolderFactory.createViewHolder(view)

        override fun getViewType(position: Int, data: String): Int = R.layout.item_shop_service
    }
}
