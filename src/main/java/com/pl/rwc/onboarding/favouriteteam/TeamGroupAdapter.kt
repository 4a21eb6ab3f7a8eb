package com.pl.rwc.onboarding.favouriteteam

import com.pl.rwc.onboarding.favouriteteam.sections.FavouriteTeamSection
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

/** The favourite-team grid: its one section of teams. */
class TeamGroupAdapter @Inject constructor(section: FavouriteTeamSection) : GroupAdapter<GroupieViewHolder>() {
    init {
        add(section)
    }
}
