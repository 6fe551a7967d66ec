/*
 * Binds filter items: the base adapter's binding runs first, then the holder's toggle gets a
 * listener that passes the item at the bound position to the callback.
 */
package ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.FilterDateItem
import app.ui.BaseListAdapter

abstract class FilterAdapter<T>(
    list: List<T>,
    private val onClick: (item: FilterDateItem) -> Unit
) : BaseListAdapter<T>(list.toMutableList()) {

    object FilterViewHolderFactory {
        fun create(view: View): RecyclerView.ViewHolder {
            return FilterViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as FilterViewHolder).apply {
            // Replaces any listener set when this holder was last bound.
            setOnClick {
                onClick(items[position] as FilterDateItem)
            }
        }
    }
}
