/*
 * Binds option rows on top of BaseListAdapter: a subclass supplies each row's layout, which is
 * also used as its view type, and every bound row sends taps to onOptionClick.
 */
package com.dalretix.casaametller.app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseListAdapter
import app.ui.ItemBinder
import com.dalretix.casaametller.R
import com.dalretix.casaametller.app.model.MoreOption

/**
 * A list of menu options, each row laid out by getItemLayoutId; a tap hands the row's option to
 * onOptionClick.
 */
abstract class BaseOptionsAdapter<T>(
    list: List<T>,
    private val onOptionClick: (T) -> Unit
) : BaseListAdapter<T>(list) {

    abstract fun getItemLayoutId(position: Int, obj: T): Int

    /**
     * Rows share a view type exactly when they share a layout id.
     */
    override fun getViewType(position: Int, item: T): Int = getItemLayoutId(position, item)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Each bind replaces the row's old listener, so a recycled row reports the item it now
        // shows.
        holder.itemView.setOnClickListener { onOptionClick(items[position]) }
    }

    /**
     * Shows an option's icon and title.
     */
    class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemBinder<MoreOption> {

        override fun bind(data: MoreOption) {
            itemView.findViewById<ImageView>(R.id.imageOption).setImageResource(data.icon)
            itemView.findViewById<TextView>(R.id.textOption).text = data.title
        }

        companion object {
            /**
             * Declared to return the base ViewHolder type, so callers don't see OptionViewHolder.
             */
            fun create(view: View): RecyclerView.ViewHolder = OptionViewHolder(view)
        }
    }
}
