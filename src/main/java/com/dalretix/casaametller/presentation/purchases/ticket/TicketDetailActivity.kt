/*
 * Shows one ticket as HTML in a WebView and can hand the ticket's products back to the caller. The
 * intent's "idTicket" extra carries a TicketDetailBundle. Its id selects the ticket, and its
 * fromTickets flag decides whether the charge button appears. That button asks the presenter for
 * the ticket as JSON, and `showTicketLines` returns the products as the activity result. Downloads
 * started by the page are stored in fields, and `data:` URLs are decoded from base64 into the
 * public Downloads folder. Below API 30, this first goes through the storage permission flow,
 * whose grant resumes the download in `onRequestPermissionsResult`.
 */
package com.dalretix.casaametller.presentation.purchases.ticket

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.base2.ViewIds
import app.prefs.AppPrefs
import app.ui.progress.LoadingIndicator
import app.util.ui.setVisible
import app.util.ui.showDialogFragment
import app.util.ui.showInfoDialog
import analytics.PageVisit
import com.dalretix.casaametller.R
import app.model2.Product
import com.dalretix.casaametller.presentation.widget.customview.CenteredTitleToolbar
import com.google.android.material.button.MaterialButton
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import javax.inject.Inject

class TicketDetailActivity : HiltTicketDetailActivity(), TicketDetailView {
    //region Fields
    private var ticketId: String = ""
    /**
     * Read again once the permission result comes back, which is why it is kept in a field rather
     * than passed along.
     */
    private var downloadUrl: String = ""
    private var userAgent: String = ""
    private var contentDisposition: String = ""
    private var mimeType: String = ""
    /**
     * Copied from the bundle's fromTickets flag; it only controls whether the charge button is
     * made visible.
     */
    private var chargeProductsEnabled: Boolean = false

    @Inject
    lateinit var presenter: TicketDetailPresenter

    @Inject
    lateinit var spinnerLoading: LoadingIndicator
    //endregion

