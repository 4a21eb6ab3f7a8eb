package com.pl.rwc.main.settings.items.section

import com.xwray.groupie.Section
import javax.inject.Inject

/** The settings' favourite team block. */
class FavouriteTeamSection @Inject constructor() : Section()
