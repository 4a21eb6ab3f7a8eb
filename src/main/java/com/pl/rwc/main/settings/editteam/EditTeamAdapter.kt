package com.pl.rwc.main.settings.editteam

import com.pl.rwc.onboarding.favouriteteam.sections.FavouriteTeamSection
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

/** The grid of teams to choose the favourite from. */
class EditTeamAdapter @Inject constructor(section: FavouriteTeamSection) : GroupAdapter<GroupieViewHolder>() {
    init {
        add(section)
    }
}
