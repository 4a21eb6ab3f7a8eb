/*
 * Resolves the display's full pixel width and height on each call, without suspending; PixelSize
 * throws if either is zero.
 */
package size

import android.content.Context

data class DisplaySizeResolver(
    private val context: Context
) : SizeResolver {

    override suspend fun size(): PixelSize {
        val displayMetrics = context.resources.displayMetrics
        return PixelSize(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
}
