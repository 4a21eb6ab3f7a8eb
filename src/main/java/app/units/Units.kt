package app.units

import android.content.res.Resources
import kotlin.math.roundToInt

/** [px] pixels in dp on this screen. */
fun toDp(px: Float): Int = (px / Resources.getSystem().displayMetrics.density).roundToInt()
