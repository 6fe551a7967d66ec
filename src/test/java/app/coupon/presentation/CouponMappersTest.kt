/*
 * Passes the same Coupon through the detail, detail-style, home and list mappers and compares
 * their results: the discount text all four share, the flash and quarterly branches, and the
 * buttons the style mapper enables.
 */
package app.coupon.presentation

import app.model.BannerItem
import app.model.CouponItem
import app.model.CouponState
import app.model2.Coupon
import app.model2.Coupon.DiscountType.PERCENTAGE
import app.model2.Coupon.DiscountType.PRICE
import app.ui.DateFormatter
import app.util.ItemValueFormatter
import app.util.QuarterlyCouponResIdSelector
import com.dalretix.casaametller.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/** The rules the four coupon mappers share and where they differ. */
class CouponMappersTest {

    private val detail = CouponDetailMapper(DateFormatter(), ItemValueFormatter(), QuarterlyCouponResIdSelector())
    private val style = CouponDetailStyleMapper(DateFormatter(), ItemValueFormatter(), QuarterlyCouponResIdSelector())
    private val home = CouponHomeMapper(ItemValueFormatter(), QuarterlyCouponResIdSelector())
    private val list = CouponListMapper(DateFormatter(), ItemValueFormatter())

    /**
     * Id 7, the name and a days value of 3 stay fixed; each test varies only the discount, its
     * type and the four flags.
     */
    private fun coupon(
        discount: Double, type: Coupon.DiscountType, quarterly: Boolean = false, active: Boolean = false,
        redeemed: Boolean = false, flash: Boolean = false
    ) = Coupon(7, "Pa de pagès", discount, type, quarterly, active, redeemed, Date(0), Date(), null, "2900000000025", flash, 3, "")

    /**
     * Collects, in mapper order, the text each mapper derives from the discount; the casts fail if
     * a plain coupon maps to another row type.
     */
    private fun texts(coupon: Coupon) = listOf(
        (detail.map(coupon) as BannerItem.ValidityBanner).firstLine,
        (style.map(coupon) as CouponItem.TextCouponItem).discountText,
        (home.map(coupon) as CouponState.Unlocked).firstLine,
        (list.map(coupon) as app.model.Coupon.CouponDetails).title
    )

    @Test
    fun `a price discount shows with a minus sign, a percentage or a quarterly cheque without`() {
        // 1.0 as a price reads "-1€", with the .0 dropped and a minus added; 0.0 gets no sign and
        // reads "0€".
        assertEquals(List(4) { "-1€" }, texts(coupon(1.0, PRICE)))
        assertEquals(List(4) { "0€" }, texts(coupon(0.0, PRICE)))
        assertEquals(List(4) { "20%" }, texts(coupon(20.0, PERCENTAGE)))
        // A quarterly coupon of 5.0 reads "5€" without a minus, even though its type is PRICE.
        assertEquals(List(4) { "5€" }, texts(coupon(5.0, PRICE, quarterly = true)))
        // A fraction keeps two decimals in the default locale's format, which is why the expected
        // text comes from String.format.
        assertEquals("-%.2f€".format(0.5), texts(coupon(0.5, PRICE))[0])
    }

    @Test
    fun `flash coupons get their own rows and quarterly cheques the colours of their tier`() {
        // For an active flash coupon the detail shows a days banner carrying days (3), the home
        // mapper returns Flash with id and name, and the list gives a simple item.
        val flash = coupon(15.0, PERCENTAGE, active = true, flash = true)
        assertEquals(3, (detail.map(flash) as BannerItem.DaysBanner).days)
        assertEquals(CouponState.Flash(7, "Pa de pagès"), home.map(flash))
        assertEquals("Pa de pagès", (list.map(flash) as app.model.Coupon.CouponListSimpleItem).title)
        val flashDetail = style.map(flash) as CouponItem.ColorCouponItem
        assertEquals(R.drawable.etiqueta_flash, flashDetail.headerFlashResId)
        assertTrue(flashDetail.showDeactivateButton)

        // Quarterly tiers by amount: 5 maps to the low colour, 10 to medium and 15 to high; the
        // low banner has white content.
        val small = detail.map(coupon(5.0, PRICE, quarterly = true)) as BannerItem.ValidityBanner
        val large = home.map(coupon(15.0, PRICE, quarterly = true)) as CouponState.Unlocked
        assertEquals(R.color.quarterly_low to R.color.white, small.backgroundResId to small.contentColorResId)
        assertEquals(R.color.quarterly_high, large.backgroundResId)
        assertEquals(R.color.quarterly_medium, style.map(coupon(10.0, PRICE, quarterly = true)).couponBackgroundColorResId)
    }

    /**
     * The list mapper throws for a quarterly coupon of type percentage, and any Exception passes
     * the test.
     */
    @Test(expected = Exception::class)
    fun `a quarterly percentage coupon has no row`() {
        list.map(coupon(10.0, PERCENTAGE, quarterly = true))
    }

    @Test
    fun `the detail offers the button the coupon's state calls for`() {
        // An active coupon gets the white deactivate button, the already-active hint and the EAN
        // link but no activate button.
        val active = style.map(coupon(1.0, PRICE, active = true))
        assertTrue(active.showWhiteDeactivateButton && active.showAlreadyActiveHint && active.showEANCodeLink)
        assertFalse(active.showActivateButton)
        assertTrue(style.map(coupon(1.0, PRICE)).showActivateButton)
        assertTrue(style.map(coupon(5.0, PRICE, quarterly = true)).showWhiteActivateButton)
        // A redeemed coupon shows its redeem date and hides the EAN link and both the activate and
        // deactivate buttons.
        val redeemed = style.map(coupon(1.0, PRICE, redeemed = true))
        assertTrue(redeemed.showRedeemedDate)
        assertFalse(redeemed.showEANCodeLink || redeemed.showActivateButton || redeemed.showDeactivateButton)
    }
}
