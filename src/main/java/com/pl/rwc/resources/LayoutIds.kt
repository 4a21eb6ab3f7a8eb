package com.pl.rwc.resources

import com.telvidor.main.R

/** The match centre pages' layouts, under the names the pages inflate them by. */
object LayoutIds {
    @JvmField val fragment_live_blog = R.layout.fragment_live_blog
    @JvmField val fragment_timeline = R.layout.fragment_timeline
    @JvmField val fragment_lineup = R.layout.fragment_lineup
}
