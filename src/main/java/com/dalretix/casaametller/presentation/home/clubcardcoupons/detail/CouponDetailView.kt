package com.dalretix.casaametller.presentation.home.clubcardcoupons.detail

import app.model.CouponItem
import app.ui.BaseView
import com.google.zxing.WriterException

interface CouponDetailView : BaseView {
    /**
     * Implementations may throw WriterException (the coupon's EAN code cannot be drawn), and
     * CouponDetailPresenter calls this without catching it.
     */
    @Throws(WriterException::class)
    fun displayCoupon(couponItem: CouponItem)
    fun showError()
    fun showLoading()
    fun hideLoading()
}
