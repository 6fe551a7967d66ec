/*
 * Drives the product list screen. On attach it fetches the saved products and chooses between the
 * list and the empty state; addProductInfo submits a scanned URL and then either reloads the list
 * or opens the new product. Every request shows the view's spinner first and dismisses it in the
 * success callback. The reloadAfterAdd flag is written by addProductInfo and read later by its
 * success callback. Each track method sends one analytics event with a fixed category and action
 * plus event-specific fields.
 */
package com.dalretix.casaametller.presentation.productinfo

import analytics.Tracker
import app.model2.AddProductInfoRequest2 as AddProductInfoRequest
import app.model2.ProductInfo
import app.domain.productinfo.AddProductInfoInteractor
import app.domain.productinfo.GetProductsInfoInteractor
import java.util.LinkedHashMap
import javax.inject.Inject
import app.ui.BasePresenter

class ProductsInfoPresenter @Inject constructor(
    private val getProductsInfoInteractor: GetProductsInfoInteractor,
    private val addProductInfoInteractor: AddProductInfoInteractor,
    private val firebaseTracking: Tracker
) : BasePresenter<ProductsInfoView>() {

    // true: reload the list after saving; false: open the detail of the added product
    private var reloadAfterAdd: Boolean = false

    override fun onViewAttached() {
        fetchProductsInfo()
    }

    private fun fetchProductsInfo() {
        view.onViewReady()
        execute(getProductsInfoInteractor, ::onGetProductsInfoSuccess)
    }

    /**
     * An empty result shows the empty panel rather than an empty list; the spinner is dismissed in
     * either case.
     */
    private fun onGetProductsInfoSuccess(productsInfo: List<ProductInfo>) {
        if (productsInfo.isNotEmpty()) view.showProducts(productsInfo)
        else view.showEmptyState()
        view.onDialogDismissed()
    }

    fun addProductInfo(url: String, reloadList: Boolean) {
        reloadAfterAdd = reloadList
        view.onViewReady()
        // The parameters are set on the shared interactor before execute, so each call replaces
        // the previous request.
        addProductInfoInteractor.setParams(AddProductInfoRequest(url))
        execute(addProductInfoInteractor, ::onAddProductInfoSuccess)
    }

    private fun onAddProductInfoSuccess(productInfo: ProductInfo) {
        // Dismissed first because fetchProductsInfo shows the spinner again for the reload.
        view.onDialogDismissed()
        if (reloadAfterAdd) {
            fetchProductsInfo()
        } else {
            view.openProductDetail(productInfo)
        }
    }

    fun trackScanNewClick() {
        // LinkedHashMap keeps the fields in insertion order when they are passed to the tracker.
        val map = LinkedHashMap<String, Any>()
        map["eventCategory"] = "navigation"
        map["eventAction"] = "qr"
        map["eventLabel"] = "qr_new_scan"
        firebaseTracking.trackEvent("qr_new_scan", map)
    }

    fun trackViewDetails(productInfo: ProductInfo, position: String) {
        val map = LinkedHashMap<String, Any>()
        map["eventCategory"] = "navigation"
        map["eventAction"] = "qr"
        map["eventLabel"] = "qr_viewdetails"
        map["url"] = productInfo.url
        map["date"] = productInfo.date.toString()
        // Sent as given; the activity's row click passes an empty string.
        map["position"] = position
        firebaseTracking.trackEvent("qr_viewdetails", map)
    }

    fun trackSaveClick(url: String) {
        val map = LinkedHashMap<String, Any>()
        map["eventCategory"] = "navigation"
        map["eventAction"] = "qr"
        map["eventLabel"] = "qr_save"
        map["url"] = url
        firebaseTracking.trackEvent("qr_save", map)
    }

    fun trackViewDetailsNow(url: String) {
        val map = LinkedHashMap<String, Any>()
        map["eventCategory"] = "navigation"
        map["eventAction"] = "qr"
        map["eventLabel"] = "qr_viewdetails_now"
        map["url"] = url
        firebaseTracking.trackEvent("qr_viewdetails_now", map)
    }
}
