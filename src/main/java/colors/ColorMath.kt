package colors

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/**
 * Colours of the consent screens: a configured colour string, or the given default when the
 * configuration has none. The screens call the same parse under several names.
 */
object ColorMath {

    @JvmStatic
    fun parseOrDefault(default: Int, color: String?): Int =
        if (color.isNullOrEmpty()) default else Color.parseColor(color)

    @JvmStatic
    fun parseColor(default: Int, color: String?) = parseOrDefault(default, color)

    @JvmStatic
    fun parseColorOrDefault(default: Int, color: String?) = parseOrDefault(default, color)

    @JvmStatic
    fun colorOrDefault(default: Int, color: String?) = parseOrDefault(default, color)

    /** The second colour, with its alpha, laid over the first. */
    @JvmStatic
    fun blend(background: Int, foreground: Int): Int = ColorUtils.compositeColors(foreground, background)
}
