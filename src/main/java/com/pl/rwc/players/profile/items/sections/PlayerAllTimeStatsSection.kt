/*
 * Builds the player profile's all-time statistics section from a header titled with the
 * all-time-stats string and a view-all row that targets matches and is labelled with the
 * all-matches string.
 */
package com.pl.rwc.players.profile.items.sections

import android.content.res.Resources
import com.pl.rwc.core.resources.R
import com.pl.rwc.teams.profile.items.SectionHeaderItem
import com.pl.rwc.teams.profile.items.ViewAllItem
import com.pl.rwc.teams.profile.items.sections.TeamProfileSection
import javax.inject.Inject

/** The player's all-time statistics. */
class PlayerAllTimeStatsSection @Inject constructor(resources: Resources) : TeamProfileSection(
    SectionHeaderItem(resources.getString(R.string.rwcTeamAllTimeStats)),
    ViewAllItem(ViewAllItem.Target.MATCHES, R.string.rwcTeamAllMatches),
) {

    /**
     * Forwards unchanged to the inherited setShowAllVisible.
     */
    fun setViewAllVisible(visible: Boolean) = setShowAllVisible(visible)
}
