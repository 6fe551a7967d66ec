/*
 * Lists the promotions of the member's group after login, then loads promotion 1 and its shops by
 * id.
 */
package app.domain.promotion

import app.data.remote.BackendTest
import app.data.remote.PromotionRepository
import app.model2.Promotion
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromotionsTest : BackendTest() {

    @Test
    fun `promotions of the member's group are listed, and one comes with its shops`() = runBlocking {
        login()
        val promotions = PromotionRepository(api)
        val list = GetPromotionsInteractor(promotions).fetch().right
        assertEquals("Tastadors", list.group)
        // The cast fails unless every item is the detailed form; at least one must belong to the
        // group, and each must start before it ends.
        val detailed = list.promotions.map { it as Promotion.PromotionDetailed }
        assertTrue(detailed.any { it.group } && detailed.all { it.startDate!!.before(it.endDate) })

        // The promotion and shop interactors take the id as a string through execute.
        val first = GetPromotionInteractor(promotions).apply { execute("1") }.fetch().right.promotion as Promotion.PromotionDetailed
        assertEquals("2a unitat" to true, first.firstLine to first.hasShop)
        val shops = GetShopsByPromotionInteractor(promotions).apply { execute("1") }.fetch().right.shops!!
        assertEquals(listOf("T101", "T102"), shops.map { it.code })
    }
}
