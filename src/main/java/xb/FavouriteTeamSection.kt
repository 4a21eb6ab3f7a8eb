package xb

import com.xwray.groupie.Section

/** The section that holds the favourite team atop the Rwc23 matches' filters. */
class FavouriteTeamSection : Section()
