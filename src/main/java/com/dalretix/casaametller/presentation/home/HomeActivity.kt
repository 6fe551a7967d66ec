/*
 * Hosts a bottom navigation bar wired to a navigation controller and restyles the status bar for
 * each destination. It remembers the last destination it kept, so the online-shop entry can open
 * an external link and then switch back to the previous tab. On creation it attaches the
 * presenter, acts on the intent extras for a web redirect and a club welcome dialog, sends any
 * intent URI to the presenter for deep-link routing, and may start a rating prompt. The presenter
 * calls back through the HomeView methods, which either select a tab or delegate to the injected
 * navigator.
 */
package com.dalretix.casaametller.presentation.home

import analytics.PageVisit
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.promotions.detail.PromotionDetailBundle
import com.dalretix.casaametller.presentation.purchases.ticket.TicketDetailBundle
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.dialog.NoClusterBottomSheetDialog
import app.dialog.RatingDialog
import javax.inject.Inject
import app.navigation.setupWithNavController
import prompt.PromptBuilder
import app.ui.ConfigStore
import app.ui.DeepLinkUri
import app.ui.MarketingRegistry
import app.util.ui.setLightStatusBar
import app.util.ui.setStatusBarStyle
import app.util.ui.showInfoDialog
import webview.WebPageArgs

class HomeActivity : HiltHomeActivity(), HomeView {

    override fun getLayoutId(): Int = R.layout.activity_home

    override fun getTrackingEvent(): PageVisit? = null

    @Inject lateinit var presenter: HomePresenter

    /**
     * Destination id that the bar returns to after the online-shop entry is tapped. It starts at
     * the default tab and changes only on destination changes other than the online-shop entry.
     */
    private var selectedItemId: Int = R.id.navigation_ametller

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.attachView(this)

        val bottomNavigationView: BottomNavigationView = findViewById(R.id.nav_view)
        val navController = findNavController(R.id.nav_host_fragment)

        bottomNavigationView.setupWithNavController(navController)

        navController
            .addOnDestinationChangedListener { _, destination, _ ->

                when (destination.id) {
                    R.id.navigation_ametller ->
                        this.setStatusBarStyle()

                    // Opens the online shop link and restores the previously selected tab.
                    R.id.navigation_online_shop -> {
                        this.setLightStatusBar()
                        presenter.trackShopOnlineTab()
                        navigator.openUrlWithChromeFallback(this, getString(R.string.shopLink))
                        // Posting queues the reselection to run after the current
                        // destination-change callback has returned, not inside it.
                        findViewById<BottomNavigationView>(R.id.nav_view)?.post {
                            selectStoredNavItem()
                        }
                        // Returning here skips the assignment below, so selectedItemId keeps the
                        // tab that was active before. For example, coming from the shops tab, the
                        // bar switches back to the shops tab.
                        return@addOnDestinationChangedListener
                    }

                    R.id.navigation_shops -> this.setStatusBarStyle()

                    else -> this.setLightStatusBar()
                }

                selectedItemId = destination.id
            }

        // The keys match those written by createIntent, and a missing or null extra opens no web
        // page. Extras are read only here in onCreate, not in onNewIntent.
        val autoUrlRedirect = intent.getStringExtra("autoUrlRedirect")
        if (autoUrlRedirect != null) {
            navigator.openWebPage(
                this,
                WebPageArgs(
                    "", autoUrlRedirect, "url"
                )
            )
        }

        if (intent.getBooleanExtra("showClubWelcomeDialog", false)) {
            showClubWelcomeDialog()
        }

        // The launch URI is wrapped and handed to the presenter, which looks up the session before
        // it routes the link.
        intent?.data?.let { deeplink ->
            presenter.handleDeeplink(
                DeepLinkUri(
                    deeplink
                )
            )
        }

