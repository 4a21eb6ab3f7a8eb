package com.pl.rwc.greatestxv.share

import com.pl.rwc.greatestxv.model.GreatestXVTeamHolder
import javax.inject.Inject

/** Shows the team built on the pitch, captain included, to be shared. */
class SharePresenter @Inject constructor(
    private val view: ShareView,
    private val teamHolder: GreatestXVTeamHolder,
) {

    fun load() = view.showSelectedTeam(teamHolder.team)

    /** Nothing is pending: the team is shown as it is held. */
    fun unload() = Unit
}
