/*
 * Declares the screen callbacks HomePresenter uses: a logged-in state setter, one navigation
 * method per menu option, and a login-required prompt.
 */
package presentation.home

import app.ui.BaseView

interface HomeView : BaseView {
    fun setLoggedIn(isLoggedIn: Boolean)
    fun showProfile()
    fun showPurchases()
    fun showCoupons()
    fun showPromotions()
    fun showSteps()
    fun showProductsInfo()
    fun showPurchaseList()
    fun showSettings()
    fun showFaqs()
    fun showContact()
    fun showTasters()
    fun showOptionRequiresLogin()
}
