/*
 * Declares the screen operations the coupons presenter drives: loading, error and success states,
 * the ticket and no-print switches, the club card QR, and the available and redeemed lists with
 * their expandable tabs.
 */
package app.coupons

import app.model.BannerItem
import app.model2.Coupon
import app.ui.BaseView

/**
 * View interface for coupons-related operations in the app.
 */
interface CouponsView : BaseView {

    fun hideSignUpButton()

    fun showCouponDetail(coupon: Coupon)

    fun hideTicketsByEmailOption()

    /**
     * The presenter always passes 3 and selects this tab when the available list is expanded or
     * has three coupons or fewer.
     */
    fun setAvailableTabSelected(count: Int)

    fun setAvailableTabUnselected(count: Int)

    fun hideCouponQrSection()

    fun hideLoadingIndicator()

    fun showCouponQrCode(clubCardId: String)

    fun hideAvailableSection()

    fun showRedeemedCoupons(coupons: List<app.model.Coupon>)

    fun uncheckNoTicketsInPaperSwitch()

    fun hideNoPrintOption()

    fun showAvailableSection()

    fun showValidityDateText(date: String)

    fun showNoPrintOption()

    fun hideTicketsInPaperOption()

    fun showCouponTitle(title: String, favoriteShop: String)

    /**
     * Redeemed tabs run the other way: the presenter calls this when the list is expanded or has
     * three coupons or fewer.
     */
    fun setRedeemedTabUnselected(count: Int)

    fun hideRedeemedSectionContent()

    fun hideActionButtons()

    fun showRedeemedSectionContent()

    fun hideValidityDate()

    fun showNoPrintEnabledState()

    fun resetToggles()

    fun showCouponsContent()

    fun showLoggedOutState()

    fun hideProfileCard()

    fun showCouponsLoading()

    fun showAvailableCoupons(coupons: List<BannerItem>)

    /**
     * count is how many more coupons can be activated (the page's available count).
     */
    fun showCouponsSummary(used: Int, count: Int, total: Int)

    fun showTicketsInPaperEnabledState()

    fun showCouponQrSection()

    fun showEmptyState()

    fun showTicketsByEmailEnabledState()

    /**
     * Shown when deactivating fails with an API error, or when activating a non-quarterly coupon
     * while the available count is zero.
     */
    fun showCouponError()

    fun showActionButtonsEnabled()

    fun setRedeemedTabSelected(count: Int)

    fun uncheckNoPrintSwitch()

    fun uncheckTicketsByEmailSwitch()

    /**
     * Shown while a request runs; hideError, showSuccess and showError end it.
     */
    fun showLoadingIndicator()

    fun hideError()

    fun showSuccess()

    fun showError()

}
