package com.dalretix.casaametller.presentation.home.clubcardcoupons.detail

import app.model.CouponItem
import app.ui.BaseView
import ra.u_2

interface CouponDetailView : BaseView {
    /**
     * Implementations may throw u_2, and CouponDetailPresenter calls this without catching it.
     */
    @Throws(u_2::class)
    fun displayCoupon(couponItem: CouponItem)
    fun showError()
}
