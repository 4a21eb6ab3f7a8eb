package com.pl.rwc.mainresources

import com.telvidor.main.main.R

/** The view ids of the main module's screen layouts. */
object ViewIds {
    val recyclerView: Int get() = R.id.recyclerView
    val imgHeaderPattern: Int get() = R.id.imgHeaderPattern
    val toolbar: Int get() = R.id.toolbar
    val collapsing: Int get() = R.id.collapsing
}
