/*
 * Shows a list of news items. onCreate attaches this activity to the injected presenter, asks it
 * to load news and then sets up a toolbar whose back icon finishes the activity. When the
 * presenter calls showNews, a new adapter is built over the list and bound to a vertical
 * RecyclerView. Tapping an item copies its fields into a NewDetail and passes it to
 * navigator.openNewsDetail.
 */
package com.dalretix.casaametller.presentation.news

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.PageVisit
import com.dalretix.casaametller.R
import app.model2.News
import com.dalretix.casaametller.presentation.news.adapter.NewsAdapter
import com.dalretix.casaametller.presentation.news.detail.NewDetail
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_news.*
import app.ui.progress.LoadingIndicator

@AndroidEntryPoint
class NewsActivity : Hilt_NewsActivity(), NewsView {

    @Inject
    lateinit var presenter: NewsPresenter

    @Inject
    lateinit var tracker2: LoadingIndicator

    lateinit var adapter: NewsAdapter<News>

    override fun showNews(news: List<News>) {
        // Each call replaces the adapter, so the whole list is rebuilt rather than updated. The
        // cast holds because createAdapter returns a NewsAdapter subclass.
        adapter = createAdapter(news) as NewsAdapter<News>
        setupRecyclerView()
    }

    companion object {

        fun createIntent(context: Context) = Intent(context, NewsActivity::class.java)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // attachView must run before loadNews, because loadNews calls back into the view at once.
        presenter.attachView(this)
        presenter.loadNews()

        setupToolbar()
    }

    override fun getLayoutId(): Int = R.layout.activity_news
    override fun getTrackingEvent() = PageVisit("news_list", "news")

    private fun createAdapter(list: List<News>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // An anonymous subclass in which every row uses the item_news layout and the default view
        // holder.
        return object : NewsAdapter<News>(list, { news ->
            navigator.openNewsDetail(this@NewsActivity,
                NewDetail(news.title, news.description, news.image, news.url, news.date)
            )
        }) {
            override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
                NewsAdapter.ViewHolders.Default.create(view)

            override fun getItemLayout(position: Int, obj: News) = R.layout.item_news
        }
    }

    private fun setupRecyclerView() {
        // Items run top to bottom, not reversed.
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    private fun setupToolbar() {
        toolbar.apply {
            setTitle(R.string.news_title)
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener { finish() }
        }
    }

}
