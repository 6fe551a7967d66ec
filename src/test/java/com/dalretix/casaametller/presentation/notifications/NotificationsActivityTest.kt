/*
 * Tests the notifications inbox fed by the Marketing Cloud SDK's inbox message manager. Messages
 * are added with a received time some hours back and an optional "deeplink" custom key. The tests
 * then check the screen's order, its unread dots, what each tap starts, and home's unread badge. A
 * link of the web scheme opens WebViewActivity, a link of another scheme goes out as an
 * ACTION_VIEW intent, and a message without a link is only marked read.
 */
package com.dalretix.casaametller.presentation.notifications

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.dalretix.casaametller.presentation.profile.MemberTest
import com.dalretix.casaametller.presentation.promotions.rows
import com.dalretix.casaametller.presentation.promotions.texts
import com.dalretix.casaametller.presentation.webview.WebViewActivity
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class NotificationsActivityTest : MemberTest() {

    /**
     * A getter, so every access asks the SDK instance again.
     */
    private val inbox get() = MarketingCloudSdk.getInstance()!!.inboxMessageManager

    /**
     * Multiplying by a Long keeps the sum in milliseconds without Int overflow: 48 hours gives
     * 172,800,000 ms before now.
     */
    private fun message(id: String, hoursAgo: Int, link: String?, read: Boolean = false) = inbox.addMessage(
        InboxMessage(id, "Title $id", "Message $id", Date(System.currentTimeMillis() - hoursAgo * 3_600_000L),
            link?.let { mapOf("deeplink" to it) } ?: emptyMap(), read)
    )

    /**
     * Opens the inbox directly, without going through home.
     */
    private fun open(): NotificationsActivity = launch(
        Robolectric.buildActivity(NotificationsActivity::class.java, NotificationsActivity.createIntent(RuntimeEnvironment.getApplication()))
    )

    private fun NotificationsActivity.list() = findViewById<RecyclerView>(R.id.recyclerNotifications)

    /**
     * One Boolean per row: whether its unread dot is visible.
     */
    private fun unreadDots(screen: NotificationsActivity) =
        screen.list().rows().map { it.findViewById<View>(R.id.imageUnread).visibility == View.VISIBLE }

    @Test
    fun `the inbox lists the messages newest first, and tapping one marks it read, opens its web link and lowers home's badge`() {
        // The old message is already read, so 2 of the 3 are unread.
        message("old", 48, null, read = true)
        message("web", 1, "https://www.example.com/ofertes")
        message("app", 5, "ametllerorigenapp://promotions")
        logIn()
        val homeScreen = followController<HomeActivity>()
        home = homeScreen.get()
        val badge = { home.findViewById<TextView>(ViewIds.textNotificationCount) }
        waitUntil { badge().visibility == View.VISIBLE && badge().text.toString() == "2" }
        // Tapping home's imageQrCode view starts the notifications screen.
        home.findViewById<View>(ViewIds.imageQrCode).performClick()
        // Home is paused here and resumed later, so the badge is checked as home comes back to the
        // front.
        homeScreen.pause()
        val screen = follow<NotificationsActivity>()

        // Ordered newest first: 1, 5 and 48 hours ago.
        assertEquals(listOf("Title web", "Title app", "Title old"), screen.list().texts(R.id.textTitle))
        assertEquals(listOf(true, true, false), unreadDots(screen))

        screen.list().rows().first().performClick()
        // The tap marks only that message read, leaving 1 unread.
        assertEquals(1, inbox.unreadMessageCount)
        assertEquals(listOf(false, true, false), unreadDots(screen))
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The web link reaches the web view in the "data" extra.
        assertEquals("https://www.example.com/ofertes", page.getStringExtra("data"))
        homeScreen.resume()
        waitUntil { badge().text.toString() == "1" }
    }

    @Test
    fun `a link of another scheme goes to the system, a message without link only turns read, an empty inbox says so`() {
        message("app", 1, "ametllerorigenapp://promotions")
        message("plain", 2, null)
        val screen = open()

        screen.list().rows()[0].performClick()
        val view = shadowOf(screen).nextStartedActivity
        // The app's own scheme is not a web link, so it goes to the system as ACTION_VIEW with the
        // link as data.
        assertEquals(Intent.ACTION_VIEW to "ametllerorigenapp://promotions", view.action to view.dataString)
        screen.list().rows()[1].performClick()
        // A message without a link starts nothing, but it is still marked read, so the unread
        // count drops to 0.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        assertEquals(0, inbox.unreadMessageCount)

        // Every message is deleted before a fresh screen is opened, which shows the empty view.
        inbox.messages.forEach { inbox.deleteMessage(it.id()) }
        val empty = open()
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.viewEmptyNotificationsList).visibility)
    }
}
