package com.pl.rwc.videos.items

import androidx.annotation.ColorRes
import com.pl.rwc.core.resources.R

/** The colours of a video row's text: dark on a light background, or light on a dark one. */
enum class VideoItemTheme(@ColorRes val textColor: Int) {
    LIGHT(R.color.rwc_on_surface),
    DARK(R.color.white),
}
