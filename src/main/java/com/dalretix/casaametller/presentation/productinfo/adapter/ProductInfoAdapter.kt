package com.dalretix.casaametller.presentation.productinfo.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.ProductInfo
import app.ui.BaseListAdapter
import app.ui.ItemBinder
import app.util.ui.formatDate
import com.dalretix.casaametller.R

/**
 * Saved product rows: the subclass picks each row's layout and holder; a tap hands the item to
 * onClick. setItems replaces the rows.
 */
abstract class ProductInfoAdapter<T>(
    list: List<T>,
    private val onClick: (T) -> Unit
) : BaseListAdapter<T>(list) {

    abstract fun getItemLayoutId(position: Int, obj: T): Int

    override fun getViewType(position: Int, item: T): Int = getItemLayoutId(position, item)

    // BaseListAdapter's items setter already takes the JVM name setItems.
    @JvmName("replaceItems")
    fun setItems(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.setOnClickListener { onClick(items[position]) }
    }

    /** The product's name and the day it was saved. */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemBinder<ProductInfo> {

        override fun bind(data: ProductInfo) {
            itemView.findViewById<TextView>(R.id.textName).text = data.name
            itemView.findViewById<TextView>(R.id.textDate).text = data.date.formatDate()
        }

        companion object {
            fun create(view: View) = ItemViewHolder(view)
        }
    }
}
