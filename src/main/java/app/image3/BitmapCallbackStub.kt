/*
 * Listener that does nothing whatever its kind: it refuses every bitmap, reports no loaded image
 * and ignores results and errors. The kind value only picks between empty branches, and the
 * companion keeps one shared instance per kind.
 */
package app.image3

import android.graphics.Bitmap

class BitmapCallbackStub(
    val kind: Int
) : ImageTargetListener,ImageRequestListener {


    private fun clearLevel(i: Int) {

    }


    private fun resetLevel(level: Int) {

    }

    /**
     * Returning false turns down every bitmap offered.
     */
    override fun accepts(bitmap: Bitmap): Boolean {
        return false
    }

    override fun onResult(
        key: Complex,
        bitmap: Bitmap,
        isSampled: Boolean,
        byteCount: Int
    ) {

    }

    override fun onResult(
        key: Complex,
        bitmap: Bitmap,
        isSampled: Boolean
    ) {
    }

    override fun getLoadedImage(key: Complex): LoadedImage? {
        when (kind) {
            NONE ->{ }
            DEFAULT->{ }
        }
        return null
    }

    override fun onError(level: Int) {
        when (kind) {
            NONE ->{

            }
            DEFAULT ->{

            }
        }
    }

    companion object {
        const val NONE = 0
        const val DEFAULT = 1


        val NONE_STUB = BitmapCallbackStub(NONE)
        val DEFAULT_STUB = BitmapCallbackStub(DEFAULT)
    }

}
