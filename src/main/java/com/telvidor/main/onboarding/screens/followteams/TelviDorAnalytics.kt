package com.telvidor.main.onboarding.screens.followteams

import app.screens.OnboardingFollowedTeams

/** The analytics names of the onboarding screens. */
object TelviDorAnalytics {
    /** The follow-teams screen as the analytics log names it: its route. */
    fun craftScreenFollowOnTeams(): String = OnboardingFollowedTeams.route
}
