/*
 * Binds each Ticket to a row inflated from item_ticket_to_add that shows the formatted date, the
 * time followed by "h", and the total. A tap on a row reports that ticket's id through
 * onItemClicked. The list is held by reference, and getItemCount reads its current size.
 */
package com.dalretix.casaametller.presentation.listticket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.model2.Ticket
import app.util.ui.formatDate
import app.util.ui.formatTime
import com.dalretix.casaametller.R

class TicketsAdapter(
    private val listTicket: List<Ticket>,
    val onItemClicked: (String) -> Unit
) : RecyclerView.Adapter<TicketsAdapter.TicketViewHolder>() {


    override fun getItemCount(): Int = listTicket.size

    inner class TicketViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(ticket: Ticket) {
            itemView.findViewById<AppCompatTextView>(ViewIds.idTicketDate).text = ticket.date.formatDate()
            itemView.findViewById<AppCompatTextView>(ViewIds.idTicketTime).text = "${ticket.date.formatTime()}h"
            itemView.findViewById<AppCompatTextView>(ViewIds.idTicketTotal).text ="${ticket.total}"
            // The listener is set again on every bind, so a recycled row reports the ticket it
            // currently shows rather than an earlier one.
            view.setOnClickListener {
                onItemClicked(ticket.id)
            }
        }
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        holder.bind(listTicket[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ticket_to_add, parent, false)
        return TicketViewHolder(rootView)
    }
}
