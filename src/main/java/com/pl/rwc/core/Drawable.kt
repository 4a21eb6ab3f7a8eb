package com.pl.rwc.core

/** The core module's drawables, under the name the screens use. */
object Drawable {
    val rwc_2019_patterns_home: Int get() = R.drawable.rwc_2019_patterns_home
    val rwc_default_team_logo: Int get() = R.drawable.rwc_default_team_logo
}
