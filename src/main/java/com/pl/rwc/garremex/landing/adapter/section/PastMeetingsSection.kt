package com.pl.rwc.garremex.landing.adapter.section

import com.xwray.groupie.Section
import javax.inject.Inject

/** The block of the match centre that shows the two teams' last meetings; hidden while empty. */
class PastMeetingsSection @Inject constructor() : Section() {

    init {
        setHideWhenEmpty(true)
    }
}
