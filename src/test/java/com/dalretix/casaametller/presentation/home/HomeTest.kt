/*
 * Drives HomeActivity and its bottom-navigation tabs through the UI as a user would, both as a
 * member after logIn and as a visitor. The current tab is found through the nav host's
 * primaryNavigationFragment. Dialogs are found by exact class among the activity's fragments. List
 * rows are tapped by creating and binding a holder by hand, so no layout pass is needed. Each tap
 * is checked by reading the next started activity from the shadow, which consumes it, so every
 * assertion must follow its own tap. The rating and NPS tests depend on the config saved by the
 * splash start and on answers recorded by BackendServer.
 */
package com.dalretix.casaametller.presentation.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ActionBottomSheetDialog
import app.dialog.RatingDialog
import app.nps.NpsDialog
import app.ui.ConfigStore
import backend.BackendServer
import com.dalretix.casaametller.AppTest
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.home.ametller.AmetllerFragment
import com.dalretix.casaametller.presentation.home.clubcardcoupons.ClubCardCouponsFragment
import com.dalretix.casaametller.presentation.home.more.MoreFragment
import com.dalretix.casaametller.presentation.splash.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The home shell and its tabs as a user reaches them: HomeActivity started as Navigator starts it,
 * with the app's own DI, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {

    /**
     * JUnit creates a new instance for each test method, so each test reads the application
     * afresh.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every call launches a new HomeActivity. Repeated calls therefore act as repeated app starts,
     * and the rating tests count on this.
     */
    private fun openHome(): HomeActivity =
        launch(Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app)))

    /**
     * The !! fails the test at once if the activity has no nav host fragment.
     */
    private fun HomeActivity.tab(): Fragment? = supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /** The dialog of exactly class [D] on screen, if any. */
    private inline fun <reified D : Fragment> HomeActivity.dialog(): D? {
        waitUntil { true }
        // The class is compared exactly, not with is, so a subclass of D is never returned.
        // lastOrNull picks the most recently added match.
        return supportFragmentManager.fragments.lastOrNull { it.javaClass == D::class.java } as D?
    }

    /** Waits for the dialog of class [D] to be on screen, and returns its view. */
    private inline fun <reified D : Fragment> HomeActivity.sheet(): View {
        waitUntil { dialog<D>()?.view != null }
        return dialog<D>()!!.requireView()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call reports the start after the
     * previous check, or null if nothing was started. shortClassName is relative to the package,
     * which is why the expected names begin with a dot.
     */
    private fun HomeActivity.started(): String? = shadowOf(this).nextStartedActivity?.component?.shortClassName

    /** Creates and binds the row at [position] of a list and taps it, as a user taps a card. */
    private fun RecyclerView.tapRow(position: Int) {
        // The cast is needed because bindViewHolder accepts only the adapter's own holder type,
        // which is unknown here.
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The holder is created for the view type of this position, so lists that mix row types
        // bind the right layout.
        val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        // The click listener attached during binding runs even though the row is never laid out.
        holder.itemView.performClick()
    }

    @Test
    fun `a member's dashboard shows the member's data and each card leads to its screen`() {
        logIn()
        // A single inbox message is added, so the notification badge is expected to read 1.
        MarketingCloudSdk.getInstance()!!.inboxMessageManager.addMessage(InboxMessage("1", "Hola", "Nou cupó"))
        openHome().apply {
            waitUntil { findViewById<TextView>(R.id.textFirstName).text == "Laia" }
            waitUntil { findViewById<TextView>(R.id.textSavings).visibility == View.VISIBLE }
            assertTrue(findViewById<TextView>(R.id.textSavings).text.endsWith("€"))
            assertEquals(View.GONE, findViewById<View>(R.id.layoutLoadingAmetller).visibility)
            assertEquals("Obrim a Girona", findViewById<TextView>(R.id.textNewsTitle).text)
            // The test waits for the badge to show the one message rather than asserting it once.
            waitUntil { findViewById<TextView>(R.id.textNotificationCount).text == "1" }

            findViewById<RecyclerView>(R.id.recyclerViewCoupons).tapRow(0)
            assertEquals(".presentation.home.clubcardcoupons.detail.CouponDetailActivity", started())
            findViewById<RecyclerView>(R.id.recyclerPromos).tapRow(0)
            assertEquals(".presentation.promotions.detail.PromotionDetailActivity", started())
            // Quick-access position 2 opens the web view. Position 0 starts an intent identified
            // by its promotions link, not by an activity class, so its data is checked instead.
            findViewById<RecyclerView>(R.id.recyclerViewQuickAccess).tapRow(2)
            assertEquals(".presentation.webview.WebViewActivity", started())
            findViewById<RecyclerView>(R.id.recyclerViewQuickAccess).tapRow(0)
            assertEquals("ametllerorigenapp://promotions", shadowOf(this).nextStartedActivity.dataString)
            findViewById<View>(R.id.layoutNews).performClick()
            assertEquals(".presentation.news.detail.NewsDetailActivity", started())
            findViewById<View>(R.id.textSavings).performClick()
            assertEquals(".presentation.purchases.PurchasesActivity", started())
            findViewById<View>(R.id.imageQrCode).performClick()
            assertEquals(".presentation.notifications.NotificationsActivity", started())
            findViewById<View>(R.id.textViewAllPromotions).performClick()
            assertEquals(".presentation.promotions.PromotionsActivity", started())
            findViewById<View>(R.id.textViewAllNews).performClick()
            assertEquals(".presentation.news.NewsActivity", started())
            // "View all" on the coupons does not start an activity; it switches the bottom bar to
            // the coupons tab.
            findViewById<View>(R.id.textViewAll).performClick()
            waitUntil { tab() is ClubCardCouponsFragment }
        }
    }

    @Test
    fun `retrying reloads the dashboard and keeps one divider per list`() {
        logIn()
        openHome().apply {
            waitUntil { findViewById<TextView>(R.id.textSavings).visibility == View.VISIBLE }
            // The three lists and their current adapters are captured before retrying, so the
            // reload can be detected.
            val lists = listOf(R.id.recyclerViewCoupons, R.id.recyclerPromos, R.id.recyclerViewQuickAccess).map { findViewById<RecyclerView>(it) }
            val adapters = lists.map { it.adapter }
            findViewById<View>(R.id.buttonLoad).performClick()
            // The test waits until every list holds a different adapter instance (compared by
            // reference), which shows that the reload rebound all three lists.
            waitUntil { lists.indices.all { lists[it].adapter !== adapters[it] } }
            // Each list must still have exactly one item decoration, so a reload must not add a
            // second divider on top of the first.
            assertEquals(listOf(1, 1, 1), lists.map { it.itemDecorationCount })
        }
    }

    @Test
    fun `a visitor's dashboard locks coupons and promotions behind the club dialog`() {
        openHome().apply {
            // For a visitor the coupon carousel is ready once it holds two entries. The loading
            // layout and the voucher image stay visible, and the member's name stays hidden.
            waitUntil { findViewById<RecyclerView>(R.id.recyclerViewCoupons).adapter?.itemCount == 2 }
            assertEquals(View.VISIBLE, findViewById<View>(R.id.layoutLoadingAmetller).visibility)
            assertEquals(View.VISIBLE, findViewById<View>(R.id.imageVouchers).visibility)
            assertEquals(2, findViewById<RecyclerView>(R.id.recyclerPromos).adapter!!.itemCount)
            assertEquals(View.GONE, findViewById<View>(R.id.textFirstName).visibility)

            // A locked coupon or promotion opens the club sheet. Accept leads to registration, and
            // cancel leads to pre-login.
            findViewById<RecyclerView>(R.id.recyclerViewCoupons).tapRow(0)
            sheet<ActionBottomSheetDialog>().findViewById<View>(R.id.buttonAccept).performClick()
            assertEquals(".presentation.register.RegisterActivity", started())
            findViewById<RecyclerView>(R.id.recyclerPromos).tapRow(1)
            sheet<ActionBottomSheetDialog>().findViewById<View>(R.id.buttonCancel).performClick()
            assertEquals(".presentation.login.PreLoginActivity", started())
            findViewById<View>(R.id.buttonProfileAction).performClick()
            assertEquals(".presentation.register.RegisterActivity", started())
            findViewById<View>(R.id.imageVouchers).performClick()
            assertEquals(".presentation.login.PreLoginActivity", started())
            // A visitor is never shown the NPS survey.
            assertNull(dialog<NpsDialog>())
        }
    }

    private fun HomeActivity.openMoreOption(position: Int) {
        // The More tab is selected first. The wait below then holds until its options list has an
        // adapter, and only after that is a row tapped, so the position indexes that list.
        findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_more
        waitUntil { (tab() as? MoreFragment)?.view?.findViewById<RecyclerView>(R.id.moreOptionsList)?.adapter != null }
        tab()!!.requireView().findViewById<RecyclerView>(R.id.moreOptionsList).tapRow(position)
    }

    @Test
    fun `the More menu opens each option, and members' options ask a visitor to join`() {
        openHome().apply {
            // For a visitor, option 0 only shows the join sheet and starts no activity.
            openMoreOption(0)
            sheet<ActionBottomSheetDialog>()
            assertNull(started())
            openMoreOption(7)
            assertEquals(".presentation.settings.SettingsActivity", started())
            openMoreOption(8)
            assertEquals(".presentation.webview.WebViewActivity", started())
        }
        logIn()
        openHome().apply {
            // For a member, the same option 0 opens the profile, and option 2 switches to the
            // coupons tab.
            openMoreOption(0)
            assertEquals(".presentation.profile.ProfileActivity", started())
            openMoreOption(5)
            assertEquals(".presentation.expertTaster.ExpertTasterActivity", started())
            openMoreOption(2)
            waitUntil { tab() is ClubCardCouponsFragment }
        }
    }

    @Test
    fun `the online shop tab opens the shop in the browser and returns to the previous tab`() {
        openHome().apply {
            waitUntil { findViewById<RecyclerView>(R.id.recyclerViewCoupons).adapter != null }
            val bar = findViewById<BottomNavigationView>(R.id.nav_view)
            bar.selectedItemId = R.id.navigation_online_shop
            // The online shop item is not kept selected. After the browser is started with
            // shopLink, the bar returns to the home item and the home tab stays current.
            waitUntil { bar.selectedItemId == R.id.navigation_ametller }
            val browser = shadowOf(this).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, browser.action)
            assertEquals(getString(R.string.shopLink), browser.dataString)
            assertTrue(tab() is AmetllerFragment)
        }
    }

    /** The app's start saves the backend's config (ratingEnabled) as it does on a device. */
    private fun startApp() {
        // Starting the splash saves the backend's config. The wait ends only once the saved config
        // has ratingEnabled set.
        launch(Robolectric.buildActivity(SplashActivity::class.java))
        waitUntil { ConfigStore.loadConfig(app).ratingEnabled }
    }

    @Test
    fun `the rating prompt comes on the third start, low stars lead to an e-mail and high stars to the store`() {
        startApp()
        // The first two home starts show no rating prompt, and the third one does.
        repeat(2) { assertNull(openHome().dialog<RatingDialog>()) }
        openHome().apply {
            val rating = sheet<RatingDialog>()
            // Two stars followed by accept lead to a follow-up sheet. Accepting that sheet closes
            // the rating and starts a chooser that wraps a mailto intent.
            rating.findViewById<View>(R.id.imageRating2).performClick()
            rating.findViewById<View>(R.id.buttonAccept).performClick()
            sheet<ActionBottomSheetDialog>().findViewById<View>(R.id.buttonAccept).performClick()
            assertNull(dialog<RatingDialog>())
            val chooser = shadowOf(this).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION")
            val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("mailto:contact@store.example", email.dataString)
        }
        // After an answer the count starts over: two more starts show nothing, and the next one
        // prompts again.
        repeat(2) { assertNull(openHome().dialog<RatingDialog>()) }
        openHome().apply {
            val rating = sheet<RatingDialog>()
            rating.findViewById<View>(R.id.imageRating5).performClick()
            rating.findViewById<View>(R.id.buttonAccept).performClick()
            // Five stars open the store page for the app's own package.
            assertEquals("market://details?id=${app.packageName}", shadowOf(this).nextStartedActivity.dataString)
        }
    }

    @Test
    fun `no rating prompt while the config disables it`() {
        // Without startApp the saved config does not enable rating, so even a third start shows no
        // prompt.
        repeat(3) { assertNull(openHome().dialog<RatingDialog>()) }
    }

    @Test
    fun `the NPS survey sends the chosen stars and is not asked again`() {
        logIn()
        openHome().apply {
            // A member is asked the NPS survey as soon as home opens.
            val survey = sheet<NpsDialog>()
            survey.findViewById<View>(R.id.imageRating4).performClick()
            survey.findViewById<View>(R.id.buttonAccept).performClick()
            // The chosen stars reach BackendServer, keyed by the member's e-mail. The test waits
            // for them there and then for the dialog to close.
            waitUntil { BackendServer.npsAnswer(EMAIL) == 4 }
            waitUntil { dialog<NpsDialog>() == null }
        }
        openHome().apply {
            // On the next start the test waits until the dashboard has loaded, so the missing
            // survey is checked after the point at which it would otherwise have appeared.
            waitUntil { findViewById<TextView>(R.id.textFirstName).text == "Laia" }
            waitUntil { findViewById<TextView>(R.id.textSavings).visibility == View.VISIBLE }
            assertNull(dialog<NpsDialog>())
        }
    }

    @Test
    fun `closing the NPS survey sends 0`() {
        logIn()
        openHome().apply {
            // Closing the survey with cancel records 0 instead of a star count.
            sheet<NpsDialog>().findViewById<View>(R.id.buttonCancel).performClick()
            waitUntil { BackendServer.npsAnswer(EMAIL) == 0 }
        }
    }
}
