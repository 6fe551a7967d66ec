package com.dalretix.casaametller.presentation.purchases.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.Ticket
import app.ui.BaseListAdapter
import app.ui.ItemBinder
import app.util.ui.formatDate
import com.dalretix.casaametller.R

/**
 * Rows of the month's tickets; a tap on a row hands its item to onClick.
 */
abstract class TicketAdapter<T>(items: List<T>, private val onClick: (T) -> Unit) : BaseListAdapter<T>(items) {

    abstract fun getItemViewType(position: Int, obj: T): Int

    override fun getViewType(position: Int, item: T) = getItemViewType(position, item)

    fun updateItems(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.setOnClickListener { onClick(items[position]) }
    }

    object ViewHolderFactory {
        fun create(view: View): RecyclerView.ViewHolder = TicketViewHolder(view)
    }

    /**
     * Date, total and (when there is one) the saving of a ticket, in euros with two decimals.
     */
    class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemBinder<Ticket> {
        override fun bind(data: Ticket) {
            itemView.findViewById<TextView>(R.id.textDate).text = data.date.formatDate()
            itemView.findViewById<TextView>(R.id.textTotal).text = String.format("%.2f€", data.total)
            itemView.findViewById<TextView>(R.id.textSaved).text =
                data.saved?.let { itemView.context.getString(R.string.purchases_ticket_saved, it) }
        }
    }
}
