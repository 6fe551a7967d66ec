/*
 * Fills a coupon row's views from a `Coupon`. A `CouponDetails` sets a title, a description and a
 * styled validity line, while a `CouponListSimpleItem` sets only its simple title. The title's
 * text size changes with whether a label is present. The validity line is put together from
 * optional parts and styled piece by piece with spans.
 */
package app.coupon.list

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.model.Coupon
import app.model.Coupon.CouponDetails
import app.model.Coupon.CouponListSimpleItem
import app.ui.ItemBinder
import com.dalretix.casaametller.R

class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    ItemBinder<Coupon> {

    /**
     * Builds "fromLabel since untilLabel until", where each label and value drops out when its
     * date is null. The spans follow the running lengths: regular for the labels, bold for the
     * values, and a colour over everything. Example: a from-label of 10 characters plus a space,
     * with since "X", gives a regular span over 0..11 and a bold span over 11..13.
     */
    private fun buildValidityText(context: Context, since: String?, until: String?, color: Int): Spannable {
        val sinceText = (since?.let { "${context.getString(R.string.coupons_validity_validFrom)} " }).orEmpty()
        val untility = (until?.let { "${context.getString(R.string.coupons_validity_validUntil)} " }).orEmpty()
        val sinceTextTime = (since?.let { "$it " }).orEmpty()
        // There is no trailing space here because the until value is the last piece of the text.
        val untiltyTime = until.orEmpty()
        val text = "$sinceText$sinceTextTime$untility$untiltyTime"
        val spannable: Spannable = SpannableString(text)
        spannable.setSpan(
            TextAppearanceSpan(context, R.style.CouponValidity),
            0,
            sinceText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // When `since` is null, both of its pieces are empty, so this span and the first one have
        // zero length and the until spans start at 0.
        spannable.setSpan(
            TextAppearanceSpan(context, R.style.CouponValidity_Bold),
            sinceText.length,
            sinceText.length + sinceTextTime.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            TextAppearanceSpan(context, R.style.CouponValidity),
            sinceText.length + sinceTextTime.length,
            sinceText.length + sinceTextTime.length + untility.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // This span ends at `text.length`, which equals the sum of the four piece lengths.
        spannable.setSpan(
            TextAppearanceSpan(context, R.style.CouponValidity_Bold),
            sinceText.length + sinceTextTime.length + untility.length,
            text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The colour span covers the whole text, on top of the regular and bold appearance spans.
        spannable.setSpan(
            ForegroundColorSpan(color),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * A non-empty label is used as the title and sets an 18sp size; otherwise the result falls
     * back to `title` with a 30sp size. The `also` after `?:` binds only to `coupon.title`, so the
     * two sizes never both apply.
     */
    private fun resolveTitle(coupon: CouponDetails): String? {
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
                // The colour is resolved from resources, so the validity text is set only inside
                // this context block.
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

    /**
     * `setOnClickListener` replaces any earlier listener, so rebinding a recycled holder does not
     * stack click handlers.
     */
    fun setOnClick(function: () -> Unit) {
        itemView.setOnClickListener {
            function()
        }
    }
}
