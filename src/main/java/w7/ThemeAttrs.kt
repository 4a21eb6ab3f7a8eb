package w7

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.res.ResourcesCompat

/** Values of the context's theme attributes; an attribute the theme leaves unset gives 0 or null. */
object ThemeAttrs {

    fun resolveColor(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return 0
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    fun resolveResourceId(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.resourceId else 0
    }

    fun resolveFont(context: Context, @AttrRes attr: Int): Typeface? =
        resolveResourceId(context, attr).takeIf { it != 0 }?.let { ResourcesCompat.getFont(context, it) }
}
