/*
 * Robolectric tests of the saved-products screen opened from More: scanning a QR code and then
 * saving it or opening it at once, a code the backend refuses, and a denied camera permission.
 * Every scan goes through `scan`, which registers a camera, puts the code to report in a system
 * property, answers the permission request by hand, runs the scanner activity from the intent the
 * screen started and hands its result back to the screen. The property stays set for the rest of
 * the JVM unless `clearCode` removes it after each test.
 */
package com.dalretix.casaametller.presentation.productinfo

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.productinfo.detail.ProductInfoDetailActivity
import com.dalretix.casaametller.presentation.productinfo.scan.ScanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import vision.BarcodeCamera

/**
 * Each test starts from the list in More, which holds one saved product before anything is
 * scanned.
 */
@RunWith(RobolectricTestRunner::class)
class ProductsInfoTest : MoreRun() {

    /** The QR code of a product of the backend's catalogue: its page on the backend's host. */
    private val code get() = java.net.URI(System.getProperty("casaametller.baseUrl")).resolve("/producte/2900100000024").toString()

    /**
     * Runs after every test, so a code set by `scan` is not reported by a later scan in another
     * test.
     */
    @After
    fun clearCode() {
        System.clearProperty(BarcodeCamera.CODE_PROPERTY)
    }

    fun ProductsInfoActivity.list() = findViewById<RecyclerView>(R.id.recyclerProductsInfo)

    /** The products screen from More, once the saved products are listed. */
    fun products(): ProductsInfoActivity =
        fromMore<ProductsInfoActivity>(R.string.more_option_productsInfo).also { screen ->
            waitUntil { screen.list().adapter!!.itemCount > 0 }
        }

    /** Taps scan on a device with a camera, lets the camera permission through, and has the camera see [seen]. */
    fun scan(products: ProductsInfoActivity, seen: String) {
        // Registering camera "0" before the click lets the screen find a camera; without it the
        // scan path this helper drives would not be taken.
        shadowOf(app.getSystemService(CameraManager::class.java))
            .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        // The code the scanner reports is passed through this system property, so it must be set
        // before the scanner activity is created.
        System.setProperty(BarcodeCamera.CODE_PROPERTY, seen)
        products.findViewById<View>(R.id.btnScan).performClick()
        // single() also fails if the click requested no permission or more than one.
        assertEquals(Manifest.permission.CAMERA, shadowOf(products).lastRequestedPermission.requestedPermissions.single())
        // Robolectric does not answer a permission request by itself: the grant is recorded on the
        // application shadow so permission checks pass, and the callback is then called directly
        // with the screen's own request code.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        products.onRequestPermissionsResult(ProductsInfoActivity.CAMERA_PERMISSION,
            arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Once the permission is granted, the screen is expected to start the scanner for a result
        // with the CAPTURE request code.
        val request = shadowOf(products).nextStartedActivityForResult
        assertEquals(ProductsInfoActivity.CAPTURE, request.requestCode)
        // Emptying the queue of started activities here means a later nextStarted() in the tests
        // returns what the scan result opens, not the scanner.
        shadowOf(app).clearNextStartedActivities()
        val scanner = open<ScanActivity>(request.intent)
        // The scanner closes itself after reading the code, and only then are its result code and
        // intent set.
        waitUntil { scanner.isFinishing }
        // Delivers the scanner's result to the products screen as the answer to the same request,
        // as the platform does when the scanner finishes.
        shadowOf(products).receiveResult(request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
    }

    @Test
    fun `a scanned QR code is saved to the list, and a saved product opens its page`() {
        val products = products()
        // One product is already saved, so a successful save brings the count to 2.
        assertEquals(1, products.list().adapter!!.itemCount)
        scan(products, code)
        sheet(products).cancel() // "save"
        waitUntil { products.list().adapter!!.itemCount == 2 }
        // The product just scanned is expected to be the first row, ahead of the one already
        // saved.
        val first = rows(products.list()).first()
        assertEquals("Oli d'oliva verge extra", first.findViewById<TextView>(R.id.textName).text)

        first.performClick()
        val detail = open<ProductInfoDetailActivity>(nextStarted())
        assertEquals("Oli d'oliva verge extra", detail.findViewById<TextView>(R.id.productNameTextView).text)
        // The detail's web view loads the scanned code itself as its URL.
        assertEquals(code, shadowOf(detail.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun `see now opens the page of the product just added`() {
        val products = products()
        scan(products, code)
        sheet(products).accept() // "see now"
        val detail = open<ProductInfoDetailActivity>(nextStarted())
        assertEquals("Oli d'oliva verge extra", detail.findViewById<TextView>(R.id.productNameTextView).text)
    }

    @Test
    fun `a code the backend rejects shows its error and adds nothing`() {
        val products = products()
        // A single space is sent as the code, and the backend refuses it.
        scan(products, " ")
        sheet(products).cancel()
        // The error appears in a second sheet after the first is cancelled, so sheet() is read
        // again until its text matches.
        waitUntil { sheet(products).text() == "Código QR no válido" }
        assertEquals(1, products.list().adapter!!.itemCount)
    }

    @Test
    fun `without the camera permission the scanner stays closed and the alert leads to the settings`() {
        val products = products()
        products.findViewById<View>(R.id.btnScan).performClick()
        assertEquals(Manifest.permission.CAMERA, shadowOf(products).lastRequestedPermission.requestedPermissions.single())
        // Cleared before the denial, so the next started activity can only come from the alert.
        shadowOf(app).clearNextStartedActivities()
        products.onRequestPermissionsResult(ProductsInfoActivity.CAMERA_PERMISSION,
            arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        sheet(products).accept()
        // the first screen started after the denial is the app's settings, not the scanner
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().action)
    }
}
