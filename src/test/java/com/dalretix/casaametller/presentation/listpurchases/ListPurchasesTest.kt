/*
 * Tests the shopping list screen that MoreRun opens from home's More tab. Products are added
 * through the input field and moved between the pending and completed lists with the row
 * selectors. They are bulk-removed in edit mode and saved on leaving. A screen counts as loaded
 * once its to-buy count text is non-empty. The second test adds a ticket's products by handing
 * results back by hand along the chain ListTicketsActivity → TicketDetailActivity → list, because
 * Robolectric delivers no activity results itself.
 */
package com.dalretix.casaametller.presentation.listpurchases

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.productinfo.MoreRun
import com.dalretix.casaametller.row
import com.dalretix.casaametller.presentation.listticket.ListTicketsActivity
import com.dalretix.casaametller.presentation.purchases.navigate
import com.dalretix.casaametller.presentation.purchases.text
import com.dalretix.casaametller.presentation.purchases.ticket.TicketDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ListPurchasesTest : MoreRun() {

    /**
     * Reading the lists before the count text is set could see them still empty.
     */
    private fun loaded(screen: ListPurchasesActivity) = screen.also { waitUntil { it.text(R.id.toBuyCountText).isNotEmpty() } }

    private fun open() = loaded(fromMore(R.string.more_option_list_purchases))

    private fun reopen() = loaded(navigate { openListPurchases(it) })

    /**
     * Pending comes from getPendingProducts(), completed from the completedList property.
     */
    private fun ListPurchasesActivity.pending() = getPendingProducts().map { it.productName }
    private fun ListPurchasesActivity.completed() = completedList.map { it.productName }

    private fun ListPurchasesActivity.type(name: String) {
        findViewById<View>(R.id.addProductButton).performClick()
        // The DONE editor action submits the text as the keyboard would.
        findViewById<EditText>(R.id.addProductEditText).apply { setText(name) }.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /** Taps a row's selector once the list's move animation of an earlier tap is over. */
    private fun ListPurchasesActivity.tap(position: Int, selector: Int) {
        // Idling the main looper for one second lets delayed animation work run, so the position
        // points at a settled row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        findViewById<RecyclerView>(R.id.productsRecyclerView).row(position).findViewById<View>(selector).performClick()
    }

    /** The result as it reaches the caller on a device: written to a parcel and read back. */
    private fun Activity.result(): Intent {
        // The shadow's result intent holds live objects. Parcelling it and reading it back, with
        // the app's class loader for the extras, yields only what survives a real hand-off.
        val parcel = Parcel.obtain()
        shadowOf(this).resultIntent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(this@result.classLoader) }
    }

    @Test
    fun `add, complete, uncomplete and remove products, saved on leaving and there on reopening`() {
        val screen = open()
        assertEquals(listOf("Llet fresca", "Pomes"), screen.pending())
        assertEquals(listOf("Pa de pagès"), screen.completed())

        // An empty name adds nothing, so only Ous is appended and pending counts 3.
        screen.type("")
        screen.type("Ous")
        assertEquals(listOf("Llet fresca", "Pomes", "Ous"), screen.pending())
        assertEquals(screen.getString(R.string.list_purchases_to_buy_list, "3"), screen.text(R.id.toBuyCountText))

        // Completing the first pending product appends it to the end of completed.
        screen.tap(0, R.id.pendingSelector)
        assertEquals(listOf("Pomes", "Ous"), screen.pending())
        assertEquals(listOf("Pa de pagès", "Llet fresca"), screen.completed())
        // Position 3 binds Pa de pagès, the first completed product; unticking it appends it to
        // pending.
        screen.tap(3, R.id.selector_completed_iv)
        assertEquals(listOf("Pomes", "Ous", "Pa de pagès"), screen.pending())

        // The edit_remove action enters edit mode, where the remove button clears every completed
        // product and leaves pending as is.
        screen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.edit_remove, 0)
        screen.findViewById<View>(R.id.removeButton).performClick()
        assertEquals(listOf<String>(), screen.completed())
        // Leaving edit mode brings the add button back.
        screen.findViewById<View>(R.id.finishEditButton).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.addProductButton).visibility)

        screen.onBackPressed()
        // Leaving saves the list; the reopening is polled until the saved pending list is there.
        waitUntil { reopen().pending() == listOf("Pomes", "Ous", "Pa de pagès") }
    }

    @Test
    fun `the products of a ticket picked among the last ones are added to the pending list`() {
        val list = open()
        // The tickets button only shows after loading.
        waitUntil { list.findViewById<View>(R.id.ticketsButton).visibility == View.VISIBLE }
        list.findViewById<View>(R.id.ticketsButton).performClick()
        val picker: ListTicketsActivity = openStarted()
        val tickets = picker.findViewById<RecyclerView>(R.id.idTicketsList)
        assertEquals(6, tickets.adapter!!.itemCount)

        tickets.row(0).performClick()
        val detail: TicketDetailActivity = openStarted()
        detail.findViewById<View>(R.id.charge_products_btn).performClick()
        waitUntil { detail.isFinishing }
        // The detail's result goes to the picker, which must then hold RESULT_OK before its own
        // result is passed on to the list.
        shadowOf(picker).receiveResult(detail.intent, shadowOf(detail).resultCode, detail.result())
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(list).receiveResult(picker.intent, Activity.RESULT_OK, picker.result())

        // The ticket's products are appended after the existing pending ones in ticket order, and
        // duplicates are kept, so Llet fresca appears twice and the count reads 5.
        assertEquals(listOf("Llet fresca", "Pomes", "Tomàquet de penjar", "Pa de pagès", "Llet fresca"), list.pending())
        assertEquals(list.getString(R.string.list_purchases_to_buy_list, "5"), list.text(R.id.toBuyCountText))
    }
}
