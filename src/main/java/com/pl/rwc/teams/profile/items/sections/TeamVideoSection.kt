package com.pl.rwc.teams.profile.items.sections

import android.content.res.Resources
import com.pl.rwc.core.resources.R
import com.pl.rwc.teams.profile.items.SectionHeaderItem
import com.pl.rwc.teams.profile.items.ViewAllItem
import javax.inject.Inject

/** The team's videos. */
class TeamVideoSection @Inject constructor(resources: Resources) : TeamProfileSection(
    SectionHeaderItem(resources.getString(R.string.rwcTeamVideosTitle)),
    ViewAllItem(ViewAllItem.Target.VIDEOS, R.string.rwcTeamAllVideos),
) {
}
