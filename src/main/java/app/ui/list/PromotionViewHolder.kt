/*
 * Fills a promotion row for one of two variants. A named promotion sets name and description text
 * views. A detailed promotion fills a sticker widget and a separate description view. The adapter
 * sets the row's click action through setOnClick.
 */
package app.ui.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.model2.Promotion
import app.ui.ItemBinder
import com.dalretix.casaametller.presentation.widget.customview.PromotionSticker

class PromotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ItemBinder<Promotion> {

    override fun bind(promotion: Promotion) {
        when (promotion) {
            is Promotion.PromotionNamed -> {
                itemView.findViewById<TextView>(ViewIds.promotionName)
                        .text = promotion.name

                itemView.findViewById<TextView>(ViewIds.promotionDescription)
                        .text = promotion.description
            }
            is Promotion.PromotionDetailed -> {
                // The sticker receives first line, second line and symbol in a single setContent
                // call. The description stays outside the sticker.
                with(itemView.findViewById<PromotionSticker>(ViewIds.promotionSticker)) {
                    setContent(
                            firstText = promotion.firstLine,
                            secondText = promotion.secondLine,
                            symbol = promotion.symbol
                    )
                }

                itemView.findViewById<TextView>(ViewIds.stickerDescription)
                        .text = promotion.description
            }
        }
    }

    /**
     * Replaces any earlier click listener on the whole row.
     */
    fun setOnClick(function: (() -> Unit)) {
        itemView.setOnClickListener { function() }
    }
}
