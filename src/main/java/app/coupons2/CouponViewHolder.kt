/*
 * Fills one coupon row from a BannerItem, choosing the validity layout or the flash layout by item
 * subtype, and looks each view up by its ViewIds id on every bind. Status-button taps report the
 * item's id through onStatusClick, while the containing adapter installs the whole-row tap through
 * setOnItemClickListener. For validity banners, one resolved content color tints the title, the
 * subtitle, the button and the validity line that buildValidityText assembles from optional from
 * and until dates.
 */
package app.coupons2

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.model.BannerItem
import app.ui.ItemBinder
import com.dalretix.casaametller.R

class CouponViewHolder(
    itemView: View,
    private val onStatusClick: (Int) -> Unit
) : RecyclerView.ViewHolder(itemView), ItemBinder<BannerItem> {

    /**
     * Under two days, including zero or negative, gives the last-hours text, and exactly two gives
     * the last-days text. Otherwise the count fills the formatted string, so 5 days yields
     * lastXDays with 5.
     */
    private fun formatDaysLeft(daysLeft: Int) = when {
        daysLeft < 2 -> itemView.context.getString(R.string.coupons_flash_lastHours)
        daysLeft == 2 -> itemView.context.getString(R.string.coupons_flash_lastDays)
        else -> itemView.context.getString(R.string.coupons_flash_lastXDays, daysLeft)
    }

    /**
     * Returns the first line at 30 sp when the sticker text is null or empty, and the sticker text
     * at 18 sp otherwise. Both branches set the size, so a recycled holder never keeps the
     * previous item's size.
     */
    private fun resolveTitle(coupon: BannerItem.ValidityBanner): String? {
        return if (coupon.optionalStickerText.isNullOrEmpty()) {
            itemView.findViewById<AppCompatTextView>(ViewIds.couponTitle)
                .setTextSize(30f)
            coupon.firstLine
        } else {
            itemView.findViewById<AppCompatTextView>(ViewIds.couponTitle)
                .setTextSize(18f)
            coupon.optionalStickerText
        }
    }

    override fun bind(item: BannerItem) {
        when (item) {
            is BannerItem.ValidityBanner -> {
                // resolveTitle also resizes this same title view as a side effect, before the text
                // is set.
                itemView.findViewById<AppCompatTextView>(ViewIds.couponTitle)
                    .setText(resolveTitle(item))
                itemView.findViewById<AppCompatTextView>(ViewIds.couponSubtitle)
                    .setText(item.secondaryLine)
                itemView.findViewById<AppCompatImageView>(ViewIds.couponImage)
                    .setImageResource(item.backgroundBorderResId)
                itemView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(ViewIds.couponLayout)
                    .setBackgroundResource(item.backgroundResId)
                itemView.findViewById<androidx.appcompat.widget.AppCompatButton>(ViewIds.couponStatusButton)
                    .setText(item.statusButtonTextResId)
                val couponStatusBtn =
                    itemView.findViewById<androidx.appcompat.widget.AppCompatButton>(ViewIds.couponStatusButton)
                couponStatusBtn.setBackgroundResource(item.statusButtonBackgroundResId)
                val context = itemView.context
                // The color comes from contentColorResId and is resolved once, so the title,
                // subtitle, status button and validity text all share it.
                context?.let {
                    val contentColor: Int =
                        ContextCompat.getColor(context, item.contentColorResId)
                    itemView.findViewById<AppCompatTextView>(ViewIds.couponValidity)
                        .text = buildValidityText(context, item.fromDate, item.untilDate, contentColor)
                    couponStatusBtn.setTextColor(contentColor)
                    itemView.findViewById<AppCompatTextView>(ViewIds.couponTitle)
                        .setTextColor(contentColor)
                    itemView.findViewById<AppCompatTextView>(ViewIds.couponSubtitle)
                        .setTextColor(contentColor)
                }
                // The listener is reassigned on every bind, so a recycled holder reports the
                // current item's id rather than an earlier one.
                couponStatusBtn.setOnClickListener { onStatusClick.invoke(item.id) }
            }
            is BannerItem.DaysBanner -> {
                itemView.findViewById<AppCompatTextView>(ViewIds.flashCouponTitle)
                    .setText(item.firstLine)
                itemView.findViewById<AppCompatTextView>(ViewIds.flashCouponDaysLeft)
                    .setText(formatDaysLeft(item.days))
                itemView.findViewById<androidx.appcompat.widget.AppCompatButton>(ViewIds.flashCouponStatusButton)
                    .setText(item.statusButtonTextResId)
                itemView.findViewById<androidx.appcompat.widget.AppCompatButton>(ViewIds.flashCouponStatusButton)
                    .setOnClickListener { onStatusClick.invoke(item.id) }
                itemView.findViewById<AppCompatImageView>(ViewIds.flashCouponImage)
                    .setImageResource(item.backgroundBorderResId)
                itemView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(ViewIds.flashCouponLayout)
                    .setBackgroundResource(item.backgroundResId)
            }
        }
    }

    /**
     * Builds from-label, from-date, until-label, until-date in that order. A null date drops both
     * its label and its date, and a null from date also drops the space that separates it from the
     * until part.
     */
    private fun buildValidityText(
        context: Context,
        validFromDate: String?,
        validUntilDate: String?,
        contentColor: Int
    ): Spannable {

        val validFromText =
            if (validFromDate != null) context.getString(R.string.coupons_validity_validFrom) + " " else ""
        val validUntilText =
            if (validUntilDate != null) context.getString(R.string.coupons_validity_validUntil) + " " else ""

        val formattedFromDate = if (validFromDate != null) "$validFromDate " else ""
        val formattedUntilDate = validUntilDate ?: ""

        val concatenatedText = validFromText + formattedFromDate + validUntilText + formattedUntilDate

        val spannableString = SpannableString(concatenatedText)

        spannableString.setSpan(
            TextAppearanceSpan(context, R.style.CouponValidity),
            0,
            validFromText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Each bold span covers one date, offset by the pieces before it: with an 11-char from
        // label and a 5-char from date, this span covers 11 to 17, the 6 chars including the
        // trailing space.
        spannableString.setSpan(
            TextAppearanceSpan(context, R.style.CouponValidity_Bold),
            validFromText.length,
            validFromText.length + formattedFromDate.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            TextAppearanceSpan(context, R.style.CouponValidity),
            validFromText.length + formattedFromDate.length,
            validFromText.length + formattedFromDate.length + validUntilText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Runs to the end of the text, so an absent until date leaves this span empty.
        spannableString.setSpan(
            TextAppearanceSpan(context, R.style.CouponValidity_Bold),
            validFromText.length + formattedFromDate.length + validUntilText.length,
            concatenatedText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Spans the whole string with the content color, separately from the style spans.
        spannableString.setSpan(
            ForegroundColorSpan(contentColor),
            0,
            concatenatedText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * The adapter calls this on each bind, so row taps carry the item now shown.
     */
    fun setOnItemClickListener(onClick: () -> Unit) {
        itemView.setOnClickListener { onClick() }
    }
}
