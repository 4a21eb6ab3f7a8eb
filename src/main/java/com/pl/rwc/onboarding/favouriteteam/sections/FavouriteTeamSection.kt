package com.pl.rwc.onboarding.favouriteteam.sections

import com.xwray.groupie.Section
import javax.inject.Inject

/** The teams that a favourite can be chosen from. */
class FavouriteTeamSection @Inject constructor() : Section()
