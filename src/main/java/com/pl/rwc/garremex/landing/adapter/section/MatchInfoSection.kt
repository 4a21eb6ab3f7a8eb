package com.pl.rwc.garremex.landing.adapter.section

import com.xwray.groupie.Section
import javax.inject.Inject

/** The block of the match centre that shows the match's info (date, venue, officials, mascots); hidden while empty. */
class MatchInfoSection @Inject constructor() : Section() {

    init {
        setHideWhenEmpty(true)
    }
}
