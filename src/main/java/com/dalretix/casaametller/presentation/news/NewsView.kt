package com.dalretix.casaametller.presentation.news

import app.model2.News
import app.ui.BaseView

/**
 * [BaseView] for the [NewsActivity].
 */
interface NewsView : BaseView {

    /**
     * NewsPresenter calls this only with a non-empty list.
     */
    fun showNews(news: List<News>)

}
