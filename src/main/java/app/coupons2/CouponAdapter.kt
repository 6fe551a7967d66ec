/*
 * Adapter over a copied list of banner items whose rows are CouponViewHolder instances made by
 * Factory. Status-button taps go out by id, and whole-row taps go to onClick with the bound item.
 * updateItems replaces the list with a copy and redraws all rows.
 */
package app.coupons2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.BannerItem
import app.ui.BaseListAdapter

abstract class CouponAdapter(
    list: List<BannerItem>,
    private val onClick: (BannerItem) -> Unit
) : BaseListAdapter<BannerItem>(list.toList()) {
    private var selectedPosition: Int? = null

    object Factory {
        fun create(
            view: View,
            onCouponStatusButtonClicked: (Int) -> Unit
        ): RecyclerView.ViewHolder {
            return CouponViewHolder(
                view,
                onCouponStatusButtonClicked
            )
        }
    }

    fun clearSelectedPosition(position: Int) {
        selectedPosition = null
        notifyItemRangeChanged(position, items.size)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyItemRangeChanged(position, items.size)
    }

    fun updateItems(listUpdated: List<BannerItem>) {
        items = listUpdated.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A selection caps the count: selecting 3 shows only rows 0 to 2 until
        // clearSelectedPosition is called.
        return selectedPosition ?: super.getItemCount()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        super.onBindViewHolder(
            holder,
            position
        )
        (holder as CouponViewHolder).setOnItemClickListener { onClick.invoke(items[position]) }
    }

}
