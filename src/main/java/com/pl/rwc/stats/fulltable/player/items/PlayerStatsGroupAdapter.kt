/*
 * An adapter holding one injected PlayerTableSection, added at construction, so rows are put into
 * that section rather than the adapter.
 */
package com.pl.rwc.stats.fulltable.player.items

import com.pl.rwc.stats.fulltable.player.items.section.PlayerTableSection
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

/** The players' full table: its one section. */
class PlayerStatsGroupAdapter @Inject constructor(section: PlayerTableSection) : GroupAdapter<GroupieViewHolder>() {
    init {
        add(section)
    }
}
