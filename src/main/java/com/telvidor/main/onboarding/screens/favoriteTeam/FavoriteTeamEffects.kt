package com.telvidor.main.onboarding.screens.favoriteTeam

/** The favourite team screen's ways out: skip the choice, or go on. */
data object Skip

data object Next
