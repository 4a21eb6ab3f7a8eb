package app.navigation2

import android.content.Context
import android.graphics.Color

object ColorParser {
    /** Parses a hex colour such as "#RRGGBB" or "#AARRGGBB" into a colour int. */
    fun parseHex(context: Context, hex: String): Int = Color.parseColor(hex)
}
