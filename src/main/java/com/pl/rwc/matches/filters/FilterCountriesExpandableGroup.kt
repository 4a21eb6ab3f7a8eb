package com.pl.rwc.matches.filters

import com.xwray.groupie.Section
import javax.inject.Inject
import m9.ListStyle
import tb.SectionHeader

/** The filters' teams: a header and a row a team. */
class FilterCountriesExpandableGroup @Inject constructor() : Section() {

    private val countries = Section()

    init {
        setHeader(SectionHeader().apply { style = ListStyle.MATCH_TEAMS })
        add(countries)
    }

    fun countriesSection(): Section = countries
}
