package app.coupon.list

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.coupons2.buildValidityText
import app.model.Coupon
import app.model.Coupon.CouponDetails
import app.model.Coupon.CouponListSimpleItem
import app.ui.ItemBinder
import com.dalretix.casaametller.R

class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    ItemBinder<Coupon> {

    private fun resolveTitle(coupon: CouponDetails): String? {
        // A non-empty label is shown at 18sp. Otherwise the title is shown at 30sp. The size is
        // reset on every bind because holders are reused.
        return coupon.label.takeUnless { it.isNullOrEmpty() }
            ?.also {
                itemView.findViewById<AppCompatTextView>(ViewIds.couponTitle).textSize = 18f
            } ?: coupon.title
            .also {
                itemView.findViewById<AppCompatTextView>(ViewIds.couponTitle).textSize = 30f
            }
    }

    override fun bind(data: Coupon) {
        when (data) {
            is CouponDetails -> {
                itemView.findViewById<AppCompatTextView>(ViewIds.couponTitle).text =
                    resolveTitle(data)
                itemView.findViewById<AppCompatTextView>(ViewIds.couponDescription).text =
                    data.description
                // Without a context, the validity text is left as it was.
                itemView.context?.also {
                    val color = ContextCompat.getColor(it, R.color.brown)
                    itemView.findViewById<AppCompatTextView>(ViewIds.couponValidity).text =
                        buildValidityText(
                            it,
                            data.validFrom,
                            data.validUntil,
                            color
                        )
                }
            }
            is CouponListSimpleItem -> {
                itemView.findViewById<AppCompatTextView>(ViewIds.couponSimpleTitle).text =
                    data.title
            }
        }
    }

    fun setOnClick(function: () -> Unit) {
        // Replaces any listener from an earlier bind.
        itemView.setOnClickListener {
            function()
        }
    }
}
