/*
 * Keeps the ProductInfo shown on the detail screen and connects the view with the update and
 * delete interactors and the analytics tracker. loadProductInfo must run first, because it sets
 * the lateinit productInfo that every getter, action and tracking call reads. Update and delete
 * show the loading indicator and run their interactor. On success they hide the indicator and ask
 * the view for a success dialog, and an update also replaces the cached entry with the returned
 * one.
 */
package com.dalretix.casaametller.presentation.productinfo.detail

import analytics.Tracker
import app.ui.BasePresenter
import app.model2.ProductInfo
import app.model2.UpdateProductInfo
import app.domain.productinfo.DeleteProductInfoInteractor
import app.domain.productinfo.UpdateProductInfoInteractor
import javax.inject.Inject

class ProductInfoDetailPresenter @Inject constructor(
    private val updateProductInfoInteractor: UpdateProductInfoInteractor,
    private val deleteProductInfoInteractor: DeleteProductInfoInteractor,
    private val firebaseTracking: Tracker
) : BasePresenter<ProductInfoDetailView>() {

    /**
     * Set by loadProductInfo and replaced after a successful update; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var productInfo: ProductInfo

    override fun onViewAttached() = Unit

    fun loadProductInfo(productInfo: ProductInfo) = productInfo.run {
        // The qualified this is needed because inside run both this and the parameter name refer
        // to the argument, not the property.
        this@ProductInfoDetailPresenter.productInfo = this
        view.showProductName(name)
        view.loadUrl(url)
    }

    /* Update ProductInfo */

    fun getProductName(): String = productInfo.name

    fun updateName(newName: String) {
        view.onViewReady()
        updateProductInfoInteractor.execute(UpdateProductInfo(productInfo.id, newName))
        execute(interactor = updateProductInfoInteractor, onSuccess = ::onUpdateProductInfoSuccess)
    }

    private fun onUpdateProductInfoSuccess(productInfo: ProductInfo) {
        // Replacing the cached entry here is what lets refreshName show the new name once the
        // success dialog is accepted.
        this.productInfo = productInfo
        view.onDialogDismissed()
        view.showUpdateSuccess()
    }

    /* Delete ProductInfo */

    fun deleteProductInfo() {
        view.onViewReady()
        deleteProductInfoInteractor.execute(productInfo.id)
        execute(interactor = deleteProductInfoInteractor, onSuccess = ::onDeleteProductInfoSuccess)
    }

    /**
     * Only drives the view; the activity closes itself when the user accepts the success dialog.
     */
    private fun onDeleteProductInfoSuccess(pi: String) {
        view.onDialogDismissed()
        view.showDeleteSuccess()
    }

    /* Refresh */

    fun refreshName() = view.showProductName(productInfo.name)

    /* Tracking */

    fun trackDeleteClick() {
        // Every tracking call shares category "navigation" and action "qr", uses the event name as
        // label and adds the current entry's url.
        firebaseTracking.trackEvent("qr_delete", mapOf(
            "eventCategory" to "navigation",
            "eventAction" to "qr",
            "eventLabel" to "qr_delete",
            "url" to productInfo.url
        ))
    }

    fun trackEditClick() {
        firebaseTracking.trackEvent("qr_edit", mapOf(
            "eventCategory" to "navigation",
            "eventAction" to "qr",
            "eventLabel" to "qr_edit",
            "url" to productInfo.url
        ))
    }

    fun trackDeleteConfirmed() {
        // The delete confirmation also sends the entry's date as its toString form.
        firebaseTracking.trackEvent("qr_delete_ok", mapOf(
            "eventCategory" to "navigation",
            "eventAction" to "qr",
            "eventLabel" to "qr_delete_ok",
            "url" to productInfo.url,
            "date" to productInfo.date.toString()
        ))
    }

    fun trackEditConfirmed() {
        firebaseTracking.trackEvent("qr_edit_ok", mapOf(
            "eventCategory" to "navigation",
            "eventAction" to "qr",
            "eventLabel" to "qr_edit_ok",
            "url" to productInfo.url
        ))
    }
}
