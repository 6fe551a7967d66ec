/*
 * Tests CouponDetailActivity reached three ways: from a row of the coupons tab, from the home
 * carousel, and through a couponDetail link passed via DeeplinkActivity and HomeActivity. Every
 * start is read with nextStarted and opened by hand, so the test decides when each screen runs.
 * The list test hands the detail's result back to home with receiveResult, because Robolectric
 * does not deliver activity results on its own, and then checks that the tab's summary reflects
 * the activation.
 */
package com.dalretix.casaametller.presentation.home.clubcardcoupons

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.home.DeeplinkActivity
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.dalretix.casaametller.presentation.home.clubcardcoupons.detail.CouponDetailActivity
import com.dalretix.casaametller.presentation.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CouponDetailTest : CouponsRun() {

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun `a coupon opened from the list is activated in its detail and the list shows it on return`() {
        val home = home()
        val tab = couponsTab(home).requireView()
        // Row 1 of the available list is the coupon the detail below must show by title.
        row(tab.findViewById<RecyclerView>(R.id.recycler_available_coupons), 1).performClick()
        val request = nextStarted()
        val detail = open<CouponDetailActivity>(request)
        assertEquals("Pa de pagès", detail.text(R.id.textTitle))

        detail.findViewById<View>(R.id.layoutEANCodeLink).performClick()
        // Tapping the EAN link shows the coupon's code and raises the window to full brightness.
        assertTrue(detail.shown(R.id.imageEanCode) && detail.text(R.id.textEanCode) == "2900000000025")
        assertEquals(1.0f, detail.window.attributes.screenBrightness)
        // hiding the code again lets the screen sleep
        detail.findViewById<View>(R.id.layoutEANCodeLink).performClick()
        // A second tap hides the code, and FLAG_KEEP_SCREEN_ON must be cleared from the window
        // flags.
        assertEquals(0, detail.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        detail.findViewById<View>(R.id.buttonActivate).performClick()
        waitUntil { detail.shown(R.id.buttonDeactivateWhite) }
        assertTrue(detail.shown(R.id.textActivated))
        // Activating the coupon sets RESULT_OK, which is what home needs in order to refresh the
        // list.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(detail).resultIntent)
        // Once home has handled the result, the coupons left drop from 2 to 1 in the tab's
        // summary.
        waitUntil { tab.findViewById<TextView>(R.id.text_coupons_description).text.toString() == summary(tab.context, 3, 1) }
    }

    @Test
    fun `a coupon of the home carousel opens its detail`() {
        val home = home()
        row(home.findViewById(R.id.recyclerViewCoupons), 0).performClick()
        val detail = open<CouponDetailActivity>(nextStarted())
        assertEquals("Fruita de temporada", detail.text(R.id.textTitle))
    }

    @Test
    fun `a coupon opened by its link shows its value, validity and legal conditions`() {
        logIn()
        // Earlier starts are cleared, so nextStarted returns only the starts caused by the link.
        shadowOf(app).clearNextStartedActivities()
        open<DeeplinkActivity>(Intent(app, DeeplinkActivity::class.java).setData(Uri.parse("ametllerorigenapp://couponDetail/4")))
        open<HomeActivity>(nextStarted())
        // A controller is built here instead of using open, so the test can drive the lifecycle
        // while the coupon loads.
        val controller = Robolectric.buildActivity(CouponDetailActivity::class.java, nextStarted()).setup()
        // the app goes to the background and back while the coupon loads
        controller.pause().stop().restart().start().resume()
        val detail = controller.get()
        waitUntil { detail.text(R.id.textTitle) == "Iogurts naturals" }
        assertEquals("-1€", detail.text(R.id.textDiscount))
        assertTrue(detail.text(R.id.textStartDate).startsWith(detail.getString(R.string.coupons_validity_validFrom)) &&
            detail.text(R.id.textEndDate).startsWith(detail.getString(R.string.coupons_validity_validUntil)))
        assertTrue(detail.shown(R.id.buttonActivate))

        // Tapping the legal conditions opens them in the in-app web view.
        detail.findViewById<View>(R.id.textDetail).performClick()
        assertEquals(WebViewActivity::class.java.name, nextStarted().component!!.className)
    }
}
