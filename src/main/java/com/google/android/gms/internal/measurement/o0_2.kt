// The app's small helpers that R8 merged into one class under this name (read a flag, log an error
// with its cause, inflate in a theme, begin a toString), written from their callers.
package com.google.android.gms.internal.measurement

import android.content.Context
import android.content.SharedPreferences
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import com.lansano.otpublishers.headless.Internal.Log.OTLogger

object o0_2 {
    /** A flag stored as text ("true"/"false"); [default] when the key is absent. */
    @JvmStatic
    fun x(default: Boolean, preferences: SharedPreferences, key: String): Boolean =
        java.lang.Boolean.parseBoolean(preferences.getString(key, default.toString()))

    @JvmStatic
    fun s(prefix: String, message: String?, tag: String) = OTLogger.c(6, tag, prefix + message)

    @JvmStatic
    fun t(prefix: String, e: Throwable, priority: Int, tag: String) = OTLogger.c(priority, tag, prefix + e.message)

    @JvmStatic
    fun r(prefix: String, e: Throwable, priority: Int, tag: String) = OTLogger.c(priority, tag, prefix + e)

    @JvmStatic
    fun u(prefix: String, e: Throwable, tag: String) = OTLogger.c(6, tag, prefix + e.message)

    /** An inflater for [context] in the theme [style]. */
    @JvmStatic
    fun h(context: Context, style: Int, inflater: LayoutInflater): LayoutInflater =
        inflater.cloneInContext(ContextThemeWrapper(context, style))

    /** "<a><first><b><second>..." begun for a data class's toString. */
    @JvmStatic
    fun m(first: Int, second: Int, a: String, b: String, c: String): StringBuilder =
        StringBuilder(a).append(first).append(b).append(second).append(c)

    /**
     * Sets the width and the height of [scope] by their ConstraintLayout symbols: "wrap" (wrap
     * content), "spread" (fill to the constraints) or "parent" (match the parent).
     */
    @JvmStatic
    fun p(widthValue: Any?, width: String, scope: ConstrainScope, heightValue: Any?, height: String) {
        scope.width = dimensionOf(width)
        scope.height = dimensionOf(height)
    }


    /** Logs "<prefix><value>" at [priority] under [tag] and begins a name with [start]. */
    @JvmStatic
    fun n(prefix: String, priority: Int, value: String?, tag: String, start: String): StringBuilder {
        OTLogger.c(priority, tag, prefix + value)
        return StringBuilder(start)
    }

    /** Opens the profile's store named [name] + [key] in [mode], with the default store beside it. */
    @JvmStatic
    fun v(name: StringBuilder, key: String, context: Context, mode: Int, defaultPreferences: SharedPreferences) {
        val profilePreferences = context.getSharedPreferences(name.append(key).toString(), mode)
        defaultPreferences.edit()
        profilePreferences.edit()
    }

    private fun dimensionOf(symbol: String): Dimension = when (symbol) {
        "wrap" -> Dimension.wrapContent
        "spread" -> Dimension.fillToConstraints
        "parent" -> Dimension.matchParent
        else -> throw IllegalArgumentException("Unknown dimension: $symbol")
    }
}
