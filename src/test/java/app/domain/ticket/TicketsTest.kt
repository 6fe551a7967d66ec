/*
 * Reads tickets and the shopping list from the seeded backend after login. The first test chains
 * its calls: the newest ticket's date picks the month to query, and its id 5001 drives the HTML
 * and line lookups.
 */
package app.domain.ticket

import app.data.remote.BackendTest
import app.data.remote.ShoppingRepository
import app.model2.Product
import app.model2.RequestState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class TicketsTest : BackendTest() {

    @Test
    fun `tickets by month, the latest ones, one as HTML and as lines, and the purchase metrics`() = runBlocking {
        login()
        val tickets = ShoppingRepository(api)
        // With a limit of 2, the newest ticket comes first and the dates run in descending order.
        val last = GetLastTicketsInteractor(tickets).apply { setLimit(2) }.fetch().right.tickets
        assertEquals(listOf("5001"), last.take(1).map { it.id })
        assertTrue(last.size == 2 && last[0].date.after(last[1].date))

        val month = Calendar.getInstance().apply { time = last[0].date }
        // Calendar months count from 0, so one is added: a ticket dated in March gives its year
        // and "3".
        val ofMonth = GetTicketsInteractor(tickets).apply {
            setPeriod(month.get(Calendar.YEAR).toString(), (month.get(Calendar.MONTH) + 1).toString())
        }.fetch().right
        assertTrue(ofMonth.tickets.any { it.id == "5001" })

        // The HTML form is only checked for a product name; here the id is a string, while the
        // JSON lookup takes a number.
        assertTrue(GetTicketInteractor(tickets).apply { setTicketId("5001") }.fetch().right.contains("Pa de pagès"))
        val lines = GetTicketInJsonInteractor(tickets).apply { setTicketId(5001) }.fetch().right
        assertEquals(listOf("Tomàquet de penjar", "Pa de pagès", "Llet fresca"), lines.map { it.productName })
        // Reads the seeded purchase metrics, 1500 steps.
        assertEquals(1500, GetPurchasesInfoInteractor(tickets).fetch().right.steps)
    }

    @Test
    fun `a saved shopping list is read back with each product's state`() = runBlocking {
        login()
        val tickets = ShoppingRepository(api)
        // Saves two products in different states; reading back compares only name and state.
        val list = arrayListOf(Product(RequestState.PENDING, "Pa", false), Product(RequestState.COMPLETED, "Llet", false))
        assertEquals("OK", PutShoppingListInteractor(tickets).apply { setShoppingList(list) }.fetch().right.status)
        val read = GetShoppingListInteractor(tickets).fetch().right
        assertEquals(list.map { it.productName to it.state }, read.map { it.productName to it.state })
    }
}
