package pf

import com.xwray.groupie.Section
import m9.ListStyle
import tb.SectionHeader

/** The Rwc23 matches' team filters: a header and a row a team, [adapter]. */
class CountriesExpandableGroup : Section() {

    val adapter = Section()

    init {
        setHeader(SectionHeader().apply { style = ListStyle.MATCH_TEAMS })
        add(adapter)
    }
}
