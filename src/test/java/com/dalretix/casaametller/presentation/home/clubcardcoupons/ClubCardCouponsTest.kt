/*
 * Tests the coupons tab, reached through the home and couponsTab helpers of CouponsRun. It covers
 * the club card barcode, the available and redeemed lists with the quarter's summary, the
 * activation limit, the visitor view and the ticket preferences saved to the backend. The view
 * field holds the tab's root view, and the text, shown, list and row helpers all read from it.
 * Each test must therefore assign view before using them, and reassign it whenever a new
 * HomeActivity is opened. The barcode is checked by decoding the drawn bitmap with ZXing's EAN-13
 * reader.
 */
package com.dalretix.casaametller.presentation.home.clubcardcoupons

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.dalretix.casaametller.presentation.register.RegisterActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.oned.EAN13Reader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClubCardCouponsTest : CouponsRun() {

    /**
     * lateinit: any helper call made before a test assigns the tab's view throws.
     */
    private lateinit var view: View

    private fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
    private fun shown(id: Int) = view.findViewById<View>(id).visibility == View.VISIBLE
    private fun list(id: Int) = view.findViewById<RecyclerView>(id)
    /**
     * This overload looks the list up by id in view and delegates to CouponsRun.row.
     */
    private fun row(list: Int, position: Int) = row(list(list), position)

    @Test
    fun `the club card shows the member's card number as an EAN barcode at full brightness`() {
        val home = home()
        view = couponsTab(home).requireView()
        assertEquals("2900000010017", text(R.id.text_ean_code))
        val bitmap = (view.findViewById<ImageView>(R.id.image_ean_code).drawable as BitmapDrawable).bitmap
        // The digits decoded from the drawn barcode must equal the printed number, which shows the
        // image encodes the card number and is not merely present.
        assertEquals("2900000010017", decode(bitmap))
        // 1.0f is the highest window brightness, set so that a scanner can read the code.
        assertEquals(1.0f, home.window.attributes.screenBrightness)
        assertEquals("Laia Puig", text(R.id.text_name))
        assert(keepsScreenOn(home))

        // leaving the tab lets the screen sleep again
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_ametller
        // Leaving for the home tab must clear FLAG_KEEP_SCREEN_ON. The test waits for this rather
        // than asserting it once.
        waitUntil { !keepsScreenOn(home) }
    }

    @Test
    fun `the member's available and redeemed coupons come with the quarter's summary`() {
        view = couponsTab(home()).requireView()
        // summary(3, 2): three activations are allowed this quarter and two are still left.
        assertEquals(summary(view.context, 3, 2), text(R.id.text_coupons_description))
        assertEquals("1 de 3", text(R.id.step_text_view))
        // The available list shows three coupons collapsed, and all five once expanded.
        assertEquals(3, list(R.id.recycler_available_coupons).adapter!!.itemCount)
        view.findViewById<View>(R.id.button_toggle_expand_coupons_available).performClick()
        assertEquals(5, list(R.id.recycler_available_coupons).adapter!!.itemCount)

        view.findViewById<View>(R.id.button_redeemed_coupons).performClick()
        // Switching to redeemed coupons hides the quarter's info block.
        assertFalse(shown(R.id.coupons_info_content))
        assertEquals(1, list(R.id.recycler_redeemed_coupons).adapter!!.itemCount)
        assertEquals("Formatges", row(R.id.recycler_redeemed_coupons, 0).findViewById<TextView>(R.id.couponDescription).text)
    }

    @Test
    fun `a visitor is invited to sign up instead of seeing coupons`() {
        view = couponsTab(home(member = false)).requireView()
        assertFalse(shown(R.id.button_selector_content) || shown(R.id.coupons_info_content) || shown(R.id.text_profile_card))
        view.findViewById<View>(R.id.button_sign_up).performClick()
        assertEquals(RegisterActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun `coupons are activated and deactivated up to the quarter's limit`() {
        view = couponsTab(home()).requireView()
        // Activating row 1 lowers the coupons left from 2 to 1 and turns its button into
        // deactivate.
        row(R.id.recycler_available_coupons, 1).findViewById<View>(R.id.couponStatusButton).performClick()
        waitUntil { text(R.id.text_coupons_description) == summary(view.context, 3, 1) }
        assertEquals(view.context.getString(R.string.coupon_detail_button_deactivate_title_upper), row(R.id.recycler_available_coupons, 1).findViewById<TextView>(R.id.couponStatusButton).text)
        view.findViewById<View>(R.id.button_toggle_expand_coupons_available).performClick()
        // After expanding the list, activating row 3 uses the last slot, so the summary shows 0
        // left.
        row(R.id.recycler_available_coupons, 3).findViewById<View>(R.id.couponStatusButton).performClick()
        waitUntil { text(R.id.text_coupons_description) == summary(view.context, 3, 0) }

        // the flash coupon: no more can be activated this quarter
        row(R.id.recycler_available_coupons, 2).findViewById<View>(R.id.flashCouponStatusButton).performClick()
        assert(shown(R.id.viewCannotActivateMoreCoupons))

        // Row 0 is the coupon already active at the start (3 allowed, 2 left). Deactivating it
        // frees a slot, so 1 is left and the limit notice hides.
        row(R.id.recycler_available_coupons, 0).findViewById<View>(R.id.couponStatusButton).performClick()
        waitUntil { text(R.id.text_coupons_description) == summary(view.context, 3, 1) }
        assertFalse(shown(R.id.viewCannotActivateMoreCoupons))
    }

    @Test
    fun `switching on tickets by e-mail saves it to the profile`() {
        view = couponsTab(home()).requireView()
        assertFalse(shown(R.id.switch_no_tickets_in_paper))
        view.findViewById<CompoundButton>(R.id.switch_tickets_by_email).isChecked = true
        // Once the e-mail preference is saved, its switch is replaced by the no-print option.
        waitUntil { shown(R.id.view_no_print_option) }
        assertFalse(shown(R.id.switch_tickets_by_email))

        // A new HomeActivity reloads the profile, so the saved preference must still show there.
        view = couponsTab(open<HomeActivity>(HomeActivity.createIntent(app))).requireView()
        assertFalse(shown(R.id.switch_tickets_by_email))
        assert(shown(R.id.switch_no_print) && shown(R.id.view_action_buttons_overlay))

        // with the last of the three options on, the action buttons are no longer covered
        view.findViewById<CompoundButton>(R.id.switch_no_print).isChecked = true
        waitUntil { !shown(R.id.view_action_buttons_overlay) }
    }

    @Test
    fun `a preference that cannot be saved is switched back off`() {
        view = couponsTab(home()).requireView()
        // With the backend stopped the save fails. The switch must turn itself back off, stay
        // visible, and leave no loading view showing.
        BackendServer.stop()
        val noPrint = view.findViewById<CompoundButton>(R.id.switch_no_print)
        noPrint.isChecked = true
        waitUntil { !noPrint.isChecked }
        assert(shown(R.id.switch_no_print))
        assertFalse(shown(R.id.view_loading))
    }

    /**
     * The infix and binds tighter than !=, so the flag is masked before the comparison with zero.
     */
    private fun keepsScreenOn(home: HomeActivity) = home.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    private fun decode(bitmap: Bitmap): String {
        // getPixels fills ARGB ints row by row, with a stride equal to the bitmap's width.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // HybridBinarizer turns luminance into black and white for the EAN-13 reader. The reader
        // throws if it finds no barcode, which fails the test.
        return EAN13Reader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }
}
