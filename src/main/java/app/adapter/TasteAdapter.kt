package app.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.model2.ProductTaste
import app.ui.BaseListAdapter

/**
 * Generic RecyclerView adapter for displaying [ProductTaste] items.
 *
 * Handles binding + click propagation.
 */
abstract class TasteAdapter<T>(list: List<T>, private val onClick: (ProductTaste) -> Unit) : BaseListAdapter<T>(list.toMutableList()) {

    /**
     * Factory for creating [TasteViewHolder] instances.
     */
    object Factory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder = TasteViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as TasteViewHolder).setOnItemClick {
            // This assumes the item at position is a ProductTaste whatever T is. Otherwise the
            // click throws ClassCastException.
            onClick(items[position] as ProductTaste)
        }
    }
}
