package com.pl.rwc.barfinder

import com.telvidor.main.barfinder.R

/** Ids of the bar finder's layouts. */
object BarFinderResourceIds {
    @JvmField val container = R.id.barFinderContainer
}
