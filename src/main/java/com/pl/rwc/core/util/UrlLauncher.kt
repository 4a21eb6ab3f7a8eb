package com.pl.rwc.core.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

/** Opens web pages in a custom tab whose toolbar takes the given colour. */
object UrlLauncher {

    @JvmStatic
    fun launch(context: Context, url: String, @ColorRes toolbarColor: Int) =
        launchWithColor(context, url, ContextCompat.getColor(context, toolbarColor))

    /** [launch] with the toolbar's colour itself rather than its resource. */
    @JvmStatic
    fun launchWithColor(context: Context, url: String, @ColorInt toolbarColor: Int) {
        val colors = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(toolbarColor)
            .build()
        try {
            CustomTabsIntent.Builder().setDefaultColorSchemeParams(colors).build()
                .launchUrl(context, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            Logger.debug("No app opens $url")
        }
    }
}
