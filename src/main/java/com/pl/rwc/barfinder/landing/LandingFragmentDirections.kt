package com.pl.rwc.barfinder.landing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.telvidor.main.barfinder.R

/** The landing's actions in nav_graph_bar_finder, in the form Safe Args generates. */
object LandingFragmentDirections {

    fun actionLandingToMap(): NavDirections = ActionOnlyNavDirections(R.id.action_landing_to_map)
}