        this.setupPrompt()
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.release()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Handles a URI delivered to an already running instance. setIntent is not called, so the
        // activity's stored intent stays the original one.
        intent?.data?.let { deeplink ->
            presenter.handleDeeplink(
                DeepLinkUri(
                    deeplink
                )
            )
        }
    }

    override fun openPromotions() {
        navigator.openPromotions(this)
    }

    /**
     * Called by the presenter when it finds no user session or no user id.
     */
    override fun clearSession() = MarketingRegistry.resetToAnonymous()

    /**
     * The elvis to Unit keeps the expression typed Unit when the bar cannot be found, which
     * matches the interface's Unit return.
     */
    override fun selectAmetllerTab() =
        findViewById<BottomNavigationView>(R.id.nav_view)
            ?.setSelectedItemId(R.id.navigation_ametller) ?: Unit

    override fun selectShopsTab() =
        findViewById<BottomNavigationView>(R.id.nav_view)
            ?.setSelectedItemId(R.id.navigation_shops) ?: Unit

    override fun selectPaymentTab() =
        findViewById<BottomNavigationView>(R.id.nav_view)
            ?.setSelectedItemId(R.id.navigation_payment) ?: Unit

    override fun openPasswordRecovery() = navigator.openForgotPassword(this)

    override fun openPurchases() = navigator.openPurchases(this)

    override fun openNewPassword(token: String) = navigator.openResetPassword(this, token)

    override fun openLogin() = navigator.openLogin(this)

    override fun openRegister() = navigator.openRegister(this)

    override fun openShopDetail(shopId: String) = navigator.openShopDetail(this, shopId)

    override fun openPromotionDetail(promotionId: Long) =
        navigator.openPromotionDetail(this, PromotionDetailBundle.Id(promotionId))

    override fun openTicketDetail(ticketId: String) =
        navigator.openTicketDetail(this, TicketDetailBundle(ticketId))

    override fun openCouponDetail(couponId: Long) =
        navigator.openCouponDetailById(this, couponId)

    override fun openClubPanel() = navigator.openExpertTaster(this)

    override fun showRegistrationDialog() {
        NoClusterBottomSheetDialog.newInstance()
            .show(supportFragmentManager, NoClusterBottomSheetDialog.tag)
    }

    @Suppress("SameParameterValue")
    private fun showClubWelcomeDialog() {
        showInfoDialog(
            resImage = R.drawable.ic_modal_club,
            titleId = R.string.home_clubWelcome_dialog_title,
            description = getString(R.string.home_clubWelcome_dialog_description),
            acceptId = R.string.home_clubWelcome_dialog_login_upper,
            cancelId = R.string.home_clubWelcome_dialog_close_upper,
            funClickAccept = { navigator.openLogin(this) }
        )
    }

    private fun setupPrompt() {
        // Only set up the rating prompt when the stored config allows it.
        if (
            !ConfigStore.loadConfig(this)
                .ratingEnabled
        ) return
        // Starts the shared prompt builder with threshold 3, auto-show and reminders. Its prompt
        // event opens the rating options dialog.
        PromptBuilder.getInstance()
            .setThreshold(3)
            .setAutoShow(true)
            .setRemindEnabled(true)
            .setOnPromptListener { this.showPromptOptions() }
            .start(this)
    }

    private fun hidePromptDialog() =
        PromptBuilder.getInstance()
            .hide()

    /**
     * Reapplies the id stored in selectedItemId. If the bar cannot be found, the safe call makes
     * this do nothing.
     */
    private fun selectStoredNavItem() = findViewById<BottomNavigationView>(
        R.id.nav_view
    )
        ?.setSelectedItemId(selectedItemId)

    /**
     * All three callbacks hide the prompt first. The first then opens the store listing, the
     * second shows the thanks dialog, and the trailing lambda only hides the prompt.
     */
    private fun showPromptOptions() =
        RatingDialog.create(
            {
                this.hidePromptDialog()
                navigator.openPlayStore(this)
                return@create
            },
            {
                this.hidePromptDialog()
                this.showReviewThanksDialog()
                return@create
            }
        ) {
            this.hidePromptDialog()
            return@create
        }
            .showIn(this)

    /**
     * Accepting this dialog opens an email composer through the navigator.
     */
    private fun showReviewThanksDialog() = showInfoDialog(
        resImage = R.drawable.ic_modal_estrella,
        titleId = R.string.alert_appReviewThanks_title,
        description = getString(R.string.alert_appReviewThanks_description),
        acceptId = R.string.common_accept_upper,
        funClickAccept = { navigator.sendEmail(this, "contact@store.example") }
    )

    /**
     * Only request code 340 combined with RESULT_OK recreates the activity. Recreation reruns
     * onCreate with the same intent, so its extras and URI are handled again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 340)
            if (resultCode == Activity.RESULT_OK) {
                this.recreate()
            }
    }

    companion object {
        /**
         * Builds the launch intent using the extra keys that onCreate reads. A null
         * autoUrlRedirect makes getStringExtra return null, so no web page opens.
         */
        fun createIntent(
            context: Context,
            showClubWelcomeDialog: Boolean = false,
            autoUrlRedirect: String? = null
        ): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("showClubWelcomeDialog", showClubWelcomeDialog)
            intent.putExtra("autoUrlRedirect", autoUrlRedirect)
            return intent
        }
    }
}
