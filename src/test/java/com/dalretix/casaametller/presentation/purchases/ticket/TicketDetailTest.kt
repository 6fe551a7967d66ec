/*
 * Robolectric tests of the ticket detail screen, reached both from the purchases list and directly
 * through the Navigator as a deep link would. The first test goes from the More menu to the month
 * of the last ticket and opens its first row. It then checks the rendered HTML, the survey dialog
 * and the PDF download, which it drives by handing a data URL straight to the WebView's download
 * listener. The second test asks for a ticket number the backend has no record of and reads the
 * description in the error sheet.
 */
package com.dalretix.casaametller.presentation.purchases.ticket

import android.os.Environment
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.base2.ViewIds
import app.dialog.ActionBottomSheetDialog
import androidx.recyclerview.widget.RecyclerView
import app.nps.NpsDialog
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.productinfo.MoreRun
import com.dalretix.casaametller.row
import com.dalretix.casaametller.presentation.purchases.PurchasesActivity
import com.dalretix.casaametller.presentation.purchases.goToLastTicketMonth
import com.dalretix.casaametller.presentation.purchases.navigate
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TicketDetailTest : MoreRun() {

    @Test
    fun `the ticket's HTML, its PDF saved to Downloads, and the NPS survey when the backend asks`() {
        val purchases: PurchasesActivity = fromMore(R.string.more_option_shopping)
        goToLastTicketMonth(purchases)
        purchases.findViewById<RecyclerView>(R.id.rvTickets).row(0).performClick()
        val screen: TicketDetailActivity = openStarted()
        val web = shadowOf(screen.findViewById<WebView>(R.id.webview))
        // The WebView shadow records the last loadDataWithBaseURL call; the ticket's HTML counts
        // as loaded once it holds a product name from the listed ticket.
        waitUntil { web.lastLoadDataWithBaseURL?.data?.contains("Pa de pagès") == true }
        waitUntil { screen.supportFragmentManager.fragments.any { it is NpsDialog } }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.charge_products_btn).visibility)

        // A base64 data URL with a PDF mime type drives the download path with no network; the
        // listener is expected to decode it and write the same bytes under Downloads.
        val pdf = "%PDF-1.4 ticket 5001".toByteArray()
        val url = "data:application/pdf;base64," + Base64.encodeToString(pdf, Base64.NO_WRAP)
        web.downloadListener.onDownloadStart(url, "", "", "application/pdf", pdf.size.toLong())
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // single() needs exactly one .pdf file there, so a leftover or duplicate download would
        // fail this check as well as a missing one.
        assertArrayEquals(pdf, downloads.listFiles()!!.single { it.name.endsWith(".pdf") }.readBytes())
        assertEquals(screen.getString(R.string.ticket_download_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `a ticket the backend does not know shows its error`() {
        logIn()
        val screen: TicketDetailActivity = navigate { openTicketDetail(it, TicketDetailBundle("9999")) }
        // Compared by exact class rather than with is, so only plain ActionBottomSheetDialog
        // instances count, not subclasses of it.
        val sheets = { screen.supportFragmentManager.fragments.filter { it.javaClass == ActionBottomSheetDialog::class.java } }
        // A sheet only gets a view once it is shown, so the wait is on the view and not on the
        // fragment being added.
        waitUntil { sheets().any { it.view != null } }
        val sheet = sheets().single()
        assertEquals("Ticket no encontrado", sheet.requireView().findViewById<TextView>(ViewIds.textDescription).text.toString())
    }
}
