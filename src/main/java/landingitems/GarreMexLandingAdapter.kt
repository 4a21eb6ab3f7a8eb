package landingitems

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

/** The Rwc23 match centre's list: its blocks ([sections]) in order. */
class GarreMexLandingAdapter(vararg sections: Section) : GroupAdapter<GroupieViewHolder>() {

    private val shown = sections.toMutableSet()

    init {
        sections.forEach(::add)
    }

    /** Adds [section] at the end unless the list holds it already. */
    fun addSection(section: Section) {
        if (shown.add(section)) add(section)
    }
}
