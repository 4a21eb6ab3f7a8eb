package pf

import com.xwray.groupie.Section
import m9.ListStyle
import tb.SectionHeader

/** The Rwc23 matches' venue filters: a header and a row a venue, [adapter]. */
class VenuesExpandableGroup : Section() {

    val adapter = Section()

    init {
        setHeader(SectionHeader().apply { style = ListStyle.MATCH_VENUES })
        add(adapter)
    }
}
