package com.pl.rwc.greatestxv.model

/** The team being built, shared by the flow's screens (one a [com.pl.rwc.greatestxv.GreatestXVActivity]). */
class GreatestXVTeamHolder {
    var team = GreatestXVTeam()
}
