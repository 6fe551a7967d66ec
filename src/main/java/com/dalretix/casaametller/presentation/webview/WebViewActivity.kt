/*
 * Hosts a WebViewFragment built from a title, data and type passed as separate string extras.
 */
package com.dalretix.casaametller.presentation.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import analytics.PageVisit
import com.dalretix.casaametller.R
import webview.WebPageArgs
import webview.WebViewFragment

class WebViewActivity : BaseActivity() {

    companion object {
        /**
         * Splits WebPageArgs into three extras whose keys match those read in onCreate.
         */
        fun createIntent(context: Context, bundle: WebPageArgs): Intent =
            Intent(context, WebViewActivity::class.java).apply {
                putExtra("title", bundle.title)
                putExtra("data", bundle.data)
                putExtra("type", bundle.type)
            }
    }

    override fun getTrackingEvent(): PageVisit? {
            // Returns null, so this screen supplies no page-visit event.
            return null
        }

    override fun getLayoutId(): Int = R.layout.activity_webview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("title")
        // A missing data extra falls back to a fixed URL, and a missing title or type becomes an
        // empty string below.
        val data = intent.getStringExtra("data") ?: "https://es.shop.example"
        val type = intent.getStringExtra("type")
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, WebViewFragment.newInstance(title ?: "", data, type ?: ""))
            .commit()
    }
}
