/*
 * Builds the navigation step to the team videos screen. The companion factory wraps its three
 * values in a private data class, whose action id and argument bundle are what navigation reads.
 */
package com.pl.rwc.teams.profile

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.pl.rwc.teams.R

/** The team profile's navigation actions with their arguments, as Safe Args writes them. */
class TeamProfileFragmentDirections private constructor() {

    private data class TeamVideosFragmentArgs(
        val teamId: Long,
        val backButton: Boolean,
        val title: String,
    ) : NavDirections {
        override val actionId: Int get() = R.id.teamVideosFragmentArgs
        /**
         * The keys must match the destination's argument names; each read builds a new bundle.
         */
        override val arguments: Bundle
            get() = bundleOf("team_id" to teamId, "back_button" to backButton, "title" to title)
    }

    companion object {
        fun teamVideosFragmentArgs(teamId: Long, backButton: Boolean, title: String): NavDirections =
            TeamVideosFragmentArgs(teamId, backButton, title)
    }
}
