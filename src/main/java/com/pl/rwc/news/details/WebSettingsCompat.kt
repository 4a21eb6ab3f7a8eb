package com.pl.rwc.news.details

import android.webkit.WebSettings

/**
 * The WebView's application cache, which the platform dropped in API 33: the setting has no
 * effect on the platforms this build targets.
 */
@Suppress("UNUSED_PARAMETER")
fun WebSettings.setAppCacheEnabled(enabled: Boolean) = Unit
