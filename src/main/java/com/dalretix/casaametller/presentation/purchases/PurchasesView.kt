/*
 * Screen callbacks used by PurchasesPresenter for the session error, loading, purchases summary,
 * monthly ticket list, month title, savings total and coupon state.
 */
package com.dalretix.casaametller.presentation.purchases

import app.ui.BaseView
import app.model2.PurchasesInfo
import app.model2.Ticket

interface PurchasesView : BaseView {
    fun showPurchasesLoading()
    fun showSessionError()
    fun showPurchasesInfo(info: PurchasesInfo)
    fun showTickets(tickets: List<Ticket>)
    fun setMonthTitle(monthTitle: String)
    fun showCurrentMonth()
    fun showOtherMonth()
    fun showNoTickets()
    fun setCouponUses(couponUses: String)
    fun showCouponInactive()
    fun showCouponActive()
    fun setTotalSaving(total: String)
}
