/*
 * Callbacks the presenter uses to render the product list, the empty state and detail navigation.
 */
package com.dalretix.casaametller.presentation.productinfo

import app.model2.ProductInfo
import app.ui.BaseView

interface ProductsInfoView : BaseView {

    fun showProducts(productsInfo: List<ProductInfo>)

    fun showEmptyState()

    fun openProductDetail(productInfo: ProductInfo)
}
