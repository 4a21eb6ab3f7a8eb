package com.pl.rwc.garremex.landing.adapter.section

import com.xwray.groupie.Section
import javax.inject.Inject

/** The block of the match centre that shows the live blog's entries; hidden while empty. */
class LiveBlogSection @Inject constructor() : Section() {

    init {
        setHideWhenEmpty(true)
    }
}
