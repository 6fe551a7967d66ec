/*
 * Checks that choosing FAQ on the More screen opens WebViewActivity, loads the faqLink string into
 * its WebView and shows the progress bar.
 */
package com.dalretix.casaametller.presentation.webview

import android.view.View
import android.webkit.WebView
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.productinfo.MoreRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewTest : MoreRun() {

    @Test
    fun `FAQ from More opens its page in the in-app web view`() {
        val page = fromMore<WebViewActivity>(R.string.more_option_faqs)
        val web = page.findViewById<WebView>(R.id.webView)
        // Robolectric's WebView shadow only records the URL it was asked to load, so the check
        // compares that recorded value.
        assertEquals(app.getString(R.string.faqLink), shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.progressBar).visibility)
    }
}
