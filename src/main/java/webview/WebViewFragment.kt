/*
 * Shows a title in the toolbar and a web page in a WebView, both taken from the arguments built by
 * newInstance. onViewCreated sets the toolbar, then the WebView client and settings, then loads
 * the content; loading dims the WebView and shows a progress bar until the client sees the page
 * finish or an error.
 */
package webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.widget.customview.CenteredTitleToolbar
import app.base2.ViewIds
import app.util.ui.setGone
import app.util.ui.setVisible

class WebViewFragment : Fragment() {

    companion object {
        /**
         * The content goes under the arg.url key whether it is an address or HTML markup, and
         * loadContent reads it back from that key for both types.
         */
        fun newInstance(title: String, data: String, type: String): WebViewFragment {
            val fragment = WebViewFragment()

            val args = Bundle()
            args.putString("arg.title", title)
            args.putString("arg.url", data)
            args.putString("arg.type", type)

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_webview, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<CenteredTitleToolbar>(ViewIds.toolbar).apply {

            setTitle(requireArguments().getString("arg.title", ""))

            setNavigationIcon(R.drawable.ic_back)
            // Back navigation finishes the whole host activity rather than popping this fragment.
            setNavigationOnClickListener { activity?.finish() }

        }

        // The client and settings are applied before loadContent so the first load already uses
        // them.
        setupWebViewClient()
        configureWebSettings()

        val type = requireArguments().getString("arg.type", "")
        loadContent(type)
    }

    /**
     * A type of url loads the data as an address, html renders it as an inline text/html document;
     * any other value loads nothing, yet the loading state is still shown.
     */
    private fun loadContent(type: String) {

        if (type == "url") {
            requireView().findViewById<WebView>(ViewIds.webView).loadUrl(
                    requireArguments().getString("arg.url", "https://shop.example")
            )
        } else if (type == "html") {
            requireView().findViewById<WebView>(ViewIds.webView).loadData(
                    requireArguments().getString("arg.url", "https://shop.example"),
                    "text/html", "UTF-8"
            )
        }
        showLoading()
    }

    private fun setupWebViewClient() {
        requireView().findViewById<WebView>(ViewIds.webView).webViewClient = object : WebViewClient() {

            // onPageFinished can fire more than once for one navigation, so the overlay is hidden
            // only once the WebView reports progress 100.
            override fun onPageFinished(view: WebView, url: String) {
                // the fragment's view may already be gone when the page finishes
                if (this@WebViewFragment.view?.findViewById<WebView>(ViewIds.webView) != null &&
                        requireView().findViewById<WebView>(ViewIds.webView).progress == 100) {
                    hideLoading()
                }
            }

            // This callback also fires for failing subresources, so one broken image or script
            // ends the loading state.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
                super.onReceivedError(view, request, e)
                if (this@WebViewFragment.view?.findViewById<WebView>(ViewIds.webView) != null) {
                    hideLoading()
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebSettings() {
        requireView().findViewById<WebView>(ViewIds.webView).settings.apply {

            javaScriptEnabled = true    // Habilitar JavaScript si es necesario
            builtInZoomControls = true  // Habilitar controles de zoom
            displayZoomControls = false // Ocultar los controles de zoom predefinidos

            // Seguridad: Restringe acceso a contenido potencialmente peligroso
            allowFileAccess = false     // Desactivar acceso a sistema de archivos
            allowContentAccess = false  // Desactivar acceso a contenido de proveedores
            domStorageEnabled = true    // Habilitar DOM Storage si tu contenido lo requiere
        }
    }

    /**
     * showLoading and hideLoading are a pair: alpha 0.5 plus a visible progress bar, then alpha 1
     * plus a gone bar.
     */
    private fun showLoading() {
        requireView().findViewById<WebView>(ViewIds.webView).alpha = 0.5f
        requireView().findViewById<ProgressBar>(ViewIds.progressBar).setVisible()
    }

    private fun hideLoading() {
        requireView().findViewById<WebView>(ViewIds.webView).alpha = 1f
        requireView().findViewById<ProgressBar>(ViewIds.progressBar).setGone()
    }
}
