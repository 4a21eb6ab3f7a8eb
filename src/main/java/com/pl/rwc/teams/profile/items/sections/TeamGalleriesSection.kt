package com.pl.rwc.teams.profile.items.sections

import android.content.res.Resources
import com.pl.rwc.core.resources.R
import com.pl.rwc.teams.profile.items.SectionHeaderItem
import com.pl.rwc.teams.profile.items.ViewAllItem
import javax.inject.Inject

/** The team's photo galleries. */
class TeamGalleriesSection @Inject constructor(resources: Resources) : TeamProfileSection(
    SectionHeaderItem(resources.getString(R.string.rwcTeamGalleries)),
    ViewAllItem(ViewAllItem.Target.GALLERIES, R.string.rwcTeamAllGalleries),
) {
}
