package com.pl.rwc.matches.filters

import com.xwray.groupie.Section
import javax.inject.Inject
import m9.ListStyle
import tb.SectionHeader

/** The filters' venues: a header and a row a venue. */
class FilterVenuesExpandableGroup @Inject constructor() : Section() {

    private val venues = Section()

    init {
        setHeader(SectionHeader().apply { style = ListStyle.MATCH_VENUES })
        add(venues)
    }

    fun venuesSection(): Section = venues
}
