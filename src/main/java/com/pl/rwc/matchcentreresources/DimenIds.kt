package com.pl.rwc.matchcentreresources

import com.telvidor.main.R

/** The match centre's dimensions, under the names its views read them by. */
object DimenIds {
    @JvmField val collapsed_stats_height = R.dimen.collapsed_stats_height
}