    //region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached before `loadTicket` so the presenter has a view to call back.
        presenter.attachView(this)
        // The intent must carry a TicketDetailBundle under "idTicket", as `createIntent` does;
        // without it, this cast fails.
        ticketId = (intent.extras?.getSerializable("idTicket") as TicketDetailBundle).id
        chargeProductsEnabled = (intent.extras?.getSerializable("idTicket")
                as TicketDetailBundle).fromTickets
        presenter.loadTicket(ticketId)
        setupToolbar()
    }
    //endregion

    //region Functions
    private fun setupToolbar() {
        findViewById<CenteredTitleToolbar>(ViewIds.toolbar).apply {
            setTitle(R.string.ticket_detail_title)
            setBackgroundColor(getColor(R.color.white))
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener {
                finish()
            }
        }
        // The button is only made visible here, but its click listener is set up either way.
        if (chargeProductsEnabled) {
            findViewById<MaterialButton>(ViewIds.charge_products_btn).setVisible()
        }
        setupWebView()
        configureWebSettings()
        setupChargeButton()
    }

    private fun setupChargeButton() {
        findViewById<MaterialButton>(ViewIds.charge_products_btn).setOnClickListener {
            // The id is sent as an Int, so a non-numeric id throws NumberFormatException.
            presenter.loadTicketInJson(ticketId.toInt())
        }
    }

    //region WebView setup
    private fun setupWebView() {
        findViewById<WebView>(ViewIds.webview).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // onPageFinished can fire before loading completes, so the loader is closed
                    // only at full progress.
                    if (this@TicketDetailActivity.findViewById<WebView>(ViewIds.webview)?.progress == 100) {
                        onDialogDismissed()
                    }
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // Any failed request, including a subresource, closes the loader.
                    onDialogDismissed()
                }
            }
            // The parameters are stored first so that a download resumed after the permission
            // dialog can still read the URL.
            setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
                storeDownloadParams(url, userAgent, contentDisposition, mimeType)

                // From API 30 on, the write goes ahead without asking for a storage permission.
                if (Build.VERSION.SDK_INT >= 30) {
                    downloadDataUrl()
                } else {
                    // Both the first request and the rationale case use request code 111, the code
                    // `onRequestPermissionsResult` checks.
                    requestStoragePermission(
                        onGranted = { downloadDataUrl() },
                        onRequest = { permission -> requestPermissions(arrayOf(permission), 111) },
                        onRationale = { permission ->
                            requestPermissions(
                                arrayOf(permission),
                                111
                            )
                        },
                        onDenied = { showPermissionDeniedDialog() }
                    )
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebSettings() {
        val settings: WebSettings = findViewById<WebView>(ViewIds.webview).settings
        settings.javaScriptEnabled = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        // JavaScript and DOM storage are on for the page's scripts, while file and content URLs
        // stay blocked.
        settings.allowFileAccess = false
        settings.allowContentAccess = false
        settings.domStorageEnabled = true
    }
    //endregion

    //region Permission handling
    private fun showPermissionDeniedDialog() {
        val message = getString(R.string.download_files_permission_denied)
        showInfoDialog(
            R.drawable.ic_alert,
            R.string.dialog_error_title,
            message,
            R.string.common_accept_upper
        )
    }
    //endregion

    //region File download logic
    private fun downloadDataUrl() {
        // Only inline data URLs are saved; any other URL is silently ignored.
        if (downloadUrl.startsWith("data:"))
            saveDataUrlToFile(downloadUrl)
    }

    private fun saveDataUrlToFile(pdfAsBase64: String): String {
        val publicDownloadsFolder =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // This expects a header like "data:application/pdf;base64,", which gives the extension
        // "pdf". It takes the text after the "/" and before the first ";" of the part before ",".
        val extension = pdfAsBase64.substringBefore(",").substringBefore(";").substringAfter("/")
        // A millisecond timestamp keeps the names unique for downloads made at different moments.
        val fileName = System.currentTimeMillis().toString() + "." + extension
        val fileOut = File(publicDownloadsFolder, fileName)
        try {
            if (!publicDownloadsFolder.exists()) {
                publicDownloadsFolder.mkdirs()
            }
            if (!fileOut.exists()) {
                fileOut.createNewFile()
            }
            // The payload starts after the first comma.
            val pdfAsBytes = Base64.decode(pdfAsBase64.substring(pdfAsBase64.indexOf(",") + 1), Base64.DEFAULT)
            val os: OutputStream = FileOutputStream(fileOut)
            // use closes the stream even if the write throws.
            os.use { it.write(pdfAsBytes) }
            Toast.makeText(this, getString(R.string.ticket_download_success), Toast.LENGTH_SHORT)
                .show()
        } catch (e: IOException) {
            Log.w("ExternalStorage", "Error writing $fileOut", e)
        }
        // The path is returned whether or not the write succeeded.
        return fileOut.toString()
    }
    //endregion

    //region Storage permission & checks
    private fun storeDownloadParams(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimeType: String
    ) {
        this.downloadUrl = url
        this.userAgent = userAgent
        this.contentDisposition = contentDisposition
        this.mimeType = mimeType
    }

    private fun requestStoragePermission(
        onGranted: (String) -> Unit,
        onRequest: (String) -> Unit,
        onRationale: (String) -> Unit,
        onDenied: (String) -> Unit,
    ) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // Checked in order: granted downloads at once, then a needed rationale requests again,
        // then an earlier request leads to the denied dialog, else the flag is set and the first
        // request made.
        when (ContextCompat.checkSelfPermission(this, permission)) {
            PackageManager.PERMISSION_GRANTED -> onGranted(permission)
            PackageManager.PERMISSION_DENIED -> {
                when {
                    shouldShowRequestPermissionRationale(permission) -> {
                        onRationale(permission)
                    }
                    AppPrefs.storagePermAsked == true -> {
                        onDenied(permission)
                    }
                    else -> {
                        AppPrefs.storagePermAsked = true
                        onRequest(permission)
                    }
                }
            }
        }
    }
    //endregion

    //region Dialog
    override fun showNpsSurvey() {
        // Shown only while resumed, so the dialog is never added to a stopped activity.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            showDialogFragment()
        }
    }
    //endregion

    //region View updates
    override fun onViewReady() {
        spinnerLoading.show(this)
    }

    override fun showTicket(html: String) {
        // An empty base URL gives the HTML no origin for resolving relative links.
        findViewById<WebView>(ViewIds.webview).loadDataWithBaseURL(
            "",
            html,
            "text/html",
            "UTF-8",
            ""
        )
    }

    override fun showTicketLines(shoppingList: List<Product>) {
        // The cast needs the presenter to pass an ArrayList; the list goes back in this activity's
        // own intent as the result.
        intent.putParcelableArrayListExtra("DETAIL_TICKET_LIST", shoppingList as ArrayList<Product>)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onDialogDismissed() {
        spinnerLoading.dismiss()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a grant for code 111 resumes the download; a refusal here shows nothing.
        if (requestCode == 111 && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            downloadDataUrl()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ticket_detail
    }

    override fun getTrackingEvent(): PageVisit =
        PageVisit(
            type = "detail_ticket",
            section = "your_shopping"
        )
    //endregion

    //region Companion
    companion object {
        // Stores the bundle under the same "idTicket" key that `onCreate` reads.
        fun createIntent(context: Context, bundle: TicketDetailBundle): Intent =
            Intent(context, TicketDetailActivity::class.java).apply {
                putExtra("idTicket", bundle)
            }
    }
    //endregion
}
