/*
 * Encodes a string with ZXing's QRCodeWriter into a SIZE by SIZE BitMatrix, then copies it pixel
 * by pixel into an ARGB_8888 bitmap.
 */
package ua.fenrivia.tools

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

class QRCodeGenerator {

    /**
     * Draws data as a black-on-white QR code, or returns null when it cannot be encoded.
     */
    fun generate(data: String): Bitmap? {
        val matrix = try {
            QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, SIZE, SIZE)
        } catch (e: WriterException) {
            return null
        }
        // Row-major layout: pixel (x, y) sits at y * width + x, so on a 512-wide matrix (3, 2)
        // lands at index 1027.
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                pixels[y * matrix.width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        private const val SIZE = 512
    }
}
