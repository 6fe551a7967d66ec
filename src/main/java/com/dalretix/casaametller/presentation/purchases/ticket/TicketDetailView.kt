/*
 * Calls the presenter makes to show ticket text, product lines or an NPS survey.
 */
package com.dalretix.casaametller.presentation.purchases.ticket

import app.model2.Product
import app.ui.BaseView

interface TicketDetailView: BaseView {
    fun showTicket(ticket: String)
    fun showNpsSurvey()
    fun showTicketLines(ticketLines: List<Product>)
}
