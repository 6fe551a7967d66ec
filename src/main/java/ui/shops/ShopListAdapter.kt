/*
 * Adapter for the shop list. It inflates item_shop rows into ShopViewHolder, passing the
 * favourite-indicator flag and the distance callback to every holder. It binds the shop at each
 * position, then wires a whole-row tap to distanceClickListener, which does nothing until the
 * caller reassigns it.
 */
package ui.shops

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model2.Shop
import com.dalretix.casaametller.R

class ShopListAdapter(
    private val listShops: List<Shop>,
    private val showIndicatorOnlyInFavShop: Boolean,
    private val onDistanceClicked: (Shop) -> Unit
) : RecyclerView.Adapter<ShopViewHolder>() {

    var distanceClickListener: (Shop) -> Unit = { }

    override fun getItemCount(): Int = listShops.size

    /**
     * Each position is its own view type, so a holder is only ever reused for the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) = with(listShops[position]) {
        holder.bind(this)
        // The property is read when the tap happens, so reassigning distanceClickListener after
        // binding still affects rows already shown.
        holder.setClickListener { distanceClickListener(this) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder =
        ShopViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_shop, parent, false),
            showIndicatorOnlyInFavShop,
            onDistanceClicked
        )
}
