package utils

import android.content.Context
import android.util.TypedValue
import android.view.View

/** Reads values of the current theme's attributes for the sign-in widgets. */
object ThemeAttrs {

    fun resolveColor(context: Context, attr: Int): Int =
        TypedValue().also { context.theme.resolveAttribute(attr, it, true) }.data

    /** Gives a drop-down's popup the theme's surface colour. */
    fun applyTheme(context: Context, view: View) {
        view.setBackgroundColor(resolveColor(context, com.google.android.material.R.attr.colorSurface))
    }
}
