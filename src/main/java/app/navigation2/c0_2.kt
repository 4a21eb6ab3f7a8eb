package app.navigation2

import android.content.Context
import android.graphics.Color

object c0_2 {
    /** Parses a hex colour such as "#RRGGBB" or "#AARRGGBB" into a colour int. */
    fun b(context: Context, hex: String): Int = Color.parseColor(hex)
}
