/*
 * Hosts the settings screen, which has two language buttons, five preference checkboxes and an
 * embedded favourite-shop selector, and forwards every click to SettingsPresenter. The presenter
 * is attached in onCreate and asked to refresh on every onResume. It answers through the
 * SettingsView methods to show or hide progress, fill the checkboxes and highlight a language.
 * Leaving through the toolbar or the back button returns resultCode to the caller. That code
 * becomes RESULT_OK after a language change and is kept in the saved instance state so it survives
 * recreation.
 */
package com.dalretix.casaametller.presentation.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.common.shops.FavouriteShopSelectorFragment
import kotlinx.android.synthetic.main.activity_settings.*
import app.util.ui.setGone
import app.util.ui.setScrollEnabled
import app.util.ui.setStatusBarStyle
import app.util.ui.setVisible
import analytics.PageVisit
import javax.inject.Inject

class SettingsActivity : InjectableSettingsActivity(), SettingsView {

    companion object IntentLauncher {
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }

    /**
     * Must be set before onCreate runs, because onCreate attaches this view to it; reading an
     * unset lateinit throws.
     */
    @Inject
    lateinit var presenter: SettingsPresenter

    /**
     * One selector per activity instance; setupListeners places it into
     * favShopSelectorContainerView, and refreshFavouriteShop reaches its presenter directly.
     */
    private val favShopSelector = FavouriteShopSelectorFragment()

    // Result handed back to the caller; becomes RESULT_OK once the language is changed
    private var resultCode = 0

    override fun getTrackingEvent(): PageVisit {
        return PageVisit("settings", "settings")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle()
        presenter.attachView(this)

        setupToolbar()
        setupListeners()
    }

    /**
     * Reads back the value written in onSaveInstanceState under the same key, so a language change
     * is still reported after the recreation that restartActivity triggers.
     */
    override fun onRestoreInstanceState(state: Bundle) {
        super.onRestoreInstanceState(state)
        resultCode = state.getInt("languageactivity.resultcode")
    }

    /**
     * Runs on every return to the screen, so the language, session and profile are reloaded each
     * time and not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        presenter.refresh()
    }

    override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)
        state.putInt("languageactivity.resultcode", resultCode)
    }

    private fun setupToolbar() {
        toolbar.setTitle(R.string.more_option_settings)
        toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_back)
        toolbar.visibility = View.VISIBLE
        // The up arrow and the system back button both hand back the same result code together
        // with the unchanged launching intent.
        toolbar.setNavigationOnClickListener {
            setResult(resultCode, intent)
            finish()
        }
    }

    private fun setupListeners() {
        // Gives the selector the frameShopContainer id before the fragment is committed into its
        // container.
        favShopSelector.setShopIndex(R.id.frameShopContainer)
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.favShopSelectorContainerView, favShopSelector)
            commit()
        }

        // These codes must agree with the "es" check in the presenter's updateLanguageView,
        // because any code other than "es" highlights the Catalan button.
        btnSpanishLanguage.setOnClickListener { presenter.changeLanguage("es") }
        btnCatalanLanguage.setOnClickListener { presenter.changeLanguage("ca") }

        // A click on any checkbox saves all five flags at once, because saveSettings reads every
        // checkbox and not only the one clicked.
        checkbox_settings_email_alerts.setOnClickListener { presenter.saveSettings() }
        checkbox_settings_promotions.setOnClickListener { presenter.saveSettings() }
        checkbox_settings_notifications.setOnClickListener { presenter.saveSettings() }
        checkbox_settings_sms_alerts.setOnClickListener { presenter.saveSettings() }
        checkbox_settings_marketing.setOnClickListener{ presenter.saveSettings() }

        // The callback is registered with this activity as its lifecycle owner, so it is removed
        // when the activity is destroyed; it sets the result before finishing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                setResult(resultCode, intent)
                finish()
            }
        })
    }

    /**
     * The ?. calls skip the styling when a synthetic view lookup gives null.
     */
    override fun showSpanishSelected() {
        btnSpanishLanguage?.setTextColor(ContextCompat.getColor(this, R.color.white))
        btnSpanishLanguage?.background = ContextCompat.getDrawable(this, R.drawable.bg_rounded_zorba)

        btnCatalanLanguage?.setTextColor(ContextCompat.getColor(this, R.color.zorba))
        btnCatalanLanguage?.background = ContextCompat.getDrawable(this, R.drawable.bg_rounded_pampas)
    }

    override fun showCatalanSelected() {
        btnSpanishLanguage?.setTextColor(ContextCompat.getColor(this, R.color.zorba))
        btnSpanishLanguage?.background = ContextCompat.getDrawable(this, R.drawable.bg_rounded_pampas)

        btnCatalanLanguage?.setTextColor(ContextCompat.getColor(this, R.color.white))
        btnCatalanLanguage?.background = ContextCompat.getDrawable(this, R.drawable.bg_rounded_zorba)
    }

    /**
     * Recreating rebuilds the screen in the new locale; resultCode then becomes RESULT_OK, and
     * onSaveInstanceState carries it into the new instance.
     */
    override fun restartActivity() {
        recreate()
        resultCode = Activity.RESULT_OK
    }

    override fun hideUserGroup() {
        groupUserLogged.setVisible()
    }

    override fun showUserGroup() {
        groupUserLogged.setGone()
    }

    override fun setSmsAlertsChecked(isReceiveSms: Boolean) {
        checkbox_settings_sms_alerts.isChecked = isReceiveSms
    }

    override fun setEmailAlertsChecked(isReceiveEmail: Boolean) {
        checkbox_settings_email_alerts.isChecked = isReceiveEmail
    }

    override fun setMarketingChecked(isPrintCoupon: Boolean) {
        checkbox_settings_marketing.isChecked = isPrintCoupon
    }

    override fun setPromoChecked(isPaperTickets: Boolean) {
        checkbox_settings_promotions.isChecked = isPaperTickets
    }

    override fun setNotificationsChecked(isEmailTickets: Boolean) {
        checkbox_settings_notifications.isChecked = isEmailTickets
    }

    /**
     * Shows the progress bar, locks scrolling and dims the content while a request runs;
     * onDialogDismissed undoes each of these steps.
     */
    override fun onViewReady() {
        progressBar.setVisible()
        scrollView.setScrollEnabled(false)
        scrollView.alpha = 0.5f
    }

    override fun onDialogDismissed() {
        progressBar.setGone()
        scrollView.setScrollEnabled(true)
        scrollView.alpha = 1f
    }


    /**
     * saveSettings reads these getters to build the Settings it passes to UpdateSettingsUseCase.
     */
    override fun isPromoEnabled(): Boolean {
        return checkbox_settings_promotions.isChecked;
    }

    override fun isNotificationsEnabled(): Boolean {
        return checkbox_settings_notifications.isChecked;
    }

    override fun isSmsAlertsEnabled(): Boolean {
        return checkbox_settings_sms_alerts.isChecked;
    }

    override fun isEmailAlertsEnabled(): Boolean {
        return checkbox_settings_email_alerts.isChecked;
    }

    override fun isMarketingEnabled(): Boolean {
        return checkbox_settings_marketing.isChecked;
    }

    /**
     * Reloads the favourite shop through the embedded selector's own presenter once the session or
     * profile data has arrived.
     */
    override fun refreshFavouriteShop() {
        favShopSelector.presenter.loadFavouriteShop()
    }
}
