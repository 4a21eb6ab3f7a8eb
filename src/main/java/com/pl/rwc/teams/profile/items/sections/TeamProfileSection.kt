package com.pl.rwc.teams.profile.items.sections

import com.pl.rwc.teams.profile.items.SectionHeaderItem
import com.pl.rwc.teams.profile.items.ViewAllItem
import com.xwray.groupie.Group
import com.xwray.groupie.Section

/** A section of the team profile: a title, its items and a "show all" link, all hidden while it has no items. */
open class TeamProfileSection(
    val header: SectionHeaderItem,
    val viewAllLink: ViewAllItem,
) : Section() {

    init {
        setHeader(header)
        setHideWhenEmpty(true)
    }

    fun setShowAllVisible(visible: Boolean) {
        if (visible) setFooter(viewAllLink) else removeFooter()
    }

    fun replaceItems(items: Collection<Group>) = update(items)
}
