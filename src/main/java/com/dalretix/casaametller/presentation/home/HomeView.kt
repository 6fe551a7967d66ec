/*
 * Declares the callbacks HomePresenter uses to drive the home screen: clearing the session,
 * selecting bottom-bar tabs, and opening the detail, login, password and club screens chosen from
 * deep links.
 */
package com.dalretix.casaametller.presentation.home

import app.ui.BaseView

interface HomeView : BaseView {

    fun clearSession()

    fun openPromotions()

    fun openLogin()

    fun openRegister()

    fun openNewPassword(resetPasswordToken: String)

    fun openShopDetail(shopId: String)

    fun openPromotionDetail(promotionId: Long)

    fun openTicketDetail(ticketId: String)

    fun openCouponDetail(couponId: Long)

    fun openClubPanel()

    fun openPasswordRecovery()

    fun openPurchases()

    fun selectAmetllerTab()

    fun selectShopsTab()

    fun selectPaymentTab()

    fun showRegistrationDialog()
}
