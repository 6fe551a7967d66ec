/*
 * Calls the presenter makes on the settings screen: highlight a language, read or set the five
 * preference checkboxes, restart, toggle the account section and reload the favourite shop.
 */
package com.dalretix.casaametller.presentation.settings

import app.ui.BaseView

interface SettingsView : BaseView {
    fun showSpanishSelected()
    fun showCatalanSelected()
    fun isPromoEnabled(): Boolean
    fun isNotificationsEnabled(): Boolean
    fun isSmsAlertsEnabled(): Boolean
    fun isEmailAlertsEnabled(): Boolean
    fun isMarketingEnabled(): Boolean
    fun setNotificationsChecked(isEmailTickets: Boolean)
    fun setPromoChecked(isPaperTickets: Boolean)
    fun setMarketingChecked(isPrintCoupon: Boolean)
    fun setEmailAlertsChecked(isReceiveEmail: Boolean)
    fun setSmsAlertsChecked(isReceiveSms: Boolean)
    fun restartActivity()
    fun showUserGroup()
    fun hideUserGroup()
    fun refreshFavouriteShop()
}
