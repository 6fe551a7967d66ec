/*
 * Drives the ticket detail screen: attaching the view runs the NPS check, and each load call marks
 * the view ready, gives its interactor the id, then runs it, handing the result to the view and
 * dismissing the dialog.
 */
package com.dalretix.casaametller.presentation.purchases.ticket

import app.domain.nps.GetNeedNpsInteractor
import app.domain.ticket.GetTicketInJsonInteractor
import app.domain.ticket.GetTicketInteractor
import app.ui.BasePresenter

class TicketDetailPresenter(
    private val getTicketInteractor: GetTicketInteractor,
    private val getTicketInJsonInteractor: GetTicketInJsonInteractor,
    private val getNeedNpsInteractor: GetNeedNpsInteractor
): BasePresenter<TicketDetailView>(){

    override fun onViewAttached() {
        fetchNeedNps()
    }

    fun loadTicket(id: String) {
        view.onViewReady()
        // The id is set before execute so that this run uses it.
        getTicketInteractor.setTicketId(id)
        execute(getTicketInteractor, ::onGetTicketSuccess)
    }

    fun loadTicketInJson(id: Int) {
        view.onViewReady()
        getTicketInJsonInteractor.setTicketId(id)
        // This path takes a numeric id and shows a product list rather than one ticket string.
        execute(getTicketInJsonInteractor, { response ->
            view.showTicketLines(response)
            view.onDialogDismissed()
        })
    }

    private fun fetchNeedNps() {
        execute(getNeedNpsInteractor, ::onGetNeedNpsSuccess)
    }

    private fun onGetNeedNpsSuccess(needNps: Boolean) {
        // A false result leaves the view unchanged.
        if (needNps) view.showNpsSurvey()
    }

    private fun onGetTicketSuccess(ticket: String) {
        view.showTicket(ticket)
        view.onDialogDismissed()
    }
}
