/*
 * Renders a promotion row: the description is always set, and the promotion's subtype picks the
 * background and whether the lock image shows. Detailed promotions also fill a sticker with two
 * text lines and a symbol, and group ones get their own background. The click listener is set on
 * the whole row rather than on a child view.
 */
package ui.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.model2.Promotion
import app.model2.Promotion.PromotionDetailed
import app.model2.Promotion.PromotionNamed
import app.ui.ItemBinder
import app.util.ui.setGone
import app.util.ui.setVisible
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.widget.customview.PromotionSticker

class PromotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemBinder<Promotion> {

    override fun bind(promotion: Promotion) {
        with(itemView) {
            (this.findViewById(ViewIds.textDescription) as AppCompatTextView).text = promotion.description
            bindState(promotion)
        }
    }

    private fun bindSticker(item: PromotionDetailed) {
        with(itemView) {
            (this.findViewById(ViewIds.promotionSticker) as PromotionSticker).apply {
                setContent(
                    firstText = item.firstLine,
                    secondText = item.secondLine,
                    symbol = item.symbol,
                )
            }
        }
    }

    private fun bindState(item: Promotion) {
        when (item) {
            is PromotionDetailed -> {
                if (item.group) {
                    showGroup()
                } else {
                    // Non-group detailed promotions get the plain background with the lock image
                    // hidden.
                    showLocked()
                }
                bindSticker(item)
            }
            is PromotionNamed -> {
                // Named promotions get the plain background with the lock image shown, and no
                // sticker is filled.
                showAvailable()
            }

        }
    }

    /**
     * Each show method sets both the background and the lock image visibility, so a recycled view
     * keeps nothing from its previous item.
     */
    private fun showLocked() {
        with(itemView) {
            (this.findViewById(ViewIds.layoutPromotion) as ConstraintLayout).setBackgroundResource(R.drawable.bg_item_promotion)
            (this.findViewById(ViewIds.imageLocked) as AppCompatImageView).setGone()
        }
    }

    private fun showAvailable() {
        with(itemView) {
            (this.findViewById(ViewIds.layoutPromotion) as ConstraintLayout).setBackgroundResource(R.drawable.bg_item_promotion)
            (this.findViewById(ViewIds.imageLocked) as AppCompatImageView).setVisible()
        }
    }

    private fun showGroup() {
        with(itemView) {
            (this.findViewById(ViewIds.layoutPromotion) as ConstraintLayout).setBackgroundResource(R.drawable.bg_item_promotion_group)
            (this.findViewById(ViewIds.imageLocked) as AppCompatImageView).setGone()
        }
    }

    fun setOnClick(function: () -> Unit) {
        with(itemView) {
            // Set on the item view itself, so a tap anywhere in the row fires it.
            setOnClickListener {
                function()
            }
        }
    }
}
