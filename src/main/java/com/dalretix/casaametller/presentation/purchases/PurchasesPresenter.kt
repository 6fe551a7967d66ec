/*
 * Drives the purchases screen from the user session, loading the purchases summary once and the
 * tickets of one month at a time. Attaching the view requests the session. A non-null session
 * resets the displayed month to now, then starts both the purchases-info request and the first
 * tickets load. The month navigation methods move the shared `calendar` and reload tickets for it.
 * `calendar` and `coupon` are lateinit, so `loadTickets` and the navigation methods need a session
 * to have arrived first, and `toggleCoupon` needs purchases info that carried a coupon.
 */
package com.dalretix.casaametller.presentation.purchases

import app.domain.coupon.UpdateCouponActiveStatusInteractor
import app.prefs.LocaleManager
import app.domain.ticket.GetPurchasesInfoInteractor
import app.domain.ticket.GetTicketsInteractor
import app.ui.BasePresenter
import app.usecase4.GetSessionUseCase
import app.model2.Coupon
import app.model2.PurchasesInfo
import app.model2.TicketsInfo
import app.model2.UserSession
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class PurchasesPresenter @Inject constructor(
    private val getUserSessionInteractor: GetSessionUseCase,
    private val getPurchasesInfoInteractor: GetPurchasesInfoInteractor,
    private val updateCouponActiveStatusInteractor: UpdateCouponActiveStatusInteractor,
    private val getTicketsInteractor: GetTicketsInteractor,
) : BasePresenter<PurchasesView>() {
    //region Fields
    private val today: Calendar = Calendar.getInstance()
    /**
     * Month whose tickets are shown; set on session success and moved by the navigation methods.
     */
    private lateinit var calendar: Calendar
    /**
     * Last known coupon state, replaced by purchases info and by each successful toggle.
     */
    private lateinit var coupon: Coupon
    //endregion

    //region LifeCycle
    override fun onViewAttached() {
        observeUserSession()
    }
    //endregion

    //region Public functions
    fun loadTickets() {
        view.onViewReady()
        val year = calendar.get(Calendar.YEAR).toString()
        // Calendar.MONTH is zero-based, so March reads 2 and is sent as "3".
        val month = (calendar.get(Calendar.MONTH) + 1).toString()
        getTicketsInteractor.setPeriod(year, month)
        execute(getTicketsInteractor, ::onGetTicketsSuccess)
    }

    fun previousMonth() {
        // Calendar.add carries into the year, so January minus one month gives December of the
        // previous year.
        calendar.add(Calendar.MONTH, -1)
        loadTickets()
    }

    fun nextMonth() {
        calendar.add(Calendar.MONTH, 1)
        loadTickets()
    }

    fun goToCurrentMonth() {
        // A fresh instance jumps back to now from any navigated month.
        calendar = Calendar.getInstance()
        loadTickets()
    }

    /**
     * Requests the opposite of the stored state; `coupon` changes only in `onUpdateCouponSuccess`,
     * so until then it keeps the old value.
     */
    fun toggleCoupon() {
        view.onViewReady()
        val isActive = coupon.isActive
        updateCouponActiveStatusInteractor.updateActiveStatus(coupon.id, !isActive)
        execute(updateCouponActiveStatusInteractor, ::onUpdateCouponSuccess)
    }
    //endregion

    //region Private functions
    private fun onGetUserSessionSuccess(session: UserSession?) {
        // A null session only shows the session error; neither purchases nor tickets are
        // requested.
        session?.let {
            view.showPurchasesLoading()
            calendar = Calendar.getInstance()
            observePurchasesInfo()
            loadTickets()
        } ?: view.showSessionError()
    }

    private fun onGetPurchasesInfoSuccess(info: PurchasesInfo) {
        view.showPurchasesInfo(info)
        // Without a coupon in the info, the field keeps its previous value, or stays
        // uninitialized.
        info.coupon?.let {
            coupon = it
            if (coupon.isActive) {
                view.showCouponActive()
            } else {
                view.showCouponInactive()
            }
            // toInt truncates, so a discount of 2.9 is shown as "2".
            view.setCouponUses(coupon.discount.toInt().toString())
        }
    }

    private fun onGetTicketsSuccess(ticketsInfo: TicketsInfo) {
        view.setTotalSaving(formatPrice(ticketsInfo.totalSaved))

        // Both a null and an empty list lead to the no-tickets state.
        ticketsInfo.tickets.let { tickets ->
            if (tickets.isNullOrEmpty()) {
                view.showNoTickets()
            } else {
                view.showTickets(tickets)
            }
        }
        // Month name in the app locale; capitalize uppercases only the first character, so "març"
        // becomes "Març".
        val calendarMonth = SimpleDateFormat("MMMM", LocaleManager.locale)
            .format(calendar.time)
        view.setMonthTitle("$calendarMonth ${calendar.get(Calendar.YEAR)}".capitalize())
        // Both month and year must match today; the same month in another year counts as another
        // month.
        if (calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
            if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                view.showCurrentMonth()
            } else {
                view.showOtherMonth()
            }
        } else {
            view.showOtherMonth()
        }
        // Hides the loader that `loadTickets` opened through `onViewReady`.
        view.onDialogDismissed()
    }

    //region Formating
    private fun formatPrice(amount: Double): String {
        // Locale.FRANCE uses a comma, so whole amounts lose ",00": 12.0 gives "12,00", then "12,",
        // then "12€". 12.5 keeps "12,50€", and the comma stops the zero trimming, so 10.0 stays
        // "10€".
        val priceString = String.format(Locale.FRANCE, "%.2f", amount)
        val cleanPriceString = if (amount % 1.0 == 0.0) {
            priceString.trimEnd('0')
        } else {
            priceString
        }
        return cleanPriceString.trimEnd(',') + "€"
    }
    //endregion
    //endregion

    //region Observables
    private fun observeUserSession() {
        execute(getUserSessionInteractor, ::onGetUserSessionSuccess)
    }

    private fun observePurchasesInfo() {
        execute(getPurchasesInfoInteractor, ::onGetPurchasesInfoSuccess)
    }
    //endregion

    //region Handlers
    private fun onUpdateCouponSuccess(updatedCoupon: Coupon) {
        // Stores the coupon returned by the update, so the next toggle inverts the confirmed
        // state.
        coupon = updatedCoupon
        if (coupon.isActive) {
            view.showCouponActive()
        } else {
            view.showCouponInactive()
        }
        view.onDialogDismissed()
    }
    //endregion
}
