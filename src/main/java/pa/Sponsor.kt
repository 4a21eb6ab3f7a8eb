package pa

import fg.SponsorType

/** A sponsor as the screens show it. */
data class Sponsor(val type: SponsorType)
