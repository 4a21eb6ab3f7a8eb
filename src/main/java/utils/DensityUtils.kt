package utils

import android.content.res.Resources

/** Converts the screens' sizes to pixels. */
class DensityUtils(private val resources: Resources) {

    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()
}
