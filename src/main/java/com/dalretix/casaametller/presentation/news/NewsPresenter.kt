/*
 * Loads the news list through the injected loader and passes it to the view. The view's
 * onViewReady is called before the load, and onDialogDismissed after each successful result.
 */
package com.dalretix.casaametller.presentation.news

import app.model2.News
import javax.inject.Inject
import app.usecase.RepositoryLoader
import app.ui.BasePresenter

class NewsPresenter @Inject constructor(
    private val getNewsInteractor: RepositoryLoader<List<News>>
) : BasePresenter<NewsView>() {

    override fun onViewAttached() {

    }

    fun loadNews() {
        view.onViewReady()
        execute(getNewsInteractor, ::onGetNewsSuccess)
    }

    private fun onGetNewsSuccess(result: List<News>?) {
        // A null or empty result shows no list but still dismisses.
        if (!result.isNullOrEmpty()) {
            view.showNews(result)
        }
        view.onDialogDismissed()
    }

}
