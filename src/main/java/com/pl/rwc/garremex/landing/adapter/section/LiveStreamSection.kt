package com.pl.rwc.garremex.landing.adapter.section

import com.xwray.groupie.Section
import javax.inject.Inject

/** The block of the match centre that shows the match's live stream; hidden while empty. */
class LiveStreamSection @Inject constructor() : Section() {

    init {
        setHideWhenEmpty(true)
    }
}
