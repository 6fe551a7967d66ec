/*
 * Shows the tickets passed in the launching intent under "TICKET_LIST" as a vertical list, and
 * tapping one opens TicketDetailActivity for a result. When that detail screen returns RESULT_OK,
 * its "DETAIL_TICKET_LIST" extra is copied onto this activity's own intent. That intent becomes
 * the result and the activity finishes, which relays the list back to whoever opened this screen.
 * onCreate must fill tickets before setupToolbar runs, because the adapter is built from that
 * list.
 */
package com.dalretix.casaametller.presentation.listticket

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.model2.Ticket
import analytics.PageVisit
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.purchases.ticket.TicketDetailActivity
import com.dalretix.casaametller.presentation.purchases.ticket.TicketDetailBundle
import com.dalretix.casaametller.presentation.widget.customview.CenteredTitleToolbar
import com.google.android.material.button.MaterialButton

class ListTicketsActivity : HiltListTicketsActivity() {

   override fun getTrackingEvent(): PageVisit? = null

   lateinit var adapter: TicketsAdapter

    private var tickets: ArrayList<Ticket> = arrayListOf()

    /**
     * Tags the detail launch so onActivityResult can tell its result apart from others.
     */
    private val ticketDetailRequestCode = 1

    override fun getLayoutId(): Int = R.layout.activity_list_tickets

    private fun openTicketDetail(ticketId: String) {
        // The detail bundle carries the ticket id and a true flag under the "idTicket" extra.
        val bundle = TicketDetailBundle(ticketId, true)
        val intent = Intent(this, TicketDetailActivity::class.java)
        intent.putExtra("idTicket", bundle)
        startActivityForResult(intent, ticketDetailRequestCode)
    }


    private fun setupRecyclerView(){
        adapter = TicketsAdapter(tickets) { ticketId ->
            openTicketDetail(ticketId)
        }
        findViewById<RecyclerView>(ViewIds.idTicketsList).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.idTicketsList).adapter = adapter
    }
    private fun setupToolbar() {
        findViewById<CenteredTitleToolbar>(ViewIds.idToolbar).setTitle(R.string.more_option_list_purchases)
        findViewById<CenteredTitleToolbar>(ViewIds.idToolbar).setBackgroundColor(getColor(R.color.white))
        findViewById<CenteredTitleToolbar>(ViewIds.idToolbar).setNavigationIcon(R.drawable.ic_back)
        findViewById<CenteredTitleToolbar>(ViewIds.idToolbar).setNavigationOnClickListener {
            finish()
        }
        // The list setup hangs off toolbar setup, so it runs once, after tickets has been assigned
        // in onCreate.
        setupRecyclerView()
        findViewById<MaterialButton>(ViewIds.idCancelButton).setOnClickListener {
            this.finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ticketDetailRequestCode && resultCode == RESULT_OK) {
            val ticketId = data?.getParcelableArrayListExtra<Ticket>("DETAIL_TICKET_LIST")
            // The launching intent is reused as the result intent, so its original extras such as
            // TICKET_LIST go back to the caller too.
            intent.putParcelableArrayListExtra("DETAIL_TICKET_LIST", ticketId)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        // This replaces the empty default list, and it has to happen before setupToolbar builds
        // the adapter around it.
        tickets = bundle?.getParcelableArrayList<Ticket>("TICKET_LIST") as ArrayList<Ticket>
        setupToolbar()
    }

    companion object {
    }



}
