package com.pl.rwc.core.theme

import com.pl.rwc.core.resources.R

/** The theme's colours, under the name the screens use. */
object ColorRes {
    val white: Int get() = R.color.white
    val black_two: Int get() = R.color.black_two
}
