package com.pl.rwc.garremex.landing.adapter.section

import com.xwray.groupie.Group
import com.xwray.groupie.Section
import javax.inject.Inject

/** The block of the match centre that shows the match's videos, while [setVisible] lets it. */
class VideoSection @Inject constructor() : Section() {

    private var visible = true
    private var items: List<Group> = emptyList()

    init {
        setHideWhenEmpty(true)
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
        update(if (visible) items else emptyList())
    }

    fun updateItems(items: List<Group>) {
        this.items = items
        update(if (visible) items else emptyList())
    }
}
