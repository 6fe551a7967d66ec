/*
 * Drives the home screen by first loading the user session, then loading either the logged-in
 * homepage or the anonymous one. The logged-in path also requests the profile and an NPS flag.
 * Each result toggles HomeView sections through the inherited execute helper. userId and
 * couponsById are filled by these callbacks and read later by the click and tracking handlers.
 * cancelRequests cancels the jobs of all four interactors.
 */
package app.home.presenter

import analytics.Tracker
import android.util.Log
import app.coupon.presentation.CouponHomeMapper
import app.device.token.RegisterDeviceTokenUseCase
import app.model.CouponState
import app.model2.Coupon
import app.model2.Homepage
import app.model2.Homepage.Highlight
import app.model2.Homepage.LatestNews
import app.model2.Profile
import app.model2.UserSession
import app.ui.BasePresenter
import app.usecase4.GetProfileUseCase
import app.usecase4.GetSessionUseCase
import app.util.ItemValueFormatter
import app.domain.nps.GetNeedNpsInteractor

class HomePresenter(
    private val getUserSessionInteractor: GetSessionUseCase,
    private val getProfileInteractor: GetProfileUseCase,
    private val getHomepageInteractor: RegisterDeviceTokenUseCase,
    private val getNeedNpsInteractor: GetNeedNpsInteractor,
    private val couponUiMapper: CouponHomeMapper,
    private val itemValueFormatter: ItemValueFormatter,
    private val firebaseTracking: Tracker
) : BasePresenter<HomeView>() {

    /**
     * Assigned only in onUserSessionRetrieved, so every track method that reads it must run after
     * the session callback; reading a lateinit earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userId: String
    /**
     * Lookup used by onCouponClicked, filled only from a logged-in homepage result.
     */
    private val couponsById = mutableMapOf<Int, Coupon>()

    /**
     * The boolean result from getNeedNpsInteractor decides whether the loading indicator is
     * hidden; false leaves it as it is.
     */
    private fun onGetNeedNpsSuccess(loading: Boolean) {
        if (loading){
            view.hideLoading()
        }
    }

    private fun showHighlights(highlights: List<Highlight>) = when {
        highlights.isNotEmpty() -> view.showHighlightList(highlights)
        else -> view.showEmptyState()
    }

    private fun showNews(news: LatestNews?) = when  {
        news != null -> {
            view.showNewsDetail(news)
            view.showNewsItem()
        }
        else -> view.hideNewsContainer()
    }

    private fun onLoggedHomepageRetrieved(homepage: Homepage) {
        // Cleared before refilling so coupons from an earlier load cannot be opened after a
        // reload.
        couponsById.clear()

        homepage.coupons.forEach {
            couponsById[it.id] = it
        }
        // The coupon and promotion sections are set up first; clearContent then runs before
        // highlights and news are drawn, so those two always reflect this homepage.
        if (homepage.coupons.isNotEmpty()) {
            view.showPromotionsSection()
            view.showCouponsSection()
            view.showCoupons(mapCoupons(homepage.coupons))
        } else {
            view.showNoContent()
            view.hideHighlights()
        }
        if (homepage.promotions.isNotEmpty()) {
            view.showNewsContainer()
            view.showNewsSection()
            view.showPromotions(homepage.promotions)
        } else {
            view.hideProfileBanner()
            view.hideNewsSection()
        }
        // The balance is only updated when saving is present, formatted with a euro sign;
        // otherwise the previous text is left untouched.
        if (homepage.saving != null) {
            view.showBalance(itemValueFormatter.format(homepage.saving, "€"))
        }
        view.clearContent()
        showHighlights(homepage.highlights)
        showNews(homepage.lastNew)
    }

    private fun onProfileRetrieved(profile: Profile) {
        view.showUserName(profile.firstName)

        // The profile name is only set when salesForceId is neither null nor empty.
        if (!profile.salesForceId.isNullOrEmpty())
            view.showProfileName(profile.salesForceId)
    }

    private fun onUserNotificationSuccess(userSession: UserSession?) {
        if (userSession != null)
            view.showContentReady()
    }

    private fun onUserSessionRetrieved(userSession: UserSession?) {

        if (userSession != null) {
            userId = userSession.userId
            loadLoggedHomepage()
        } else {
            // Anonymous users get an empty userId, so their analytics events carry "" as userID.
            userId = ""
            loadAnonymousHomepage()
        }
    }

    private fun loadAnonymousHomepage() {
        view.hideLoadingState()
        view.showCouponsLoading()
        view.hideNewsSection()
        view.hideHighlights()
        execute(getHomepageInteractor, ::onAnonymousHomepageRetrieved, noConnection = {
            view.showRetryError()
        })
    }

    private fun loadLoggedHomepage() {
        view.showLoadingState()
        view.showLoggedContent()
        // The homepage, profile and NPS requests are each started with their own callback, and
        // each shows the retry error when there is no connection.
        execute(getHomepageInteractor, ::onLoggedHomepageRetrieved, noConnection = {
            view.showRetryError()
        })
        execute(getProfileInteractor, ::onProfileRetrieved, noConnection = {
            view.showRetryError()
        })
        execute(getNeedNpsInteractor, ::onGetNeedNpsSuccess, noConnection = {
            view.showRetryError()
        })
        view.showContentReady()
    }

    /**
     * Maps coupons one by one, logging and dropping any whose mapping throws. For example, 3
     * coupons with one failure yield 2 states, while couponsById still holds all 3.
     */
    private fun mapCoupons(coupons: List<Coupon>): List<CouponState> {
        val finalList = mutableListOf<CouponState>()
        coupons.forEach {
            try {
                finalList.add(couponUiMapper.map(it))
            } catch (error: Throwable) {
                Log.e("COUPONS", error.message ?: "Unknown coupon")
            }
        }
        return finalList
    }

    private fun onAnonymousHomepageRetrieved(homepage: Homepage) {
        view.clearContent()
        // Anonymous users see two locked placeholders instead of real coupons, and couponsById is
        // not touched.
        view.showCoupons(listOf(CouponState.Locked, CouponState.Locked))
        view.hideCouponsLoading()
        showHighlights(homepage.highlights)
        showNews(homepage.lastNew)
    }

    /**
     * A fresh attribute map is built on each call, tagging the event with the current userId and
     * the clicked voucher id.
     */
    fun trackVoucherClick(couponId: String) {
        firebaseTracking.trackEvent(
            "voucher", mutableMapOf<String, Any>().apply {
                put("userID", userId)
                put("voucher_ID", couponId)
                put("screenName", "home")
            }
        )
    }

    fun trackHighlightClick(highlight : Highlight) {
        firebaseTracking.trackEvent(
            "standout", mutableMapOf<String, Any>().apply {
                put("userID", userId)
                put("screenName", "home")
            }
        )
    }

    fun trackPopupLogin() {
        firebaseTracking.trackEvent("popup_login")
    }

    fun trackNewsClick(news: LatestNews) {
        firebaseTracking.trackEvent(
            "new", mutableMapOf<String, Any>().apply {
                put("userID", userId)
                put("screenName", "home")
            }
        )
    }

    fun trackPromotionClick(promotionId: String) {
        firebaseTracking.trackEvent(
            "promotion", mutableMapOf<String, Any>().apply {
                put("userID", userId)
                put("promotion_ID", promotionId)
                put("screenName", "home")
            }
        )
    }

    fun trackPopupSignIn() {
        firebaseTracking.trackEvent("popup_signIn")
    }

    fun trackVouchersViewAll() {
        firebaseTracking.trackEvent(
            "home_vouchers_viewAll", mutableMapOf<String, Any>().apply {
                put("userID", userId)
                put("screenName", "home")
            }
        )
    }

    fun trackNewsViewAll() {
        firebaseTracking.trackEvent(
            "home_news_viewAll", mutableMapOf<String, Any>().apply {
                put("userID", userId)
                put("screenName", "home")
            }
        )
    }

    fun trackPromotionsViewAll() {
        firebaseTracking.trackEvent(
            "home_promotions_viewAll", mutableMapOf<String, Any>().apply {
                put("userID", userId)
                put("screenName", "home")
            }
        )
    }

    fun trackSavingsClick() {
        firebaseTracking.trackEvent(
            "your_savings", mutableMapOf<String, Any>().apply {
                put("userID", userId)
                put("screenName", "home")
            }
        )
    }

    /**
     * Throws IllegalStateException when the id is not in couponsById, for example when no
     * logged-in homepage has been loaded.
     */
    fun onCouponClicked(couponId: Int) {
        view.openCouponDetail(couponsById[couponId] ?: throw IllegalStateException("Coupon not found $couponId"))
    }

    /**
     * A count of 12 shows "9+", a count of 5 shows "5", and 0 or a negative count hides the badge.
     */
    fun showNotificationCount(count: Int) {
        when {
            count > 0 && count > 9 -> view.showNotificationBadge("9+")
            count > 0 -> view.showNotificationBadge(count.toString())
            else -> view.hideNotificationBadge()
        }
    }

    fun loadNotifications() {
        // Reuses the session interactor, and any non-null session leads to showContentReady.
        execute(getUserSessionInteractor, ::onUserNotificationSuccess)
    }

    fun trackPopupClub() {
        firebaseTracking.trackEvent(
            "popup_club", mutableMapOf<String, Any>().apply {
                put("screen_from", "home")
            }
        )
    }

    override fun onViewAttached() {
        // Attaching the view starts the whole load chain through the session lookup.
        loadUserSession()
    }

    override fun cancelRequests() {
        getUserSessionInteractor.cancelJob()
        getProfileInteractor.cancelJob()
        getHomepageInteractor.cancelJob()
        getNeedNpsInteractor.cancelJob()
    }

    fun loadUserSession() {
        execute(getUserSessionInteractor, ::onUserSessionRetrieved)
    }

    fun showHighlight(highlight: Highlight) {
        when {
            // url takes precedence over deepLink; when both are null or empty, nothing is shown.
            !highlight.url.isNullOrEmpty() -> view.showHighlightTitle(highlight.url)
            !highlight.deepLink.isNullOrEmpty() -> view.showHighlightLink(highlight.deepLink)
        }
    }
}
