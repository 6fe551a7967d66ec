/*
 * Checks that a link, whether opened directly or carried by a push notification, passes through an
 * entry activity to HomeActivity, which then starts the screen the link's route names. The helper
 * follow drives both hops: it opens the incoming intent, asserts that exactly one HomeActivity was
 * started with the same data, and then opens that intent as home. Routes that need a session open
 * nothing until logIn. A coupon link with a non-numeric id must open nothing and must not throw on
 * the main thread.
 */
package com.dalretix.casaametller.presentation.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dalretix.casaametller.presentation.home.shops.detail.ShopDetailActivity
import com.dalretix.casaametller.presentation.promotions.PromotionsActivity
import com.dalretix.casaametller.presentation.register.RegisterActivity
import com.dalretix.casaametller.presentation.splash.SplashActivity
import com.dalretix.casaametller.presentation.splash.StartRun
import com.dalretix.casaametller.presentation.webview.WebViewActivity
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeeplinkTest : StartRun() {

    /** Opens [intent] as the system would and follows the link it carries through the home screen. */
    private fun follow(intent: Intent) {
        // The first activity is opened as a plain Activity because a link and a push reach the app
        // through different entry points, and either one must hand the link on unchanged.
        open<Activity>(intent)
        // single() fails the test if the entry activity started no activity or more than one.
        val home = started().single()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // The link's data string must reach HomeActivity unchanged, because home reads the route
        // from it.
        assertEquals(intent.dataString, home.dataString)
        open<HomeActivity>(home)
    }

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun `a link opens the screen its route names, one that needs a session only for a logged-in user`() {
        follow(link("ametllerorigenapp://register"))
        assertEquals(listOf(RegisterActivity::class.java.name), screens())
        follow(link("ametllerorigenapp://shopDetail/101"))
        assertEquals(listOf(ShopDetailActivity::class.java.name), screens())

        follow(link("ametllerorigenapp://promotions"))
        nothingOpens()

        logIn()
        screens()
        follow(link("ametllerorigenapp://promotions"))
        assertEquals(listOf(PromotionsActivity::class.java.name), screens())
        // a coupon link whose id is not a number opens nothing, and the app goes on
        val crashes = mutableListOf<Throwable>()
        // An exception thrown on this thread while the bad link is handled is collected here
        // instead of ending the run, so the assertion below can report it.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        follow(link("ametllerorigenapp://couponDetail/abc"))
        nothingOpens()
        // The handler is removed before asserting, so later code on this thread is not silently
        // covered by it.
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), crashes)
    }

    private fun nothingOpens() {
        idleFor(1_500)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    private fun tap(deeplink: String?): Intent {
        // A notification without a link gets an empty map, never a map holding a null value.
        val message = NotificationMessage("1", "Ofertes", "Noves ofertes", deeplink?.let { mapOf("deeplink" to it) } ?: emptyMap())
        return shadowOf(MarketingCloudSdk.getInstance()!!.notificationManager.notificationIntent(app, message)).savedIntent
    }

    @Test
    fun `a push opens the splash, the app's link or the web page in the app`() {
        // A push with no link starts the splash, as a normal launch does.
        assertEquals(SplashActivity::class.java.name, tap(null).component!!.className)

        follow(tap("ametllerorigenapp://register"))
        assertEquals(listOf(RegisterActivity::class.java.name), screens())

        // A web address is given straight to HomeActivity, which must start the in-app web view
        // with the address in its "data" extra.
        open<HomeActivity>(tap("https://www.store.example/ofertes"))
        val page = started().single()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://www.store.example/ofertes", page.getStringExtra("data"))
    }
}
