/*
 * Shows one stored product-info entry, with its name in a text view and its URL in a WebView, and
 * offers toolbar actions to delete or rename it. onCreate attaches this activity to the presenter
 * before reading the intent bundle, because loadProductInfo immediately calls back into
 * showProductName and loadUrl. Delete and edit open dialogs whose callbacks call the presenter.
 * The loading indicator is shown through onViewReady and hidden through onDialogDismissed, both
 * from the presenter and from the WebView client when a page finishes or fails.
 */
package com.dalretix.casaametller.presentation.productinfo.detail

import analytics.PageVisit
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalretix.casaametller.R
import app.util.ui.showInfoDialog as showConfirmDialog
import app.util.ui.showInputDialog
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_product_info_detail.*
import app.ui.progress.LoadingIndicator

class ProductInfoDetailActivity : HiltProductInfoDetailActivity(),
    ProductInfoDetailView {

    @Inject lateinit var presenter: ProductInfoDetailPresenter

    @Inject lateinit var spinnerLoading: LoadingIndicator

    override fun getLayoutId(): Int = R.layout.activity_product_info_detail

    override fun getTrackingEvent(): PageVisit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede onExtractBundleReceive, since the presenter uses its view as soon as a
        // ProductInfo is loaded.
        presenter.attachView(view = this)
        setupToolbar()
        onExtractBundleReceive()
    }

    private fun setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener(::onBackClicked)
        toolbar.inflateMenu(R.menu.product_info_detail_menu)
        toolbar.setOnMenuItemClickListener(::onMenuItemClick)
        // The WebView client and settings are applied here, before onExtractBundleReceive triggers
        // the first loadUrl.
        setupWebView()
        configureWebSettings()
    }

    private fun onBackClicked(view: View) = finish()

    /**
     * Returning true marks delete and edit as handled by the toolbar; any other item id returns
     * false and is left unhandled.
     */
    private fun onMenuItemClick(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        R.id.delete -> {
            // The click event is tracked before the dialog opens, so it is recorded even if the
            // user later cancels.
            presenter.trackDeleteClick()
            showDeleteConfirmation()
            true
        }
        R.id.edit -> {
            presenter.trackEditClick()
            showEditDialog()
            true
        }
        else -> false
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                // onPageFinished can fire more than once per load, so the indicator is hidden only
                // once progress reaches 100; the null check guards the synthetic view reference.
                if (webView != null && webView.progress == 100) {
                    onDialogDismissed()
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // A failed load also hides the indicator, so the spinner does not stay up after an
                // error.
                if (webView != null) onDialogDismissed()
            }
        }
    }

    /**
     * Loaded pages get JavaScript and DOM storage; file and content URLs are blocked; pinch zoom
     * works without on-screen zoom buttons.
     */
    private fun configureWebSettings() = webView.settings.apply {
        javaScriptEnabled = true
        builtInZoomControls = true
        displayZoomControls = false
        allowFileAccess = false
        allowContentAccess = false
        domStorageEnabled = true
    }

    private fun showDeleteConfirmation() {
        // Only the accept button acts: it tracks the confirmation and then asks the presenter to
        // delete, while cancel just closes the dialog.
        showConfirmDialog(
            R.drawable.ic_modal_qr_borrar,
            titleId = R.string.dialog_productInfo_delete_title,
            description = getString(R.string.dialog_productInfo_delete_message),
            acceptId = R.string.common_delete_upper,
            cancelId = R.string.common_cancel_upper,
            funClickAccept = { presenter.trackDeleteConfirmed(); presenter.deleteProductInfo() }
        )
    }

    /**
     * The current name is used as the hint, and the submitted text goes unchanged to updateName
     * after the confirm event is tracked.
     */
    private fun showEditDialog() = showInputDialog(
        hint = presenter.getProductName(),
        submit = { presenter.trackEditConfirmed(); presenter.updateName(it) }
    )

    /**
     * Accepting redraws the name from the presenter, which by now holds the ProductInfo returned
     * by the update.
     */
    override fun showUpdateSuccess() =
        showConfirmDialog(
            R.drawable.ic_modal_enhorabuena,
            R.string.dialog_productInfo_updateSuccess,
            acceptId = R.string.common_accept_upper,
            funClickAccept = { presenter.refreshName() }
        )

    override fun showProductName(name: String) {
        productNameTextView.text = name
    }

    /**
     * Despite its name, this shows the loading indicator; onDialogDismissed hides it again.
     */
    override fun onViewReady() = spinnerLoading.show(this)

    override fun onDialogDismissed() = spinnerLoading.dismiss()

    override fun loadUrl(url: String) = webView.loadUrl(url)

    /**
     * Accepting closes the screen, since the shown entry no longer exists.
     */
    override fun showDeleteSuccess() =
        showConfirmDialog(
            R.drawable.ic_modal_enhorabuena,
            R.string.dialog_productInfo_deleteSuccess,
            acceptId = R.string.common_accept_upper,
            funClickAccept = { finish() }
        )

    ///////////////////////////////////////////////////////////////////////////
    // Bundle
    ///////////////////////////////////////////////////////////////////////////

    companion object Launcher {
        // Stores the bundle under ProductInfoDetailBundle.KEY, the same key onExtractBundleReceive
        // reads back.
        fun createIntent(context: Context, bundle: ProductInfoDetailBundle): Intent =
            Intent(context, ProductInfoDetailActivity::class.java).apply {
                putExtra(ProductInfoDetailBundle.KEY, bundle)
            }
    }

    /**
     * The cast is non-null, so starting this activity without the extra, or with another type
     * under KEY, throws; start it only through createIntent.
     */
    private fun onExtractBundleReceive() {
        (intent.extras?.getSerializable(ProductInfoDetailBundle.KEY) as ProductInfoDetailBundle)
            .productInfo
            .let(presenter::loadProductInfo)
    }
}
