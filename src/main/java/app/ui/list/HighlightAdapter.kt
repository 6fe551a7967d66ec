/*
 * A generic adapter for highlight rows. Items are typed T, but a click casts the item at the bound
 * position to Homepage.Highlight before passing it to the callback.
 */
package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model2.Homepage
import app.ui.BaseListAdapter

abstract class HighlightAdapter<T>(
        list: List<T>,
        private val onClick: ((Homepage.Highlight) -> Unit)
) : BaseListAdapter<T>(list.toMutableList()) {

    object Factory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder =
                HighlightViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as HighlightViewHolder).setOnClick { onClick(items[position] as Homepage.Highlight) }
    }
}
