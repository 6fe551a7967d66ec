/*
 * Scans a QR code with the device camera and returns its text to the caller as the activity
 * result. On each resume it checks the camera permission. If the permission is missing, it is
 * requested once; after that, a rationale dialog is shown instead. If the permission is granted, a
 * fresh CameraSource and SurfaceView are built. The preview starts when the surface is created and
 * stops when it is destroyed, and a detection puts the first barcode's text in the "QR" extra with
 * RESULT_OK and finishes the activity.
 */
package com.dalretix.casaametller.presentation.productinfo.scan

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.util.ui.showInfoDialog
import analytics.PageVisit
import com.dalretix.casaametller.R
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import vision.BarcodeCamera

class ScanActivity : HiltScanActivity() {

    override fun getLayoutId(): Int = R.layout.activity_scan

    /**
     * Set to true once any result for the camera request arrives, so the next permission check
     * shows the rationale instead of asking again; only onCreate resets it to false.
     */
    private var permissionRequested: Boolean = false

    override fun getTrackingEvent(): PageVisit? = null

    /**
     * Assigned only in createCameraSource; onDestroy and createCameraSource check isInitialized
     * before releasing it, since it stays unset when no camera exists or permission is denied.
     */
    lateinit var cameraSource: CameraSource

    companion object {
        /**
         * Request code matched in onRequestPermissionsResult to recognise the camera request.
         */
        private const val REQ_CAMERA_PERMISSION = 9011

        fun newIntent(context: Context): Intent = Intent(context, ScanActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.permissionRequested = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Example: the first resume without permission requests it, and the system dialog pauses
        // the activity. This callback then sets the flag whatever grantResults holds. If the
        // permission is still denied, the following onResume shows the rationale; if it was
        // granted, it goes to setupCamera.
        if (requestCode == REQ_CAMERA_PERMISSION) {
            this.permissionRequested = true
        }
    }

    override fun onDestroy() {
        if (::cameraSource.isInitialized) cameraSource.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from app settings with the permission granted
        // builds the camera.
        checkCameraPermission()
    }

    private fun setupCamera() {
        val cameras = getSystemService(CAMERA_SERVICE) as CameraManager
        // With no camera ids, only the alert is shown and cameraSource stays uninitialised.
        if (cameras.cameraIdList.isNotEmpty()) {
            createCameraSource()
        } else {
            showCameraNotFoundAlert()
        }
    }

    private fun createCameraSource() {
        // Each resume rebuilds the source, so any earlier one is released before being replaced.
        if (::cameraSource.isInitialized) cameraSource.release()
        val barcodeDetector = BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.QR_CODE)
                .build()

        val cameraView = SurfaceView(this)
        // Removes the previous SurfaceView so the container holds only the new preview.
        findViewById<FrameLayout>(R.id.cameraView).removeAllViews()
        findViewById<FrameLayout>(R.id.cameraView).addView(cameraView)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val deviceWidth = displayMetrics.widthPixels
        val deviceHeight = displayMetrics.heightPixels

        // The display height is passed as the requested preview width and the display width as the
        // height.
        cameraSource = CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(deviceHeight, deviceWidth)
                .setAutoFocusEnabled(true).build()

        cameraView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                cameraSource.stop()
            }

            // The preview is started from here because CameraSource.start needs a holder whose
            // surface exists.
            override fun surfaceCreated(holder: SurfaceHolder) {
                startCameraPreview(cameraView.holder)
            }
        })

        BarcodeCamera.setProcessor(barcodeDetector, object : Detector.Processor<Barcode> {
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                // Empty detections are ignored; when several codes are found, only the first
                // item's raw value is returned.
                val barcodes = detections.detectedItems
                if (barcodes.size() != 0) {
                    val detectedItems = detections.detectedItems
                    // receiveDetections may run off the main thread, so setResult and finish are
                    // posted to the UI thread.
                    this@ScanActivity.runOnUiThread {
                        val data = Intent()
                        data.putExtra("QR", detectedItems.valueAt(0).rawValue)
                        setResult(RESULT_OK, data)
                        finish()
                    }
                }
            }

            override fun release() {}
        })
    }

    private fun checkCameraPermission() {
        val permissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            if (!this.permissionRequested) {
                requestCameraPermission()
            } else {
                showPermissionRationale()
            }
        } else {
            this.setupCamera()
        }
    }

    private fun showCameraNotFoundAlert() {
        val message = getString(R.string.alert_camera_notfound_description)
        // The accept action is empty, so the activity stays open with no preview.
        showInfoDialog(
            R.drawable.ic_alert,
            R.string.alert_warning_title,
            message,
            R.string.common_accept_upper,
            funClickAccept = {})
    }

    private fun showPermissionRationale() {
        // Passes one lambda that opens the app settings and a trailing one that finishes this
        // activity.
        val message = getString(R.string.alert_camera_permissions_description)
        showInfoDialog(
            R.drawable.ic_alert,
            R.string.alert_warning_title,
            message,
            R.string.common_accept_upper,
            R.string.common_cancel_upper,
            { navigator.openAppSettings(this) })
        { finish() }
    }

    private fun requestCameraPermission() {
        requestPermissions(
            arrayOf(Manifest.permission.CAMERA),
            REQ_CAMERA_PERMISSION
        )
    }

    private fun startCameraPreview(holder: SurfaceHolder) {
        val permissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        // CameraSource.start requires the CAMERA permission, so without it the preview is silently
        // skipped.
        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            return
        }
        cameraSource.start(holder)
    }

}
