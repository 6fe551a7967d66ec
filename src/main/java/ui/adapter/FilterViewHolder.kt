/*
 * Shows one filter as a toggle button whose checked state and label come from the item, and lets
 * the adapter attach a click handler to it.
 */
package ui.adapter

import android.view.View
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.model.FilterDateItem
import app.ui.ItemBinder

class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemBinder<FilterDateItem> {

    override fun bind(filter: FilterDateItem) {
        with(itemView) {
            (findViewById(ViewIds.toggleFilter) as ToggleButton).apply {
                isChecked = filter.selected
                // Setting text, textOn and textOff alike keeps the same label when a tap flips the
                // checked state.
                text = filter.text
                textOn = filter.text
                textOff = filter.text
            }
        }
    }

    fun setOnClick(function: () -> Unit) {
        with(itemView) {
            (findViewById(ViewIds.toggleFilter) as ToggleButton).setOnClickListener {
                function()
            }
        }
    }
}
