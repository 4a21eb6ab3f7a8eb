package com.pl.rwc.core

import com.telvidor.main.R

/** The drawables of the core views. */
object DrawableIds {
    val rwc_default_team_logo: Int get() = R.drawable.rwc_default_team_logo
    val ic_latest: Int get() = R.drawable.ic_latest
}
