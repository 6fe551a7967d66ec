/*
 * Fills a coupon row according to the state's variant. Unlocked sets text, background and icon.
 * Flash sets only its own text view, and Locked touches nothing. The adapter calls setOnClick
 * after binding to attach the row's click action.
 */
package app.ui.list

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.model.CouponState
import app.ui.ItemBinder

class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ItemBinder<CouponState> {

    override fun bind(data: CouponState) {
        when (data) {
            is CouponState.Unlocked -> {
                // pickText also sets this view's text size as a side effect, so the size and the
                // text chosen always match.
                itemView.findViewById<AppCompatTextView>(ViewIds.couponText)
                        .text = pickText(data)
                itemView.findViewById<AppCompatTextView>(ViewIds.couponSecondLine)
                        .text = data.secondaryLine

                itemView.findViewById<ConstraintLayout>(ViewIds.couponBackground)
                        .setBackgroundResource(data.backgroundResId)

                // The icon view receives the state's border resource, not a separate icon
                // resource.
                itemView.findViewById<AppCompatImageView>(ViewIds.couponIcon)
                        .setImageResource(data.backgroundBorderResId)

            }
            is CouponState.Flash -> {
                itemView.findViewById<AppCompatTextView>(ViewIds.flashText)
                        .text = data.firstLine
            }
            // Locked has no data of its own, so this branch binds nothing.
            CouponState.Locked -> {}
        }
    }

    // Sticker text is shown smaller than the plain first line
    private fun pickText(coupon: CouponState.Unlocked): String? {
        // For example, a null or empty sticker text gives size 18 and firstLine, while a non-empty
        // sticker text gives size 14 and that sticker text.
        return if (coupon.optionalStickerText.isNullOrEmpty()) {
            itemView.findViewById<AppCompatTextView>(ViewIds.couponText).textSize = 18f
            coupon.firstLine
        } else {
            itemView.findViewById<AppCompatTextView>(ViewIds.couponText).textSize = 14f
            coupon.optionalStickerText
        }
    }

    /**
     * Each call replaces any earlier listener on the row, because a view holds only one click
     * listener.
     */
    fun setOnClick(function: (() -> Unit)) {
        itemView.setOnClickListener { function() }
    }
}
