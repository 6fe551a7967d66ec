/*
 * Shows a promotion that is either passed in whole or fetched by id, then fetches its shops when
 * asked. handleArguments must run first, because loadShops reads the promotion that
 * renderPromotion stores. Each load starts with onViewReady and ends with onDialogDismissed once
 * the results are shown.
 */
package com.dalretix.casaametller.presentation.promotions.detail

import app.domain.promotion.GetPromotionInteractor
import app.domain.promotion.GetShopsByPromotionInteractor
import app.model2.Promotion
import app.model2.PromotionInfo
import app.ui.BasePresenter
import javax.inject.Inject

class PromotionDetailPresenter @Inject constructor(
    private val getPromotionInteractor: GetPromotionInteractor,
    private val getShopsByPromotionInteractor: GetShopsByPromotionInteractor
) : BasePresenter<PromotionDetailView>() {

    /**
     * Set only in renderPromotion, so reading it before any promotion has been rendered throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var promotion: Promotion

    override fun onViewAttached() {}

    override fun cancelRequests() {
        getPromotionInteractor.dispose()
        getShopsByPromotionInteractor.dispose()
    }

    fun handleArguments(bundle: PromotionDetailBundle) {
        view.onViewReady()
        when (bundle) {
            is PromotionDetailBundle.Promotion -> renderPromotion(bundle.promotion)
            is PromotionDetailBundle.Id -> {
                // The id is passed to the interactor as a string before the presenter's execute
                // attaches setPromotionInfo as the result handler.
                getPromotionInteractor.execute(bundle.id.toString())
                execute(getPromotionInteractor, ::setPromotionInfo)
            }
        }
    }

    private fun setPromotionInfo(promotionInfo: PromotionInfo) {
        renderPromotion(promotionInfo.promotion)
    }

    fun loadShops() {
        view.onViewReady()
        getShopsByPromotionInteractor.execute(promotion.id.toString())
        execute(getShopsByPromotionInteractor, ::onGetShopsSuccess)
    }

    private fun onGetShopsSuccess(promotionInfo: PromotionInfo) {
        // A null shop list skips showShops, but the loading dialog is still dismissed.
        promotionInfo.shops?.let { view.showShops(it) }
        view.onDialogDismissed()
    }

    private fun renderPromotion(promotion: Promotion) {
        this.promotion = promotion
        // Assumes a detailed promotion; any other Promotion subtype throws ClassCastException
        // here.
        val promotionData = promotion as Promotion.PromotionDetailed

        view.showPromotion(promotionData)

        // Group promotions get no banner.
        if (!promotionData.group)
            view.showPromotionBanner(promotionData)

        if (promotion.hasShop) view.showActiveState()
        else view.showInactiveState()

        view.onDialogDismissed()
    }
}
