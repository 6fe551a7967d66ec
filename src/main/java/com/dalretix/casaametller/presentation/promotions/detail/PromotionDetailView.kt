/*
 * Callbacks the promotion detail presenter uses to render a detailed promotion, its banner, its
 * shops and its active or inactive state.
 */
package com.dalretix.casaametller.presentation.promotions.detail

import app.model2.Promotion
import app.model2.Shop
import app.ui.BaseView

interface PromotionDetailView : BaseView {
    fun showShops(shops: List<Shop>)
    fun showPromotion(promotion: Promotion.PromotionDetailed)
    fun showActiveState()
    fun showInactiveState()
    fun showPromotionBanner(promotion: Promotion.PromotionDetailed)
}
