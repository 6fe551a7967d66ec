package vision

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector

/**
 * Stand-in (README, "Stand-ins") for the device's camera and the barcode reader that Google Play
 * services put on a device: where the reader is missing (its detector is not operational, as under
 * Robolectric), the camera "sees" the code given to the run in the system property
 * [CODE_PROPERTY], and that code reaches the app's processor as one QR barcode, posted to the main
 * thread once the app has handed the processor over. Without the property nothing is seen. With
 * the reader present, the real detector and camera do the work.
 */
object BarcodeCamera {

    const val CODE_PROPERTY = "casaametller.scanCode"

    fun setProcessor(detector: BarcodeDetector, processor: Detector.Processor<Barcode>) {
        detector.setProcessor(processor)
        if (detector.isOperational) return
        val code = System.getProperty(CODE_PROPERTY) ?: return
        val barcode = Barcode().apply {
            format = Barcode.QR_CODE
            valueFormat = Barcode.TEXT
            rawValue = code
            displayValue = code
        }
        val items = SparseArray<Barcode>().apply { put(0, barcode) }
        Handler(Looper.getMainLooper()).post {
            processor.receiveDetections(Detector.Detections(items, Frame.Metadata(), false))
        }
    }
}
