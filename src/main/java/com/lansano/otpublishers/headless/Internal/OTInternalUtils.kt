package com.lansano.otpublishers.headless.Internal

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lansano.otpublishers.headless.Internal.Log.OTLogger

/** Small checks of the consent kit; the screens call the theme check under several names. */
object OTInternalUtils {

    @JvmStatic
    fun isNullOrEmpty(value: String?) = value.isNullOrEmpty()

    @JvmStatic
    fun isEmptyOrNull(value: String?) = isNullOrEmpty(value)

    @JvmStatic
    fun p(value: String?) = isNullOrEmpty(value)

    /**
     * True when the host's theme is no AppCompat theme: the kit's layouts use AppCompat widgets,
     * so the screens then inflate them in Theme.AppCompat.Light.NoActionBar.
     */
    @JvmStatic
    fun requiresAppCompatTheme(context: Context): Boolean {
        val attrs = context.obtainStyledAttributes(androidx.appcompat.R.styleable.AppCompatTheme)
        val isAppCompat = attrs.hasValue(androidx.appcompat.R.styleable.AppCompatTheme_windowActionBar)
        attrs.recycle()
        return !isAppCompat
    }

    @JvmStatic
    fun shouldUseAppCompatTheme(context: Context) = requiresAppCompatTheme(context)

    @JvmStatic
    fun useOtTheme(context: Context) = requiresAppCompatTheme(context)

    @JvmStatic
    fun shouldWrapTheme(context: Context) = requiresAppCompatTheme(context)

    @JvmStatic
    fun requiresOtTheme(context: Context) = requiresAppCompatTheme(context)

    @JvmStatic
    fun needsThemeWrapper(context: Context) = requiresAppCompatTheme(context)

    @JvmStatic
    fun needsAppCompatTheme(context: Context) = requiresAppCompatTheme(context)

    @JvmStatic
    fun isAppCompatThemeRequired(context: Context) = requiresAppCompatTheme(context)

    /** Opens a policy or vendor link in the browser; a missing url or browser is only logged. */
    @JvmStatic
    fun openLink(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            OTLogger.error("OneTrust", "No activity to open $url: $e")
        }
    }
}
