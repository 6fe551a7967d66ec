package app.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.dalretix.casaametller.R

import app.base2.ViewIds
import app.model2.ProductTaste
import app.ui.ItemBinder
import app.util.ui.formatDate
import app.util.ui.parseDate

/**
 * ViewHolder used to display a single [ProductTaste] item.
 *
 * Displays:
 * - product name
 * - taste date (formatted)
 * - shop name
 *
 * Also supports item click propagation via [setOnItemClick].
 */
class TasteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemBinder<ProductTaste> {

    override fun bind(data: ProductTaste) {
        // data.date is parsed with the pattern yyyy-MM-dd and then reformatted for display by
        // formatDate.
        val formattedDate = data.date.parseDate("yyyy-MM-dd").formatDate()
        itemView.findViewById<AppCompatTextView>(ViewIds.textProductName).text = data.nameProduct
        // The string resource is a format pattern that takes the formatted date as its single
        // argument.
        itemView.findViewById<AppCompatTextView>(ViewIds.textDate).text =
            String.format(itemView.context.getString(R.string.expertTaster_recycler_date), formattedDate)
        itemView.findViewById<AppCompatTextView>(ViewIds.textShopName).text = data.shop.address
    }

    /**
     * Attaches a click listener to the root item view.
     *
     * @param function invoked when the taste is clicked
     */
    fun setOnItemClick(function: () -> Unit) {
        // Each call replaces the previous listener, so a rebound recycled holder keeps only the
        // latest click action.
        itemView.setOnClickListener { function() }
    }
}
