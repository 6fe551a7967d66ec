/*
 * Robolectric tests of the tutorial screen. Setup grants fine location, launches the app and keeps
 * the one intent it starts. Each test opens TutorialActivity from that intent, taps a page image
 * or the close button, and compares what screens() or started() report against links built from
 * the backend base URL.
 */
package com.dalretix.casaametller.presentation.tutorial

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base2.ViewIds
import backend.BackendServer
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.dalretix.casaametller.presentation.splash.StartRun
import com.dalretix.casaametller.presentation.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TutorialTest : StartRun() {
    private lateinit var tutorial: Intent
    private lateinit var server: String

    /** A start with the location allowed leads to the tutorial. */
    @Before
    fun start() {
        // Keeps the part of the backend URL property before "/movil/", the root that the expected
        // web links are built on; if the property is unset, the !! throws before any test runs.
        server = System.getProperty(BackendServer.BASE_URL_PROPERTY)!!.substringBefore("/movil/")
        // The grant has to come before launch() for the start to see it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        launch()
        // single() fails the setup unless exactly one intent was started.
        tutorial = started().single()
    }

    /**
     * Opens a fresh TutorialActivity on each call, because a tapped one finishes.
     */
    private fun tap(page: Int): TutorialActivity {
        val screen = open<TutorialActivity>(tutorial)
        val pager = screen.findViewById<ViewPager2>(R.id.tutorial_view_pager)
        assertEquals(3, pager.adapter!!.itemCount)
        pager.setCurrentItem(page, false)
        // The page's view holder is bound only after a later layout pass, so the test waits for
        // it; the cast relies on ViewPager2's first child being its internal RecyclerView.
        waitUntil { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page) != null }
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView
            .findViewById<View>(ViewIds.imageTutorial).performClick()
        assertTrue(screen.isFinishing)
        return screen
    }

    @Test
    fun `the backend's pages show, a page opens its link, and close goes home`() {
        tap(0)
        assertEquals(listOf("ametllerorigenapp://coupons"), screens())

        // Opens a second screen from the same intent, because the first one finished after its
        // tap.
        val screen = open<TutorialActivity>(tutorial)
        screen.findViewById<View>(R.id.tutorial_close_button).performClick()
        assertEquals(listOf(HomeActivity::class.java.name), screens())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `a web link opens home and the page in the app, a browser link home and the browser`() {
        tap(1)
        // Destructuring takes the first two started intents, expected in the order home, then the
        // in-app page.
        val (home, page) = started()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("$server/club/ventajas", page.getStringExtra("data"))

        tap(2)
        assertEquals(listOf(HomeActivity::class.java.name, "$server/club"), screens())
    }
}
