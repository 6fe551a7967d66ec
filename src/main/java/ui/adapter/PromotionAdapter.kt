/*
 * Binds promotions and passes a tap on any row to the callback; submitList swaps the whole backing
 * list.
 */
package ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model2.Promotion
import app.ui.BaseListAdapter

abstract class PromotionAdapter<T>(
    list: List<T>,
    private val onClick: (item: Promotion) -> Unit
) : BaseListAdapter<T>(list.toMutableList()) {

    fun submitList(listUpdated: List<T>) {
        // A new list is stored, so later changes to the caller's list are not seen;
        // notifyDataSetChanged redraws every row because no diff is computed.
        items = listUpdated.toMutableList()
        notifyDataSetChanged()
    }

    object PromotionViewHolderFactory {
        fun create(view: View): RecyclerView.ViewHolder {
            return PromotionViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as PromotionViewHolder).apply {
            setOnClick {
                onClick(items[position] as Promotion)
            }
        }
    }
}
