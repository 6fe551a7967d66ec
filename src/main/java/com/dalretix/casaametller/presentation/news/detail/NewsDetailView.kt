/*
 * Callbacks the detail presenter uses to display an item and share its URL.
 */
package com.dalretix.casaametller.presentation.news.detail

import app.ui.BaseView

/**
 * [BaseView] for the [NewsDetailActivity].
 */
interface NewsDetailView : BaseView {

    fun showNewsDetail(news: NewDetail)

    fun shareNews(url: String)

}
