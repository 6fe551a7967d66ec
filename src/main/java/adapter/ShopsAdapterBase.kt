/*
 * Provides a shop list adapter base that uses the subclass's layout id as each row's view type.
 * After BaseListAdapter binds a row, it sets a tap listener that sends that row's item to onClick.
 * ViewHolder fills a shop row.
 */
package adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.Shop
import app.ui.BaseListAdapter
import app.ui.ItemBinder
import com.dalretix.casaametller.R

/**
 * Shop rows: the subclass picks the layout of each row; a tap hands the row's item to onClick.
 */
abstract class ShopsAdapterBase<T>(
    list: List<T>,
    private val onClick: (T) -> Unit
) : BaseListAdapter<T>(list) {

    abstract fun getLayoutIdForPosition(position: Int, item: T): Int

    override fun getViewType(position: Int, item: T): Int = getLayoutIdForPosition(position, item)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.setOnClickListener { onClick(items[position]) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemBinder<Shop> {

        override fun bind(data: Shop) {
            itemView.findViewById<TextView>(R.id.textName).text = data.name
            // Null parts are dropped: address "A" with city "B" gives "A, B", a null city gives
            // "A", and both null give an empty text; empty strings are still kept.
            itemView.findViewById<TextView>(R.id.textAddress).text =
                listOfNotNull(data.address, data.city).joinToString(", ")
        }

        companion object {
            fun create(view: View) = ViewHolder(view)
        }
    }
}
