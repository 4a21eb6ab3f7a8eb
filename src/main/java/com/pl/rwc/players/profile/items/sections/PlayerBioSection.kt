/*
 * Builds the player profile's bio section from a header titled with the bio string and a view-all
 * row that, like the stats sections, targets matches and is labelled with the all-matches string.
 */
package com.pl.rwc.players.profile.items.sections

import android.content.res.Resources
import com.pl.rwc.core.resources.R
import com.pl.rwc.teams.profile.items.SectionHeaderItem
import com.pl.rwc.teams.profile.items.ViewAllItem
import com.pl.rwc.teams.profile.items.sections.TeamProfileSection
import javax.inject.Inject

/** The player's bio. */
class PlayerBioSection @Inject constructor(resources: Resources) : TeamProfileSection(
    SectionHeaderItem(resources.getString(R.string.rwcPlayerBio)),
    ViewAllItem(ViewAllItem.Target.MATCHES, R.string.rwcTeamAllMatches),
) {

    /**
     * Forwards unchanged to the inherited setShowAllVisible.
     */
    fun setViewAllVisible(visible: Boolean) = setShowAllVisible(visible)
}
