/*
 * Adapter that shows coupons from its own mutable copy of the list and binds each row through the
 * base adapter. After binding, it gives each row a click handler that passes the coupon at that
 * position to the supplied listener; `setCoupons` replaces the whole list.
 */
package app.coupon.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.Coupon
import app.ui.BaseListAdapter

abstract class CouponListAdapter(list: List<Coupon>, private val clickListener: (Coupon) -> Unit) :
    BaseListAdapter<Coupon>(list.toMutableList()) {

    private var selectedPosition: Int? = null

    fun setCoupons(coupons: List<Coupon>) {
        // `toMutableList` builds a new list, so later changes to the caller's list don't reach the
        // adapter; `notifyDataSetChanged` then rebinds every row because no diff is computed.
        items = coupons.toMutableList()
        notifyDataSetChanged()
    }

    fun clearSelection(position: Int) {
        selectedPosition = null
        notifyItemRangeChanged(position, items.size)
    }

    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyItemRangeChanged(position, items.size)
    }

    override fun getItemCount(): Int {
        return selectedPosition ?: super.getItemCount()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as CouponViewHolder).apply {
            setOnClick {
                // The position is captured at bind time, so the coupon is read from `items` at
                // that index when the click fires.
                clickListener(items[position])
            }
        }
    }

    // Creates the view holder for a coupon item view.
    object ViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return CouponViewHolder(view)
        }
    }
}
