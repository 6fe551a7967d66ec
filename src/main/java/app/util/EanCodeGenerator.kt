package app.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.oned.EAN13Writer

/**
 * Draws an EAN-13 barcode (the club card number, a coupon's code) as a black-on-white bitmap of
 * the given size in pixels. ZXing rejects a code that is not 12 or 13 digits with a valid check
 * digit.
 */
class EanCodeGenerator {

    @Throws(WriterException::class)
    fun generateBitmap(width: Int, height: Int, code: String): Bitmap {
        val matrix = EAN13Writer().encode(code, BarcodeFormat.EAN_13, width, height)
        val pixels = IntArray(matrix.width * matrix.height) { index ->
            if (matrix.get(index % matrix.width, index / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
