/*
 * Robolectric tests of the promotion detail screen, opened through a deep link after login or
 * directly by id. `open` builds the screen's intent with a PromotionDetailBundle.Id, and `loaded`
 * waits until the description text is filled, which the tests take as the sign that the promotion
 * has loaded. The deep-link test follows the chain of started activities: the link activity starts
 * home, and home starts the detail. It then checks the sticker, texts, dates, conditions link and
 * shop list.
 */
package com.dalretix.casaametller.presentation.promotions.detail

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.home.DeeplinkActivity
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.dalretix.casaametller.presentation.home.shops.detail.ShopDetailActivity
import com.dalretix.casaametller.presentation.profile.MemberTest
import com.dalretix.casaametller.presentation.promotions.rows
import com.dalretix.casaametller.presentation.widget.customview.PromotionSticker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PromotionDetailActivityTest : MemberTest() {

    /** Opens a promotion by id, as home does for the promotionDetail/<id> deep link. */
    private fun open(id: Long): PromotionDetailActivity = launch(
        Robolectric.buildActivity(PromotionDetailActivity::class.java,
            PromotionDetailActivity.createIntent(RuntimeEnvironment.getApplication(), PromotionDetailBundle.Id(id)))
    ).also(::loaded)

    /**
     * An empty description means the promotion has not been shown yet.
     */
    private fun loaded(screen: PromotionDetailActivity) = waitUntil { screen.text(R.id.promotion_detail_description).isNotEmpty() }

    private fun PromotionDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun PromotionDetailActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun `a member's promotionDetail link shows its sticker, texts and dates, and its shops open the shop detail`() {
        logIn()
        // Removes the home start queued by the login, so that follow<HomeActivity>() takes the one
        // the deep link causes.
        shadowOf(app).nextStartedActivity // home, after the login
        launch(Robolectric.buildActivity(DeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("ametllerorigenapp://promotionDetail/1"))))
        follow<HomeActivity>()
        // Home starts the detail asynchronously, so the test waits until an activity is queued
        // before following it.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val screen = follow<PromotionDetailActivity>().also(::loaded)

        val sticker = screen.findViewById<PromotionSticker>(R.id.promotion_detail_status)
        // The sticker shows its two lines of text as its first two children.
        assertEquals(listOf("2a unitat%", "al 50%"), (0..1).map { (sticker.getChildAt(it) as TextView).text.toString() })
        assertEquals("Tomàquets de penjar: la segona unitat a meitat de preu.", screen.text(R.id.promotion_detail_description))
        assertEquals("2.95", screen.text(R.id.promotion_txt_price))
        // Each date is its label followed by a space and the formatted date.
        assertTrue(screen.text(R.id.textStartDate).startsWith(screen.getString(R.string.coupons_validity_validFrom) + " "))
        assertTrue(screen.text(R.id.textEndDate).startsWith(screen.getString(R.string.coupons_validity_validUntil) + " "))

        screen.findViewById<View>(R.id.promotion_conditions).performClick()
        val conditions = shadowOf(screen).nextStartedActivity
        // The conditions open the general conditions link in a VIEW intent.
        assertEquals(Intent.ACTION_VIEW to screen.getString(R.string.generalConditionsLink), conditions.action to conditions.dataString)

        // The shop list is filled only after tapping the shops text, hence the wait for its
        // adapter.
        screen.findViewById<View>(R.id.textShopsAvailable).performClick()
        val shops = screen.findViewById<RecyclerView>(R.id.recyclerShopsAvailable)
        waitUntil { shops.adapter != null }
        assertEquals(2, shops.rows().size)
        shops.rows().first().performClick()
        // Tapping a shop row opens the shop detail.
        assertEquals(ShopDetailActivity::class.java.name, shopOf(screen).component!!.className)
    }

    private fun shopOf(screen: PromotionDetailActivity) = shadowOf(screen).nextStartedActivity

    @Test
    fun `a promotion without shops applies in all of them, and a group promotion shows no validity dates`() {
        // Promotion 3 has no shops, so the "all shops" text replaces the tappable shop list, and
        // its dates are shown.
        val everyShop = open(3)
        assertTrue(everyShop.visible(R.id.textAllShopsAvailable) && !everyShop.visible(R.id.textShopsAvailable))
        assertTrue(everyShop.visible(R.id.textStartDate))

        // Promotion 6 is opened only after login; it shows no start or end date but does list its
        // shops.
        logIn()
        val group = open(6)
        assertTrue(!group.visible(R.id.textStartDate) && !group.visible(R.id.textEndDate))
        assertTrue(group.visible(R.id.textShopsAvailable))
    }
}
