/*
 * Robolectric tests of the purchases screen: month title, steps, points, the member's coupon and
 * its toggle, the ticket list and its saving total, month navigation, and the screen without a
 * session. Expected tickets are worked out from `seedTickets`, a list of day offsets from today,
 * so the checks hold whatever day the tests run on. `savingsOf` keeps the savings of the tickets
 * whose date falls in a given month; for example, on the 10th, -2 and -9 land on the 8th and 1st,
 * giving [1.2, 0.0] for the current month. `tap` sends real touch events, so a view covered by
 * another does not get the tap.
 */
package com.dalretix.casaametller.presentation.purchases

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.productinfo.MoreRun
import com.dalretix.casaametller.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PurchasesTest : MoreRun() {

    /** The seed account's tickets (stubs/backend-seed.json): days before today and their saving. */
    private val seedTickets = listOf(-2 to 1.2, -9 to 0.0, -20 to 2.5, -35 to 0.8, -50 to 0.0, -70 to 3.0)

    private fun savingsOf(month: YearMonth) =
        seedTickets.filter { YearMonth.from(LocalDate.now().plusDays(it.first.toLong())) == month }.map { it.second }

    @Test
    fun `a month's tickets with points, steps and the member's coupon`() {
        val screen: PurchasesActivity = fromMore(R.string.more_option_shopping)
        // Waits for both the month title and the coupon text, which are filled once the data
        // arrives.
        waitUntil { screen.text(R.id.tvDate).isNotEmpty() && screen.text(R.id.tvCoupon).isNotEmpty() }
        // The month title ends with the current year.
        assertTrue(screen.text(R.id.tvDate).endsWith(LocalDate.now().year.toString()))
        assertEquals("1500", screen.text(R.id.tvSteps))
        assertTrue(screen.text(R.id.tvPoints).toInt() > 0)
        assertEquals(screen.getString(R.string.purchases_coupon, "5"), screen.text(R.id.tvCoupon))

        // The member's coupon starts active, so its button offers deactivation and switches to
        // activation once the server answers.
        assertEquals(screen.getString(R.string.coupon_detail_button_deactivate_title_upper), screen.text(R.id.btnCoupon))
        screen.findViewById<View>(R.id.btnCoupon).performClick()
        waitUntil { screen.text(R.id.btnCoupon) == screen.getString(R.string.coupon_detail_button_activate_upper) }

        val month = goToLastTicketMonth(screen)
        val tickets = screen.findViewById<RecyclerView>(R.id.rvTickets)
        // The list holds as many tickets as the seed has in the month reached.
        assertEquals(savingsOf(month).size, tickets.adapter!!.itemCount)
        val lastTicketDay = LocalDate.now().minusDays(2).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        // The first row is the newest ticket, two days ago, in dd/MM/yyyy.
        assertEquals(lastTicketDay, (tickets.row(0).findViewById<TextView>(R.id.textDate)).text)
    }

    @Test
    fun `month navigation stops at the current month, and savings show whole euros bare, others with cents`() {
        logIn()
        val screen: PurchasesActivity = navigate { openPurchases(it) }
        waitUntil { screen.text(R.id.tvDate).isNotEmpty() }
        val current = screen.text(R.id.tvDate)
        val next = screen.findViewById<View>(R.id.ivNextMonth)
        // Next is disabled in the current month, so navigation cannot go past it.
        assertFalse(next.isEnabled)

        goTo(screen, R.id.ivPreviousMonth)
        assertTrue(next.isEnabled)
        assertEquals(current, goTo(screen, R.id.ivNextMonth))
        assertFalse(next.isEnabled)

        val month = goToLastTicketMonth(screen)
        // The French locale gives a comma decimal and "€" right after the number, so 1.2 + 0.0 is
        // shown as "1,20€".
        assertEquals(String.format(Locale.FRANCE, "%.2f€", savingsOf(month).sum()), screen.text(R.id.tvTotalSaved))

        // Four more months back, the test expects no tickets, so the empty text appears and the
        // total is a bare "0€".
        repeat(4) { goTo(screen, R.id.ivPreviousMonth) }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvNoTickets).visibility)
        assertEquals("0€", screen.text(R.id.tvTotalSaved))

        // The current-month button returns to the first title, and next is disabled again.
        assertEquals(current, goTo(screen, R.id.ivCurrentMonth))
        assertFalse(next.isEnabled)
    }

    /** Taps the middle of [id] as a finger does: the touch goes to whatever lies on top there. */
    private fun tap(screen: PurchasesActivity, id: Int) {
        val view = screen.findViewById<View>(id)
        // Window coordinates match what the decor view uses to route touches.
        val at = IntArray(2).also(view::getLocationInWindow)
        // A hidden or unmeasured view would make the tap land somewhere meaningless, so the test
        // fails here first.
        assertTrue(view.isShown && view.width > 0)
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // A DOWN and UP at the view's centre, both with time 0 and no meta state, reach
            // whatever view is on top at that point, unlike performClick.
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        // Runs the main looper so click handlers and any posted work finish before the checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `without a session the screen asks to log in, keeps the month arrows out of reach and offers the online shop`() {
        val screen: PurchasesActivity = navigate { openPurchases(it) }
        waitUntil { screen.findViewById<View>(R.id.btnGoToStore).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvSessionErrorTitle).visibility)
        // Both arrow taps are sent, but the month title stays empty, so neither arrow took effect.
        tap(screen, R.id.ivPreviousMonth)
        tap(screen, R.id.ivNextMonth)
        assertEquals("", screen.text(R.id.tvDate))
        screen.findViewById<View>(R.id.btnGoToStore).performClick()
        // The store button opens the shop link.
        assertEquals(screen.getString(R.string.shopLink), shadowOf(screen).nextStartedActivity.dataString)
    }
}
