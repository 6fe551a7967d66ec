/*
 * Loads the user session when the view attaches. It keeps the user id for analytics, or tells the
 * view to clear the session when there is none. Each deep link fetches the session again. Links
 * with the expected scheme first go through the routes open to anyone, and only with a session
 * through the routes that need one. The panel route also fetches the profile. Results reach the
 * screen only through HomeView callbacks.
 */
package com.dalretix.casaametller.presentation.home

import analytics.Tracker
import app.model2.UserSession
import app.ui.BasePresenter
import app.ui.DeepLinkUri
import app.usecase4.GetProfileUseCase
import app.usecase4.GetSessionUseCase

class HomePresenter(
    private val getUserSessionInteractor: GetSessionUseCase,
    private val getProfileInteractor: GetProfileUseCase,
    private val firebaseTracking: Tracker
) : BasePresenter<HomeView>() {

    /**
     * Stays empty until a session with a user id arrives, so a shop-tab event tracked before that
     * sends an empty user id.
     */
    private var userId: String = ""

    override fun onViewAttached() {
        execute(
            interactor = getUserSessionInteractor,
            onSuccess = ::onUserSessionRetrieved
        )
    }

    fun release() {
    }

    fun trackShopOnlineTab() {
        val eventParams = mutableMapOf<String, Any>("userID" to userId)
        firebaseTracking.trackEvent("tab_shopOnline", eventParams)
    }


    /**
     * The empty error handler means a failed session lookup routes nothing.
     */
    fun handleDeeplink(deeplink: DeepLinkUri) = execute(
        interactor = this.getUserSessionInteractor,
        onSuccess = { userSession ->
            this.routeDeeplink(
                hasSession = userSession != null,
                deeplink = deeplink
            )
        },
        genericError = {
        }
    )

    private fun onUserSessionRetrieved(userSession: UserSession?) {
        // A null session or a null userId clears the session and stores an empty id.
        this.userId = userSession?.userId ?: run {
            this.view.clearSession()
            ""
        }
    }

    private fun routeDeeplink(hasSession: Boolean, deeplink: DeepLinkUri) {
        // Both host tables run for every link with this scheme. Their hosts do not overlap, so at
        // most one branch acts. For example, host login opens login without a session, while host
        // coupons selects the payment tab only when there is a session.
        if (deeplink.scheme != "ametllerorigenapp") return
        this.routeAuthDeeplink(deeplink)
        if (hasSession.not()) return
        this.routeMainDeeplink(deeplink)
    }

    private fun routeAuthDeeplink(deeplink: DeepLinkUri) = when (deeplink.host) {
        "login" ->
            this.view.openLogin()
        "register" ->
            this.view.openRegister()
        "newpassword" ->
            deeplink.lastSegment
                ?.run { view.openNewPassword(resetPasswordToken = this) }
        "home" ->
            this.view.selectAmetllerTab()
        "shopDetail" ->
            deeplink.lastSegment
                ?.let { shopId -> this.view.openShopDetail(shopId) }
        "recoverPassword" ->
            this.view.openPasswordRecovery()
        "purchases" ->
            this.view.openPurchases()
        "shops" ->
            this.view.selectShopsTab()
        else -> Unit
    }

    /**
     * Id-based hosts use the last path segment, and promotion and coupon ids must parse as Long. A
     * last segment of 12 opens coupon 12, while abc or a missing segment does nothing.
     */
    private fun routeMainDeeplink(deeplink: DeepLinkUri) = when (deeplink.host) {
        "promotions" ->
            this.view.openPromotions()
        "ticketDetail" ->
            deeplink.lastSegment
                ?.run { view.openTicketDetail(ticketId = this) }
        "promotionDetail" ->
            deeplink.lastSegment
                ?.toLongOrNull()
                ?.run { view.openPromotionDetail(promotionId = this) }
        "couponDetail" ->
            deeplink.lastSegment
                ?.toLongOrNull()
                ?.run { view.openCouponDetail(couponId = this) }
        "coupons" ->
            this.view.selectPaymentTab()
        "panel" -> {
            // onViewReady is called before the profile fetch and onDialogDismissed after it
            // succeeds. An inCluster value of null or false shows the registration dialog.
            this.view.onViewReady()
            this.execute(
                interactor = this.getProfileInteractor,
                onSuccess = { profile ->
                    this.view.onDialogDismissed()
                    when {
                        profile.inCluster == true ->
                            this.view.openClubPanel()
                        else ->
                            this.view.showRegistrationDialog()
                    }
                }
            )
        }
        else -> Unit
    }

    companion object
}
