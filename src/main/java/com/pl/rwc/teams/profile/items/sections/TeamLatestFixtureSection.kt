/*
 * The fixture section, with its title from resources and a link to all matches.
 */
package com.pl.rwc.teams.profile.items.sections

import android.content.res.Resources
import com.pl.rwc.core.resources.R
import com.pl.rwc.teams.profile.items.SectionHeaderItem
import com.pl.rwc.teams.profile.items.ViewAllItem
import javax.inject.Inject

/** The team's next or latest Rugby World Cup match. */
class TeamLatestFixtureSection @Inject constructor(resources: Resources) : TeamProfileSection(
    SectionHeaderItem(resources.getString(R.string.rwcTeamLatestFixture)),
    ViewAllItem(ViewAllItem.Target.MATCHES, R.string.rwcTeamAllMatches),
) {

    init {
        // Puts the link in the footer from construction; the whole section still hides while it
        // has no items.
        setShowAllVisible(true)
    }
}
