package com.dalretix.casaametller.presentation.news

import com.dalretix.casaametller.domain.model.News
import javax.inject.Inject
import data.repository.RepositoryLoader
import app.ui.BasePresenter

class NewsPresenter @Inject constructor(
    private val getNewsInteractor: RepositoryLoader
) : BasePresenter<NewsView>() {

    override fun onViewAttached() {

    }

    fun loadNews() {
        view.onViewReady()
        execute(getNewsInteractor, ::onGetNewsSuccess)
    }

    /**
     * A null or empty result leaves the list as it was. The dialog is dismissed either way.
     */
    private fun onGetNewsSuccess(result: List<News>?) {
        if (!result.isNullOrEmpty()) {
            view.showNews(result)
        }
        view.onDialogDismissed()
    }

}
