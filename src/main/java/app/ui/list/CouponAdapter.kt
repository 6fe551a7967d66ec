/*
 * Abstract coupon list adapter: it copies the given list into a mutable one for the base adapter
 * and gives each bound row a click callback with its coupon.
 */
package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.CouponState
import app.ui.BaseListAdapter

abstract class CouponAdapter(
        list: List<CouponState>,
        private val onClick: ((CouponState) -> Unit)
) : BaseListAdapter<CouponState>(list.toMutableList()) {

    object Factory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder =
                CouponViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as CouponViewHolder).setOnClick(fun() { onClick(items[position]) })
    }
}
