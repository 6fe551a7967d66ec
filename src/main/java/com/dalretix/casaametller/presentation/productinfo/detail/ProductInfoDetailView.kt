/*
 * Screen callbacks the presenter drives: show the name, load the URL, and report update or delete
 * success.
 */
package com.dalretix.casaametller.presentation.productinfo.detail

import app.ui.BaseView

interface ProductInfoDetailView : BaseView {
    fun showProductName(name: String)
    fun showUpdateSuccess()
    fun loadUrl(url: String)
    fun showDeleteSuccess()
}
