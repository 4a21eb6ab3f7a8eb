package com.pl.rwc.core.translations

import com.pl.rwc.core.resources.R

/** The translated strings, under the name the screens use. */
object Strings {
    val rwcLatestVideos: Int get() = R.string.rwcLatestVideos
}
