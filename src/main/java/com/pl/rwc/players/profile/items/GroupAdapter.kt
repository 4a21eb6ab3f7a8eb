/*
 * Adds the five injected sections to the adapter once, when it is built. Their order here fixes
 * their order on screen, and filling a section later updates the list in place.
 */
package com.pl.rwc.players.profile.items

import com.pl.rwc.players.profile.items.sections.NewsSection
import com.pl.rwc.players.profile.items.sections.PlayerAllTimeStatsSection
import com.pl.rwc.players.profile.items.sections.PlayerBioSection
import com.pl.rwc.players.profile.items.sections.PlayerCurrentEventStatsSection
import com.pl.rwc.players.profile.items.sections.VideosSection
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

/** The player profile's list: bio, tournament and all-time stats, news and videos, in that order. */
class GroupAdapter @Inject constructor(
    bio: PlayerBioSection,
    currentEventStats: PlayerCurrentEventStatsSection,
    allTimeStats: PlayerAllTimeStatsSection,
    news: NewsSection,
    videos: VideosSection,
) : com.xwray.groupie.GroupAdapter<GroupieViewHolder>() {

    init {
        // The sections are added as they are given, whether or not they are empty yet.
        listOf(bio, currentEventStats, allTimeStats, news, videos).forEach(::add)
    }
}
