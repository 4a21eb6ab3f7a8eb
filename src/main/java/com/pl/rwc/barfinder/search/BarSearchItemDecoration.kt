package com.pl.rwc.barfinder.search

/** The search list's gap between rows: the map list's. */
typealias BarSearchItemDecoration = com.pl.rwc.barfinder.map.ItemSpacingDecoration
