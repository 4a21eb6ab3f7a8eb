package com.pl.rwc.matchcentreresources

import com.telvidor.main.R

/** The match centre's layouts, under the names its views inflate them by. */
object LayoutIds {
    @JvmField val view_mascots = R.layout.view_mascots
    @JvmField val view_expandable_events = R.layout.view_expandable_events
}
