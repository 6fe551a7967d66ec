/*
 * A generic adapter for promotion rows. Items are typed T, and each click casts the item at the
 * bound position to Promotion for the callback.
 */
package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model2.Promotion
import app.ui.BaseListAdapter

abstract class PromotionAdapter<T>(
        list: List<T>,
        private val onClick: ((Promotion) -> Unit)
) : BaseListAdapter<T>(list.toMutableList()) {

    object Factory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder =
                PromotionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as PromotionViewHolder).setOnClick { onClick(items[position] as Promotion) }
    }
}
