/*
 * Lists the screen operations that HomePresenter calls. They cover showing and hiding the coupon,
 * promotion, news and highlight sections, loading and empty states, the notification badge, user
 * and balance text, and opening a coupon detail. Text such as the balance and the badge arrives
 * already formatted by the presenter.
 */
package app.home.presenter

import app.model.CouponState
import app.model2.Coupon
import app.model2.Homepage.Highlight
import app.model2.Homepage.LatestNews
import app.model2.Promotion
import app.ui.BaseView

interface HomeView: BaseView {

    fun showRetryError()
    fun showPromotionsSection()
    fun showNoContent()
    fun hideProfileBanner()
    fun hideNewsSection()
    fun clearContent()
    fun showHighlightList(highlights: List<Highlight>)
    fun showCouponsSection()
    fun showPromotions(promotions: List<Promotion>)
    fun showEmptyState()
    fun showLoggedContent()
    fun showLoadingState()
    fun hideLoadingState()
    fun showUserName(userName: String)
    fun showContentReady()
    fun showNewsItem()
    fun showNewsContainer()
    fun showNewsDetail(latestNews: LatestNews)
    fun hideNewsContainer()
    fun showNewsSection()
    fun hideHighlights()
    /**
     * May receive real coupon states or, for anonymous users, Locked placeholders.
     */
    fun showCoupons(coupons: List<CouponState>)
    /**
     * Receives either the exact count or "9+" for counts above 9.
     */
    fun showNotificationBadge(warningCount: String)
    fun hideNotificationBadge()
    fun showBalance(balance: String)
    fun hideLoading()
    fun showProfileName(profileName: String)
    fun openCouponDetail(coupon: Coupon)
    fun showHighlightTitle(url: String)
    fun showHighlightLink(url: String)
    fun showCouponsLoading()
    fun hideCouponsLoading()
}
