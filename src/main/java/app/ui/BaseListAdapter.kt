/*
 * Adapts a list to a RecyclerView where each item's view type is a layout resource id: getViewType
 * picks the layout, onCreateViewHolder inflates it and passes it to createViewHolder, and
 * onBindViewHolder hands the item to the holder.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T>(list: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	protected var items: List<T> = list

	override fun getItemCount(): Int {
		return items.size
	}

	@LayoutRes
	abstract fun getViewType(position: Int, item: T): Int

	override fun getItemViewType(position: Int): Int {
		return getViewType(position, items[position])
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Every holder returned by createViewHolder must implement ItemBinder<T>, otherwise this
		// cast throws when binding.
		@Suppress("UNCHECKED_CAST")
		val viewHolder = holder as ItemBinder<T>
		viewHolder.bind(items[position])
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		return createViewHolder(inflater.inflate(viewType, parent, false),
				viewType)
	}

	abstract fun createViewHolder(view: View,
	                              viewType: Int): RecyclerView.ViewHolder
}
