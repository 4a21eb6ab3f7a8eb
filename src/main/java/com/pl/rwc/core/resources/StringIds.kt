package com.pl.rwc.core.resources

import com.telvidor.main.R

/** The app's strings, under the names the match centre's views read them by. */
object StringIds {
    @JvmField val rwcShowMore = R.string.rwcShowMore
    @JvmField val rwcShowLess = R.string.rwcShowLess
    @JvmField val rwcStartingXV = R.string.rwcStartingXV
    @JvmField val rwcSubstitutes = R.string.rwcSubstitutes
}
