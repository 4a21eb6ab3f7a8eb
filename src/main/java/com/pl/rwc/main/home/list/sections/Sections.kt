package com.pl.rwc.main.home.list.sections

import android.content.res.Resources
import com.pl.rwc.teams.profile.items.SectionHeaderItem
import com.pl.rwc.teams.profile.items.ViewAllItem
import com.telvidor.main.R
import javax.inject.Inject

/** The upcoming match's countdown, at the top of the home screen. */
class HomeCountdownSection @Inject constructor() : HomeSection()

/** The newest article, shown large. */
class HomeLatestHeroSection @Inject constructor() : HomeSection()

/** The matches of the home screen, titled. */
class HomeMatchesSection @Inject constructor(resources: Resources) :
    HomeSection(SectionHeaderItem(resources.getString(R.string.rwcHomeMatches)))

/** The latest articles after the hero, with a link to all news. */
class LatestNewsSection @Inject constructor(resources: Resources) : HomeSection(
    SectionHeaderItem(resources.getString(R.string.rwcHomeLatestNews)),
    ViewAllItem(ViewAllItem.Target.NEWS, R.string.rwcHomeAllNews),
)

/** The latest videos, with a link to the video archive. */
class LatestVideosSection @Inject constructor(resources: Resources) : HomeSection(
    SectionHeaderItem(resources.getString(R.string.rwcHomeLatestVideos)),
    ViewAllItem(ViewAllItem.Target.VIDEOS, R.string.rwcHomeAllVideos),
)

/** The matches' highlight videos, with a link to the video archive. */
class MatchHighlightsSection @Inject constructor(resources: Resources) : HomeSection(
    SectionHeaderItem(resources.getString(R.string.rwcHomeMatchHighlights)),
    ViewAllItem(ViewAllItem.Target.VIDEOS, R.string.rwcHomeAllVideos),
)

/** The day's videos. */
class DailyVideosSection @Inject constructor(resources: Resources) :
    HomeSection(SectionHeaderItem(resources.getString(R.string.rwcHomeDailyVideos)))

/** A pool's table: its header, with the pools to choose from, and its rows. */
class StandingsSection @Inject constructor() : HomeSection()

/** The official sponsors' strip. */
class OfficialSponsorsSection @Inject constructor(resources: Resources) :
    HomeSection(SectionHeaderItem(resources.getString(R.string.rwcHomeOfficialSponsors)))

/** The worldwide partners' strip. */
class WorldwidePartnersSection @Inject constructor(resources: Resources) :
    HomeSection(SectionHeaderItem(resources.getString(R.string.rwcHomeWorldwidePartners)))
