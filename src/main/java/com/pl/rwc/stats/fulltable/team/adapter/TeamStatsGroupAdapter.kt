/*
 * An adapter holding one injected TeamTableSection, added at construction, so rows go into that
 * section.
 */
package com.pl.rwc.stats.fulltable.team.adapter

import com.pl.rwc.stats.fulltable.team.adapter.section.TeamTableSection
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

/** The teams' full table: its one section. */
class TeamStatsGroupAdapter @Inject constructor(section: TeamTableSection) : GroupAdapter<GroupieViewHolder>() {
    init {
        add(section)
    }
}
