package com.pl.rwc.barfinder.search

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.telvidor.main.barfinder.R

/** The bar search's way to the map (nav_graph_bar_finder's action), in the form Safe Args generates. */
class BarSearchFragmentDirections private constructor() {

    private data class ActionBarSearchToMap(val barId: Long) : NavDirections {
        override val actionId: Int get() = R.id.action_bar_search_to_map
        override val arguments get() = bundleOf("barId" to barId)
    }

    companion object {
        /** The map, at the bar [barId] (-1: none). */
        fun actionBarSearchToMap(barId: Long = -1L): NavDirections = ActionBarSearchToMap(barId)
    }
}
