package util

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts density-independent pixels to pixels of the device's screen. */
object DimensionUtils {
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()
}

/** These density-independent pixels in pixels of the device's screen. */
fun Int.scale(): Int = DimensionUtils.dp(this)
