/*
 * Loads the products to rate in the current locale language and submits opinions, reporting each
 * outcome to the attached view. Each call signals onViewReady before starting work and
 * onDialogDismissed in its callback. A non-empty list goes to showProducts, and an empty one goes
 * to showEmptyState.
 */
package com.dalretix.casaametller.presentation.expertTaster

import app.usecase2.CurrentLanguageUseCase
import app.usecase2.SubmitOpinionUseCase
import app.prefs.LocaleManager
import app.ui.BasePresenter
import com.dalretix.casaametller.domain.model.ProductOpinion

class ExpertTasterPresenter(
    private val getProductsToRateInteractor: CurrentLanguageUseCase,
    private val putProductRatingInteractor: SubmitOpinionUseCase
) : BasePresenter<ExpertTasterView>() {

    override fun onViewAttached() { }

    fun loadProducts() {
        view.onViewReady()

        val currentLanguage = LocaleManager.locale.language
        getProductsToRateInteractor.setCurrentLang(currentLanguage)

        execute(getProductsToRateInteractor, {
            val listProductsToRate = it

            if (listProductsToRate.isNotEmpty()) {
                view.showProducts(listProductsToRate)
            } else {
                view.showEmptyState()
            }

            view.onDialogDismissed()
        })
    }

    fun submitOpinion(opinion: ProductOpinion, id: String) {
        view.onViewReady()
        // The opinion and id are stored on the use case before execute runs it.
        putProductRatingInteractor.update(opinion, id)

        execute(putProductRatingInteractor, {
            view.onDialogDismissed()
            view.navigateToRatingAnswer()
        })
    }
}
