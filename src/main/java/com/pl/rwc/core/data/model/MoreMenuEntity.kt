package com.pl.rwc.core.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One entry of the more menu: its icon, its title and the page (a URL or a screen key) it opens. */
data class MoreMenuEntity(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    val link: String,
)
