package com.pl.rwc.core.list.sections

import com.xwray.groupie.Section
import javax.inject.Inject

/** A slot of the list that shows one promo item, or nothing while it is hidden. */
class PromoSection @Inject constructor() : Section() {

    init {
        setHideWhenEmpty(true)
    }
}
