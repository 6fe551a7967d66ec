/*
 * Drives the coupon detail screen. It shows a coupon either passed in directly or fetched by id,
 * and maps it through CouponDetailStyleMapper before rendering. It also toggles the coupon's
 * active status and re-renders from the coupon the update returns. Attaching the view loads the
 * session user id, which tracking reads. A coupon must be shown before setCouponActive runs,
 * because that method reads the held coupon.
 */
package com.dalretix.casaametller.presentation.home.clubcardcoupons.detail

import analytics.Tracker
import app.coupon.presentation.CouponDetailStyleMapper
import app.model2.Coupon
import app.model2.UserSession
import app.result.ApiError
import app.ui.BasePresenter
import app.domain.coupon.GetCouponInteractor
import app.domain.coupon.UpdateCouponActiveStatusInteractor
import app.usecase4.GetSessionUseCase
import app.util.ui.formatIsoDate
import java.util.Date
import javax.inject.Inject

class CouponDetailPresenter @Inject constructor(
    private val couponDetailUiMapper: CouponDetailStyleMapper,
    private val updateCouponActiveStatusInteractor: UpdateCouponActiveStatusInteractor,
    private val getCouponInteractor: GetCouponInteractor,
    private val getUserSessionInteractor: GetSessionUseCase,
    private val firebaseTracking: Tracker,
) :
    BasePresenter<CouponDetailView>() {

    /**
     * Set by doOnCouponRetrieved or a successful status update; reading it before either throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coupon: Coupon
    /**
     * Stays empty until the session loads, so events tracked earlier send an empty userID. A null
     * session leaves it unchanged.
     */
    private var userId: String = ""


    private fun doOnCouponRetrieved(coupon: Coupon) {
        this.coupon = coupon
        view.displayCoupon(couponDetailUiMapper.map(coupon))
        view.hideLoading()
    }


    private fun loadUserSession() {
        execute(getUserSessionInteractor, ::onGetUserSessionSuccess)
    }

    private fun onGetUserSessionSuccess(userSession: UserSession?) {
        userSession?.let {
            userId = it.userId
        }
    }

    private fun onUpdateCouponActiveStatusApiError(error: ApiError) {
        view.showError()
    }

    private fun onUpdateCouponActiveStatusSuccess(coupon: Coupon) {
        this.coupon = coupon
        view.displayCoupon(couponDetailUiMapper.map(coupon))
    }


    fun setCouponActive(isActive: Boolean) {
        trackActiveStatus(isActive)
        // The id and status are handed to the interactor first, so the execute call below runs it
        // with these values.
        updateCouponActiveStatusInteractor.updateActiveStatus(id = coupon.id, status = isActive)
        execute(
            updateCouponActiveStatusInteractor,
            ::onUpdateCouponActiveStatusSuccess,
            onApiError = ::onUpdateCouponActiveStatusApiError
        )
    }

    private fun trackActiveStatus(isActive: Boolean) {
        val params = mutableMapOf<String, Any?>()
        params["userID"] = userId
        params["screenName"] = "vouchers_detail"
        params["voucher_ID"] = coupon.id.toString()
        val event = when {
            isActive -> {
                // Only activation events carry a date; deactivation sends userID, screenName and
                // voucher_ID alone.
                params["date"] = Date().formatIsoDate()
                "voucher_activate"
            }
            else -> "voucher_deactivate"
        }
        firebaseTracking.trackEvent(event,params)
    }

    override fun onViewAttached() {
        loadUserSession()
    }

    /**
     * Cancels both coupon jobs; the session request started in onViewAttached is not cancelled
     * here.
     */
    override fun cancelRequests() {
        updateCouponActiveStatusInteractor.cancelJob()
        getCouponInteractor.cancelJob()

    }

    fun loadCoupon(couponId: Long) {
        view.showLoading()
        getCouponInteractor.fetch(couponId)
        execute(getCouponInteractor, ::doOnCouponRetrieved)
    }

    fun showCouponDetail(coupon: Coupon) {
        // Shows the loading indicator, then hides it right away in doOnCouponRetrieved, so the
        // view ends in the same state as after a fetch.
        view.showLoading()
        doOnCouponRetrieved(coupon)
    }


}
