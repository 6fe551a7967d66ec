/*
 * Runs the coupon interactors against the seeded backend after login: the counts of available
 * coupons, activation up to the server's limit, and the redeemed page.
 */
package app.domain.coupon

import app.data.remote.BackendTest
import app.data.remote.CouponRepository
import app.result.ErrorKind
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CouponsTest : BackendTest() {

    @Test
    fun `activated coupons show as active until the limit of active coupons`() = runBlocking {
        login()
        val coupons = CouponRepository(api)
        val before = GetAvailableCouponsInteractor(coupons).fetch().right
        // The seed starts with coupon 1 active, so 1 of 3 slots is used.
        assertEquals(1 to 3, before.used to before.total)
        assertTrue(before.coupons.first { it.id == 1 }.isActive)
        assertTrue(before.coupons.all { it.availableFrom!!.before(it.availableUntil) })

        val update = UpdateCouponActiveStatusInteractor(coupons)
        // updateActiveStatus sets the id and flag, and the following fetch sends them; activating
        // 2 and then 4 takes the count from 1 to 3, which fills the limit and raises showAlert.
        update.updateActiveStatus(2, true)
        assertTrue(update.fetch().right.isActive)
        // fetch(2L) sets the id, and the no-argument fetch then returns the detail.
        val detail = GetCouponInteractor(coupons).apply { fetch(2L) }.fetch().right
        assertEquals("Pa de pagès" to true, detail.name to detail.isActive)
        update.updateActiveStatus(4, true)
        update.fetch()
        val after = GetAvailableCouponsInteractor(coupons).fetch().right
        assertEquals(3 to true, after.used to after.showAlert)
        // A fourth activation comes back as an ApiFailure with the limit message.
        update.updateActiveStatus(3, true)
        val refused = update.fetch().left as ErrorKind.ApiFailure
        assertEquals("Has alcanzado el máximo de cupones activos", refused.error.message)
    }

    @Test
    fun `redeemed coupons come with their redeem date`() = runBlocking {
        login()
        val page = GetRedeemedCouponsPageInteractor(CouponRepository(api)).fetch().right
        assertEquals(listOf(6), page.coupons.map { it.id })
        assertTrue(page.coupons[0].isRedeemed && page.coupons[0].redeemDate != null && !page.hasNext)
    }
}
