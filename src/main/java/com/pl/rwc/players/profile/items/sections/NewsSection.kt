/*
 * Builds the player profile's news section from a header titled with the latest-news string and a
 * view-all row that targets news and is labelled with the all-news string.
 */
package com.pl.rwc.players.profile.items.sections

import android.content.res.Resources
import com.pl.rwc.core.resources.R
import com.pl.rwc.teams.profile.items.SectionHeaderItem
import com.pl.rwc.teams.profile.items.ViewAllItem
import com.pl.rwc.teams.profile.items.sections.TeamProfileSection
import javax.inject.Inject

/** The player's latest articles. */
class NewsSection @Inject constructor(resources: Resources) : TeamProfileSection(
    SectionHeaderItem(resources.getString(R.string.rwcTeamLatestNews)),
    ViewAllItem(ViewAllItem.Target.NEWS, R.string.rwcTeamAllNews),
) {

    /**
     * Forwards unchanged to the inherited setShowAllVisible.
     */
    fun setViewAllVisible(visible: Boolean) = setShowAllVisible(visible)
}
