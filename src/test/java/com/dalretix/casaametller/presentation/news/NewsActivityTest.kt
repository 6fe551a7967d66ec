/*
 * Follows a member from home's all-news link to the news list and into the first item. Titles come
 * from the backend in list order, and the detail shows the item's title with a non-empty date.
 * Sharing starts a chooser whose wrapped intent is an ACTION_SEND, carrying a link to that item.
 */
package com.dalretix.casaametller.presentation.news

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.news.detail.NewsDetailActivity
import com.dalretix.casaametller.presentation.profile.MemberTest
import com.dalretix.casaametller.presentation.promotions.rows
import com.dalretix.casaametller.presentation.promotions.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsActivityTest : MemberTest() {

    @Test
    fun `the news list from the backend opens a news item, whose link is shared`() {
        logInHome()
        home.findViewById<View>(ViewIds.textViewAllNews).performClick()
        val list = follow<NewsActivity>()
        val news = list.findViewById<RecyclerView>(R.id.recyclerView)
        // The list gets its adapter only once the news has loaded.
        waitUntil { news.adapter != null }
        assertEquals(listOf("Obrim a Girona", "Fruita de temporada", "Receptes de tardor", "El club fa anys"), news.texts(R.id.textTitle))

        // The first row opens the first title, Obrim a Girona.
        news.rows().first().performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, opened.component!!.className)
        val detail = launch(Robolectric.buildActivity(NewsDetailActivity::class.java, opened))
        assertEquals("Obrim a Girona", detail.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(detail.findViewById<TextView>(R.id.tvDate).text.isNotEmpty())

        detail.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.share, 0)
        val chooser = shadowOf(detail).nextStartedActivity
        // The started intent is the chooser; the actual send intent travels in its EXTRA_INTENT
        // extra.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // Only the end of the shared text is checked: the path of the first news item.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/noticies/1"))
    }
}
