/*
 * Rendering callbacks for the purchases screen, with tickets and purchases reported separately and
 * purchases pre-split by status.
 */
package com.dalretix.casaametller.presentation.listpurchases

import app.model2.Product
import app.model2.Ticket
import app.ui.BaseView

interface ListPurchasesView : BaseView {
    fun showLastTickets(tickets: List<Ticket>)
    fun showNoTickets()
    fun showPurchasesByStatus(pendingList: MutableList<Product>, completedList: MutableList<Product>)
    fun showEmptyPurchases()
}
