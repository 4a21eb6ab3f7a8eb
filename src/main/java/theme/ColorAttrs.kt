package theme

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import w7.ThemeAttrs

/** The colour that an attribute of this context's theme gives (0 when the theme leaves it unset). */
@ColorInt
fun Context.getColorFromAttr(@AttrRes attr: Int): Int = ThemeAttrs.resolveColor(this, attr)
