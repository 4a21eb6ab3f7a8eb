package com.lansano.otpublishers.headless.qrcode

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import colors.ColorMath
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.lansano.otpublishers.headless.Internal.Log.OTLogger

/** Draws a link as a QR code, so a TV's viewer can open it on a phone. */
object OTQRCodeUtils {
    private const val SIZE = 400

    /**
     * Shows [value] as a QR code in [imageView]: modules in [foregroundColor] (black when unset) on
     * [backgroundColor]. A value that cannot be encoded leaves the image as it is.
     */
    @JvmStatic
    fun showQRCode(value: String, activity: Activity, backgroundColor: String, foregroundColor: String?, imageView: ImageView) {
        val matrix = try {
            QRCodeWriter().encode(value, BarcodeFormat.QR_CODE, SIZE, SIZE)
        } catch (e: WriterException) {
            OTLogger.c(6, "OTQRCodeUtils", "QR code not drawn: $e")
            return
        } catch (e: IllegalArgumentException) {
            OTLogger.c(6, "OTQRCodeUtils", "QR code not drawn: $e")
            return
        }
        val on = ColorMath.parseOrDefault(Color.BLACK, foregroundColor)
        val off = ColorMath.parseOrDefault(Color.TRANSPARENT, backgroundColor)
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                pixels[y * matrix.width + x] = if (matrix.get(x, y)) on else off
            }
        }
        val bitmap = Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        activity.runOnUiThread { imageView.setImageBitmap(bitmap) }
    }
}
