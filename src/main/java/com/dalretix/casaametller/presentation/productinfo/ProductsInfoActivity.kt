/*
 * Shows a list of scanned product entries, with an empty-state panel when there are none, and lets
 * the user scan a QR code to add a new one. The injected presenter loads and adds data and reports
 * back through the view callbacks here, which toggle the spinner and swap between the list and the
 * empty panel. The scan button runs a permission check, then a camera-presence check, then the
 * scanner launch, in that order. The scanned text comes back through onActivityResult, and a
 * dialog then asks the presenter to add it and either open its detail or reload the list.
 */
package com.dalretix.casaametller.presentation.productinfo

import analytics.PageVisit
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalretix.casaametller.R
import app.model2.ProductInfo
import com.dalretix.casaametller.presentation.productinfo.adapter.ProductInfoAdapter
import com.dalretix.casaametller.presentation.productinfo.detail.ProductInfoDetailBundle
import com.dalretix.casaametller.presentation.widget.customview.CenteredTitleToolbar
import com.google.android.material.button.MaterialButton
import app.util.ui.setGone
import app.util.ui.setVisible
import app.util.ui.showInfoDialog as showAlertDialog
import app.util.ui.showInfoDialog
import javax.inject.Inject
import app.ui.progress.LoadingIndicator

