/*
 * Keeps the item given to setNewsDetail, shows it, and later shares its URL on request.
 */
package com.dalretix.casaametller.presentation.news.detail

import javax.inject.Inject
import app.ui.BasePresenter

class NewsDetailPresenter @Inject constructor() : BasePresenter<NewsDetailView>() {

    private lateinit var new: NewDetail

    override fun onViewAttached() {

    }

    fun setNewsDetail(new: NewDetail) {
        this.new = new
        view.onViewReady()
        view.showNewsDetail(new)
        view.onDialogDismissed()
    }

    fun onShareClicked() {
        // Needs setNewsDetail to run first, or the lateinit field throws. An empty URL shares
        // nothing.
        if (new.url.isNotEmpty()) {
            view.shareNews(new.url)
        }
    }
}
