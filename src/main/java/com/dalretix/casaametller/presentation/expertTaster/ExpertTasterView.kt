/*
 * Calls the presenter makes to show products, an empty state or the answer screen.
 */
package com.dalretix.casaametller.presentation.expertTaster

import app.model2.ProductTaste
import app.ui.BaseView

interface ExpertTasterView: BaseView {
    fun showProducts(listProductsToRate: List<ProductTaste>)
    fun showEmptyState()
    fun navigateToRatingAnswer()
}
