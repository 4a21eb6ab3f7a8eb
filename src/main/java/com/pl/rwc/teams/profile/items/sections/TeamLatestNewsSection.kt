package com.pl.rwc.teams.profile.items.sections

import android.content.res.Resources
import com.pl.rwc.core.resources.R
import com.pl.rwc.teams.profile.items.SectionHeaderItem
import com.pl.rwc.teams.profile.items.ViewAllItem
import javax.inject.Inject

/** The team's latest articles; the fragment titles it with the team's name. */
class TeamLatestNewsSection @Inject constructor(resources: Resources) : TeamProfileSection(
    SectionHeaderItem(resources.getString(R.string.rwcTeamLatestNews)),
    ViewAllItem(ViewAllItem.Target.NEWS, R.string.rwcTeamAllNews),
) {
}
