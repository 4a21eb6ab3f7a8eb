package com.pl.rwc.garremex.landing.adapter.section

import com.xwray.groupie.Section
import javax.inject.Inject

/** The block of the match centre that shows the match's pool table; hidden while empty. */
class PoolsSection @Inject constructor() : Section() {

    init {
        setHideWhenEmpty(true)
    }
}
