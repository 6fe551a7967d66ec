/*
 * Shows a single news item. createIntent stores a NewDetail under the "news" extra, and onCreate
 * reads it back and hands it to the presenter, which calls showNewsDetail. The toolbar finishes
 * the activity on back, and its share item goes through the presenter to shareNews, which sends
 * the URL as plain text through the navigator.
 */
package com.dalretix.casaametller.presentation.news.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import analytics.PageVisit
import com.dalretix.casaametller.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_news_detail.*
import app.ui.progress.LoadingIndicator
import app.ui.DateFormatter
import app.util.ui.ImageSize
import app.util.ui.loadImageWithPlaceholder
import app.util.ui.setStatusBarStyle

@AndroidEntryPoint
class NewsDetailActivity : Hilt_NewsDetailActivity(), NewsDetailView {

    @Inject
    lateinit var presenter: NewsDetailPresenter

    @Inject
    lateinit var tracker3: LoadingIndicator

    private val dateFormatter = DateFormatter()

    companion object {
        private const val NEWS_EXTRA = "news"
        fun createIntent(context: Context, bundle: NewDetail) =
            Intent(context, NewsDetailActivity::class.java).apply {
                putExtra(NEWS_EXTRA, bundle)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
        // If the intent lacks the extra, null is cast to a non-null type and this throws, so start
        // this screen through createIntent.
        presenter.setNewsDetail(intent.extras?.getSerializable(NEWS_EXTRA) as NewDetail)

        setupToolbar()
    }

    override fun getLayoutId(): Int = R.layout.activity_news_detail
    override fun getTrackingEvent() = PageVisit("news_detail", "news")

    private fun setupToolbar() {
        setStatusBarStyle(false)
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_back_white)
            setNavigationOnClickListener { finish() }
            inflateMenu(R.menu.news_detail_menu)
            // Returns true only for the share item, which leaves any other menu item unhandled.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.share -> {
                        presenter.onShareClicked()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    // Moves the toolbar below the top inset
    override fun onTopInsetChanged(topInset: Int) {
        super.onTopInsetChanged(topInset)
        val params = toolbar.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin equals the inset, so with an inset of 24 px the toolbar starts 24 px
        // down.
        params.setMargins(0, topInset, 0, 0)
        // The params are assigned back so the new margin is applied.
        toolbar.layoutParams = params
    }

    override fun shareNews(url: String) {
        navigator.shareText(this, "text/plain", url)
    }

    override fun showNewsDetail(news: NewDetail) {
        imageNews.loadImageWithPlaceholder(news.imageUrl, R.drawable.placeholder_noticias,
            ImageSize.LARGE)
        tvTitle.text = news.title
        tvDate.text = dateFormatter.formatDateTime(news.date).toUpperCase()
        // The content is rendered as HTML with no base URL, so relative links in it do not resolve
        // against any site.
        webview.loadDataWithBaseURL(null, news.content, "text/html", "utf-8", null)
    }

}
