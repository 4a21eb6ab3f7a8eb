/*
 * Holds the team profile's five sections as groups of one adapter. Each section is injected and
 * added once, at construction; later content changes go through the sections themselves, not the
 * adapter.
 */
package com.pl.rwc.teams.profile

import com.pl.rwc.teams.profile.items.sections.TeamAllTimeStatsSection
import com.pl.rwc.teams.profile.items.sections.TeamGalleriesSection
import com.pl.rwc.teams.profile.items.sections.TeamLatestFixtureSection
import com.pl.rwc.teams.profile.items.sections.TeamLatestNewsSection
import com.pl.rwc.teams.profile.items.sections.TeamVideoSection
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

/** The team profile's list: the latest fixture, news, videos, galleries and all-time stats, in that order. */
class TeamProfileAdapter @Inject constructor(
    fixture: TeamLatestFixtureSection,
    news: TeamLatestNewsSection,
    videos: TeamVideoSection,
    galleries: TeamGalleriesSection,
    stats: TeamAllTimeStatsSection,
) : GroupAdapter<GroupieViewHolder>() {

    init {
        // The list order here is the display order, since add appends each section after the
        // previous one.
        listOf(fixture, news, videos, galleries, stats).forEach(::add)
    }
}
