package com.pl.rwc.garremex.landing.adapter.section

import com.xwray.groupie.Section
import javax.inject.Inject

/** The block of the match centre that shows the key stats; hidden while empty. */
class KeyStatsSection @Inject constructor() : Section() {

    init {
        setHideWhenEmpty(true)
    }
}
