package com.pl.rwc.main.home.list.sections

import com.pl.rwc.teams.profile.items.SectionHeaderItem
import com.pl.rwc.teams.profile.items.ViewAllItem
import com.xwray.groupie.Group
import com.xwray.groupie.Section

/**
 * A section of the home screen: an optional title, its items and an optional "show all" link
 * ([showAll]), all hidden while it has no items.
 */
open class HomeSection(
    header: SectionHeaderItem? = null,
    private val viewAllLink: ViewAllItem? = null,
) : Section() {

    init {
        header?.let(::setHeader)
        setHideWhenEmpty(true)
    }

    var showAll: Boolean = false
        set(value) {
            field = value
            val link = viewAllLink ?: return
            if (value) setFooter(link) else removeFooter()
        }

    fun updateItems(items: Collection<Group>) = update(items)
}