class ProductsInfoActivity :
    HiltProductsInfoActivity(),
    ProductsInfoView {

    @Inject
    lateinit var presenter: ProductsInfoPresenter

    @Inject
    lateinit var spinnerLoading: LoadingIndicator

    companion object {

        /**
         * Request codes that let onActivityResult and onRequestPermissionsResult tell this
         * screen's scanner and camera-permission replies apart from any others.
         */
        const val CAPTURE: Int = 9000
        const val CAMERA_PERMISSION: Int = 9010

        fun createIntent(context: Context): Intent {
            return Intent(context, ProductsInfoActivity::class.java)
        }
    }

    /**
     * Assigned in onCreate before setupRecycler reads it; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ProductInfoAdapter<ProductInfo>

    lateinit var decorator: DividerItemDecoration

    override fun getLayoutId(): Int = R.layout.activity_products_info

    override fun getTrackingEvent(): PageVisit {
        return PageVisit("qr", "qr")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // createAdapter is declared as returning a plain RecyclerView.Adapter but builds a
        // ProductInfoAdapter, so the cast holds. The adapter starts empty and receives rows later
        // through setItems.
        @Suppress("UNCHECKED_CAST")
        adapter = createAdapter(emptyList()) as ProductInfoAdapter<ProductInfo>
        setupRecycler()
        setupDecorator()
    }

    /**
     * The presenter calls this before each request and calls onDialogDismissed after each success,
     * so the spinner covers one load or add.
     */
    override fun onViewReady() {
        spinnerLoading.show(this)
    }

    override fun onDialogDismissed() {
        spinnerLoading.dismiss()
    }

    /**
     * Hides the empty panel and shows the list, so only one of the two is visible; showEmptyState
     * does the reverse.
     */
    override fun showProducts(productsInfo: List<ProductInfo>) {
        adapter.setItems(productsInfo)
        findViewById<ConstraintLayout>(R.id.viewEmptyProductInfoList).setGone()
        findViewById<RecyclerView>(R.id.recyclerProductsInfo).setVisible()
    }

    override fun showEmptyState() {
        findViewById<RecyclerView>(R.id.recyclerProductsInfo).setGone()
        findViewById<ConstraintLayout>(R.id.viewEmptyProductInfoList).setVisible()
    }

    override fun openProductDetail(productInfo: ProductInfo) {
        navigator.openProductInfoDetail(this, ProductInfoDetailBundle(productInfo))
    }

    /**
     * Attaching here rather than in onCreate lets the presenter's list fetch in onViewAttached run
     * again when the user comes back from the detail screen or the scanner. Toolbar and button
     * listeners are also reassigned on each resume.
     */
    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        setupToolbar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled scans are ignored. A missing intent or extra yields
        // null, and then no dialog is shown.
        if (requestCode == CAPTURE && resultCode == Activity.RESULT_OK) {
            // The scanner returns the read QR content in the "QR" extra
            val qrContent = data?.getStringExtra("QR")
            qrContent?.let { showAddProductDialog(it) }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_PERMISSION) {
            // Only the camera was requested, so slot 0 holds its result. An empty array, as when
            // the request is interrupted, counts as denied.
            val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            if (granted) {
                startCameraScan()
            } else {
                showPermissionDeniedAlert()
            }
        }
    }

    private fun setupToolbar() {
        findViewById<CenteredTitleToolbar>(R.id.toolbar).apply {
            setTitle(R.string.more_option_productsInfo)
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener { finish() }
        }
        // Logs the click before the permission check, so it is counted even if the scan never
        // starts.
        findViewById<MaterialButton>(R.id.btnScan).setOnClickListener {
            presenter.trackScanNewClick()
            checkCameraPermission()
        }
    }

    private fun checkCameraPermission() {
        // If the permission is already granted, this goes straight to the camera check. Otherwise
        // the reply arrives in onRequestPermissionsResult, which continues the same path.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission()
        } else {
            startCameraScan()
        }
    }

    private fun startCameraScan() {
        val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val camera = cameraManager.cameraIdList
        // An empty camera id list means the system reports no camera, so the scanner is not
        // launched.
        if (camera.isNotEmpty()) {
            startQrScanner()
        } else {
            showCameraNotFoundAlert()
        }
    }

    private fun startQrScanner() {
        navigator.openScan(this)
    }

    private fun requestCameraPermission() {
        requestPermissions(
            arrayOf(Manifest.permission.CAMERA),
            CAMERA_PERMISSION
        )
    }

    /**
     * The accept button (see now) passes reloadList false, so the presenter opens the new
     * product's detail. The cancel button (save) passes true, so the presenter reloads the list
     * instead.
     */
    private fun showAddProductDialog(qrContent: String) {
        val msg = getString(R.string.dialog_productInfo_add_message)
        showInfoDialog(
            resImage = R.drawable.ic_modal_qr_anadir,
            titleId = R.string.dialog_productInfo_add_title,
            description = msg,
            acceptId = R.string.common_seeNow_upper,
            cancelId = R.string.common_save_upper,
            funClickAccept = {
                presenter.trackViewDetailsNow(qrContent)
                presenter.addProductInfo(qrContent, false)
            },
            funClickCancel = {
                presenter.trackSaveClick(qrContent)
                presenter.addProductInfo(qrContent, true)
            }
        )
    }

    /**
     * Informational only: the accept handler is empty and no cancel button is set.
     */
    private fun showCameraNotFoundAlert() {
        val msg = getString(R.string.alert_camera_notfound_description)
        showAlertDialog(
            resImage = R.drawable.ic_alert,
            titleId = R.string.alert_warning_title,
            description = msg,
            acceptId = R.string.common_accept_upper,
            funClickAccept = { }
        )
    }

    /**
     * Accepting opens the app's settings page so the camera permission can be granted there; no
     * cancel handler is passed to the dialog.
     */
    private fun showPermissionDeniedAlert() {
        val msg = getString(R.string.alert_camera_permissions_description)
        showAlertDialog(
            resImage = R.drawable.ic_alert,
            titleId = R.string.alert_warning_title,
            description = msg,
            acceptId = R.string.common_accept_upper,
            cancelId = R.string.common_cancel_upper,
            funClickAccept = { navigator.openAppSettings(this) }
        )
    }

    /**
     * Supplies the row layout and view holder through an anonymous subclass. A row click logs the
     * event with an empty position string and then opens that item's detail directly, without
     * going through the presenter.
     */
    private fun createAdapter(products: List<ProductInfo>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return object : ProductInfoAdapter<ProductInfo>(products, { item ->
            presenter.trackViewDetails(item, "")
            openProductDetail(item)
        }) {
            override fun getItemLayoutId(position: Int, obj: ProductInfo) = R.layout.item_product_info

            override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder
                = ProductInfoAdapter.ItemViewHolder.create(view)
        }
    }

    private fun setupRecycler() {
        findViewById<RecyclerView>(R.id.recyclerProductsInfo).apply {
            layoutManager = LinearLayoutManager(this@ProductsInfoActivity, RecyclerView.VERTICAL, false)
            adapter = this@ProductsInfoActivity.adapter
        }
    }

    private fun setupDecorator() {
        decorator = DividerItemDecoration(this, RecyclerView.VERTICAL)
        val dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider_product_info)
        // If the drawable cannot be loaded, the decoration keeps its default divider from the
        // theme.
        dividerDrawable?.let { decorator.setDrawable(it) }
        findViewById<RecyclerView>(R.id.recyclerProductsInfo).addItemDecoration(decorator)
    }
}
