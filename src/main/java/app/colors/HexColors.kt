package app.colors

import android.graphics.Color

/** The colour of [hex] ("#RRGGBB" or "#AARRGGBB"), [default] when none is given; a malformed one throws. */
fun parseHexColor(default: Int, hex: String?): Int =
    if (hex.isNullOrBlank()) default else Color.parseColor(hex)
