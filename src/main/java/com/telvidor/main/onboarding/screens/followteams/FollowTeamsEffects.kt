package com.telvidor.main.onboarding.screens.followteams

/** The follow-teams screen's ways out: back, or on. */
data object Back

data object Next
